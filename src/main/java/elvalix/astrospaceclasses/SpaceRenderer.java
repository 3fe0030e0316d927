/*
 * Draws the space wallpaper with OpenGL ES 2.0. On surface creation it makes the texture names,
 * fills them from drawables and lets each layer renderer build its GL objects. On a size change it
 * sets the shared projection and view matrices. Each frame it reloads the nebula and sun textures
 * if those settings changed, draws the layers in a fixed order with alpha blending, and then
 * sleeps out the rest of the frame's time.
 */
package elvalix.astrospaceclasses;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.os.SystemClock;

import elvalix.astrospace.R;
import elvalix.commons.Commons;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the whole scene, back to front, at WallpaperSettings.Frames frames a second. The
 * textures go into the slots of Commons.Mytextures that the layer renderers read.
 */
public class SpaceRenderer implements GLSurfaceView.Renderer {
	private final Context context;
	/**
	 * These hold the choices last loaded into slots 0, 6 and 7, and are compared with
	 * WallpaperSettings every frame. They stay null until the first load.
	 */
	private String loadedNebula;
	private String loadedSun;

	StarsBackA starsBackA = new StarsBackA();
	StarsBB starsBB = new StarsBB();
	StarsBlueRenderer starsBlue = new StarsBlueRenderer();
	StarsPurpleRenderer starsPurple = new StarsPurpleRenderer();
	StarsWhiteRenderer starsWhite = new StarsWhiteRenderer();
	SpaceFogRenderer fog = new SpaceFogRenderer();
	SunBackRenderer sunBack = new SunBackRenderer();
	SunRenderer sun = new SunRenderer();
	ShineGlowRenderer shineGlow = new ShineGlowRenderer();

	public SpaceRenderer(Context context) {
		this.context = context;
	}

	@Override
	public void onSurfaceCreated(GL10 unused, EGLConfig config) {
		// All eight names are made once, here. Later reloads upload into the same names.
		GLES20.glGenTextures(Commons.Mytextures.length, Commons.Mytextures, 0);
		loadTexture(1, R.drawable.stars1);
		loadTexture(2, R.drawable.purplestars);
		loadTexture(3, R.drawable.bluestars);
		loadTexture(4, R.drawable.whitestars);
		loadTexture(5, R.drawable.starshine);
		loadChosenTextures();

		starsBackA.StarsbaCreate();
		starsBB.StarsbBCreate();
		starsBlue.StarsbCreate();
		starsPurple.StarspCreate();
		starsWhite.StarswCreate();
		fog.FogCreate();
		sunBack.SunBackCreate();
		sun.SunCreate();
		shineGlow.SnGlCreate();
	}

	@Override
	public void onSurfaceChanged(GL10 unused, int width, int height) {
		GLES20.glViewport(0, 0, width, height);
		// For example, 1080 by 1920 gives a ratio of 0.5625, so the near plane spans -0.5625 to
		// 0.5625 across and -1 to 1 up.
		float ratio = (float) width / height;
		// The nearest layer is at z -2 and the glows at -144.
		Matrix.frustumM(Commons.mProjMatrix, 0, -ratio, ratio, -1, 1, 1, 200);
		// The eye sits at the origin, looks down -z and has +y up, so the view matrix is the
		// identity and a layer's z is its distance in front.
		Matrix.setLookAtM(Commons.mVMatrix, 0, 0, 0, 0, 0, 0, -1, 0, 1, 0);
	}

	@Override
	public void onDrawFrame(GL10 unused) {
		long frameStart = SystemClock.uptimeMillis();
		// This is copied each frame, so a new frame rate reaches the alpha sweeps without a
		// restart.
		Commons.framerate = WallpaperSettings.Frames;
		// equals is called on the settings side, so SelectedNebula and SelectedSun must not be
		// null. A choice made on the settings screen is loaded before this frame is drawn.
		if (!WallpaperSettings.SelectedNebula.equals(loadedNebula)
				|| !WallpaperSettings.SelectedSun.equals(loadedSun)) {
			loadChosenTextures();
		}

		GLES20.glClearColor(0, 0, 0, 1);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
		GLES20.glEnable(GLES20.GL_BLEND);
		// Each layer's alpha lets the layers already drawn show through, so the call order below
		// is the back-to-front order.
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		starsBackA.StarsbaDraw();
		starsBB.StarsbBDraw();
		starsBlue.StarsbDraw();
		starsPurple.StarspDraw();
		starsWhite.StarswDraw();
		// With the nebula off, the fog layer is skipped and the frame makes one draw fewer.
		if (WallpaperSettings.DrawNebula) {
			fog.FogDraw();
		}
		sunBack.SunBackDraw();
		sun.SunDraw();
		sun.SunDraw2();
		shineGlow.SnGlDraw();
		shineGlow.SnGlBDraw();
		shineGlow.SnGlWDraw();

		// At 25 frames a second the budget is 40 ms, so a frame that took 15 ms sleeps 25. The
		// division is integer, so 30 frames gives 33 ms. An overrun gives a negative rest and no
		// sleep. Frames must be above 0.
		long rest = 1000 / WallpaperSettings.Frames - (SystemClock.uptimeMillis() - frameStart);
		if (rest > 0) {
			SystemClock.sleep(rest);
		}
	}

	/** Slot 0 from the chosen nebula, slots 6 and 7 from the chosen sun. */
	private void loadChosenTextures() {
		// The names are recorded first, so the next frame's comparison sees them as loaded.
		loadedNebula = WallpaperSettings.SelectedNebula;
		loadedSun = WallpaperSettings.SelectedSun;
		// Any name not listed, including fogblue, falls through to the blue textures. The sun
		// switch below works the same way.
		switch (loadedNebula) {
			case "foggreen": loadTexture(0, R.drawable.spacefoggreen); break;
			case "fogpurple": loadTexture(0, R.drawable.spacefogpurple); break;
			case "fogred": loadTexture(0, R.drawable.spacefogred); break;
			default: loadTexture(0, R.drawable.spacefogblue);
		}
		switch (loadedSun) {
			case "sungreen": loadTexture(6, R.drawable.sunbackrgreen); loadTexture(7, R.drawable.sungreen); break;
			case "sunpurple": loadTexture(6, R.drawable.sunbackpurple); loadTexture(7, R.drawable.sunpurple); break;
			case "sunred": loadTexture(6, R.drawable.sunbackred); loadTexture(7, R.drawable.sunred); break;
			default: loadTexture(6, R.drawable.sunbackblue); loadTexture(7, R.drawable.sunblue);
		}
	}

	/**
	 * Decodes the drawable into the texture of the slot. The texture keeps its name, so the filter
	 * and wrap settings that the layer renderers set on it stay.
	 */
	private void loadTexture(int slot, int drawable) {
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawable);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, Commons.Mytextures[slot]);
		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
		// texImage2D has already handed the pixels to GL, so the bitmap can be freed straight
		// away.
		bitmap.recycle();
	}
}
