/*
 * Draws a large textured fog mesh at a fixed offset, with an opacity that slowly pulses between
 * two limits taken from WallpaperSettings. FogCreate must run first on the GL thread: it seeds the
 * opacity from NebulaTransp, copies the StarsBA vertex data into a direct buffer, builds a shader
 * whose alpha is scaled by a uThickness uniform, and prepares texture slot 0 of
 * Commons.Mytextures. Each FogDraw call recomputes the limits from the current settings, draws
 * with the current opacity, then moves the opacity one step toward the limit it is heading for.
 */
package elvalix.astrospaceclasses;

import android.content.SharedPreferences;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import elvalix.astrospace.objects.StarsBA;
import elvalix.commons.Commons;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class SpaceFogRenderer {
	public static String TAG = "AlbumCoverWallpaper";
	private int FogProgram;
	private int FogPositionHandle;
	private int FogTextureHandle;
	private int FogMVPMatrixHandle;
	private int FogTextureID;
	public FloatBuffer FogVertices;
	private float[] FogMVPMatrix = new float[16];
	private float[] FogMMatrix = new float[16];
	StarsBA StarsBA=new StarsBA();
	
	/**
	 * Seconds that one sweep of the opacity, from one limit to the other, should take.
	 */
	float fmtime=4.0f;
		
	float fogalpha =0.65f;	
	float fogalphaMax=0.65f;
	float fogalpharange=0.1f;
	/**
	 * These are start-up values only; FogDraw overwrites the max, range and min on every frame.
	 */
	float fogalphaMin=fogalphaMax-fogalpharange;
	float fogalphastep;
	float fmratemtime;
	/**
	 * Direction flag: 1 raises the opacity and 0 lowers it. Because it starts at 0, the first
	 * sweep goes down.
	 */
	int upf=0;

	
	
	public void FogCreate () {
		
		// NebulaTransp is a percentage, so 65 becomes an opacity of 0.65.
		fogalpha=(float) (WallpaperSettings.NebulaTransp)/100;
		FogVertices = ByteBuffer.allocateDirect(StarsBA.StarsBAVerticesData.length
				* 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		FogVertices.put(StarsBA.StarsBAVerticesData).position(0);

		String vertexShaderCode = "uniform mat4 uMVPMatrix;\n"
				+ "attribute vec4 aPosition;\n"
				+ "attribute vec2 aTextureCoord;\n" + 
				"varying vec2 vTextureCoord;\n" + "void main() {\n"
				+ "  gl_Position = uMVPMatrix * aPosition;\n"
				+ "  vTextureCoord = aTextureCoord;\n" + "}\n";

		// uThickness multiplies the texture's alpha, which is how the pulsing opacity reaches the
		// fog.
		String fragmentShaderCode = "precision mediump float;\n"
				+ "varying vec2 vTextureCoord;\n"
				+ "uniform sampler2D sTexture;\n" 
				+ "uniform float uThickness;\n" +
				"void main() {\n" +
				"  gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
				"gl_FragColor.a *= uThickness;\n" + "}\n";

		FogProgram = Commons.createProgram(vertexShaderCode, fragmentShaderCode);
		if (FogProgram != 0) {

			FogPositionHandle = GLES20.glGetAttribLocation(FogProgram, "aPosition");
			if (FogPositionHandle == -1) {
				throw new RuntimeException("Could not get attrib location for aPosition");
			}
			FogTextureHandle = GLES20.glGetAttribLocation(FogProgram, "aTextureCoord");
			if (FogTextureHandle == -1) {
				throw new RuntimeException("Could not get attrib location for aTextureCoord");
			}
			FogMVPMatrixHandle = GLES20.glGetUniformLocation(FogProgram, "uMVPMatrix");
			if (FogMVPMatrixHandle == -1) {
				throw new RuntimeException("Could not get attrib location for uMVPMatrix");
			}
			// textures
			FogTextureID = Commons.Mytextures[0];
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, FogTextureID);
			// set filtering
			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
			// Set wrapping mode
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT);

		}
	}

	
	
	public void FogDraw() 
	{
		fogalphaMax=(float) (WallpaperSettings.NebulaTransp)/100;
		// The range is a percentage of the maximum, not of 1. Example: NebulaTransp 65 and
		// NebulaTranspRange 20 give a max of 0.65, a range of 0.13 and a min of 0.52.
		fogalpharange=(fogalphaMax)*((float) WallpaperSettings.NebulaTranspRange/100);

		fogalphaMin=fogalphaMax-fogalpharange;
		
		GLES20.glEnable(GLES20.GL_DITHER);

	
		GLES20.glUseProgram(FogProgram);
		int FogtextureLoc = GLES20.glGetUniformLocation(FogProgram, "sTexture");
		
	FogTextureID = Commons.Mytextures[0];
	GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
	GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,FogTextureID);

	// Prepare the triangle data
	FogVertices.position(0);
	GLES20.glVertexAttribPointer(FogPositionHandle, 3, GLES20.GL_FLOAT,
			false, 5 * 4, FogVertices);
	FogVertices.position(3);

	GLES20.glEnableVertexAttribArray(FogPositionHandle);

	GLES20.glVertexAttribPointer(FogTextureHandle, 2, GLES20.GL_FLOAT, false,
			5 * 4, FogVertices);

	GLES20.glEnableVertexAttribArray(FogTextureHandle);
		
	Matrix.setIdentityM(FogMMatrix, 0);
	// There is no rotation or scale, so the fog stays at this offset and only its opacity changes.
	Matrix.translateM(FogMMatrix, 0, 60.0f, -35.0f, -6.0f);
	

	// Calculate the projection and view transformation
	Matrix.multiplyMM(FogMVPMatrix, 0, Commons.mVMatrix, 0, FogMMatrix, 0);
	Matrix.multiplyMM(FogMVPMatrix, 0, Commons.mProjMatrix, 0, FogMVPMatrix, 0);

	// Apply the projection and view transformation
	GLES20.glUniformMatrix4fv(FogMVPMatrixHandle, 1, false, FogMVPMatrix, 0);
	int uThicknessLocation = GLES20.glGetUniformLocation(FogProgram, "uThickness");
	// The opacity drawn this frame is the value from before this frame's step below.
	GLES20.glUniform1f(uThicknessLocation, fogalpha);

	// Point texture at the correct texture passed in
	GLES20.glUniform1i(FogtextureLoc, 0);
	
	// fade the fog alpha back and forth between min and max over fmtime seconds
	fmratemtime=Commons.framerate*fmtime;
	// The step makes one sweep from min to max last fmtime seconds whatever the frame rate. At 30
	// fps that is 0.13 / 120 ≈ 0.00108 per frame. A range of 0 gives a step of 0, and the alpha
	// stays put.
	fogalphastep=fogalpharange/fmratemtime;
	// The direction flips only after the opacity has passed a limit, so it can overshoot by up to
	// one step. If the settings lower the max below the current opacity, this test turns the sweep
	// downward.
	if(fogalpha>fogalphaMax)
		upf=0;
	if(fogalpha<fogalphaMin)
		upf=1;

	
	if(upf==1)
		fogalpha+=fogalphastep;
	if(upf==0)
		fogalpha-=fogalphastep;
	
    // Draws 216 vertices, that is 72 triangles, from the start of the buffer.
    GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 216);
	

}


	/**
	 * On the first pending GL error it finds, it logs the error with the operation name and
	 * throws.
	 */
	private void checkGlError(String op) {
		int error;
		while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
			Log.e(TAG, op + ": glError " + error);
			throw new RuntimeException(op + ": glError " + error);
		}
	}

	/**
	 * Keeps the GroundRenderer it is given. A preference change triggers no action here.
	 */
	protected class SettingsUpdater implements
			SharedPreferences.OnSharedPreferenceChangeListener {

		private GroundRenderer mRenderer;

		public SettingsUpdater(GroundRenderer renderer) {
			mRenderer = renderer;
		}

		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
				String key) {
		}
	}
}
