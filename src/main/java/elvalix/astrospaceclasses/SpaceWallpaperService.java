package elvalix.astrospaceclasses;

import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * The live wallpaper that the system binds. Each engine draws the space scene through a
 * GLSurfaceView that renders into the engine's own surface.
 */
public class SpaceWallpaperService extends WallpaperService {

	@Override
	public Engine onCreateEngine() {
		return new GLEngine();
	}

	class GLEngine extends Engine {
		SpaceRenderer renderer;
		private WallpaperGLSurfaceView glSurfaceView;

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			SharedPreferences prefs = getSharedPreferences("albumcoverssettings", MODE_PRIVATE);
			WallpaperSettings settings = new WallpaperSettings();
			for (String key : prefs.getAll().keySet()) {
				settings.onSharedPreferenceChanged(prefs, key);
			}
			renderer = new SpaceRenderer(SpaceWallpaperService.this);
			glSurfaceView = new WallpaperGLSurfaceView(SpaceWallpaperService.this);
			glSurfaceView.setEGLContextClientVersion(2);
			glSurfaceView.setRenderer(renderer);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);
			if (visible) {
				glSurfaceView.onResume();
			} else {
				glSurfaceView.onPause();
			}
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			glSurfaceView.onDestroy();
		}

		/** A GLSurfaceView that draws into the engine's surface instead of a window's. */
		class WallpaperGLSurfaceView extends GLSurfaceView {

			WallpaperGLSurfaceView(Context context) {
				super(context);
			}

			@Override
			public SurfaceHolder getHolder() {
				return getSurfaceHolder();
			}

			void onDestroy() {
				super.onDetachedFromWindow();
			}
		}
	}
}
