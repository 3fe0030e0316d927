/*
 * Stand-in for the system and the GL thread, which can't run here: starts the wallpaper service,
 * creates its engine as the system does, then calls the engine's renderer as the GL thread would,
 * and prints a line for each draw that the GL stand-in recorded.
 * Start: mvn -B test -Dtest=WallpaperRun
 */
package elvalix.astrospaceclasses;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GlStandIn.Gles.class, GlStandIn.Utils.class})
public class WallpaperRun {

	/** The engine of a started service, shown and with its surface created at phone size. */
	public static SpaceWallpaperService.GLEngine start() {
		SpaceWallpaperService service = Robolectric.setupService(SpaceWallpaperService.class);
		SpaceWallpaperService.GLEngine engine = (SpaceWallpaperService.GLEngine) service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onVisibilityChanged(true);
		engine.renderer.onSurfaceCreated(null, null);
		engine.renderer.onSurfaceChanged(null, 1080, 1920);
		return engine;
	}

	@Test
	public void run() {
		SpaceWallpaperService.GLEngine engine = start();
		for (int frame = 1; frame <= 30; frame++) {
			GlStandIn.draws.clear();
			engine.renderer.onDrawFrame(null);
			System.out.println("frame " + frame);
			for (GlStandIn.Draw draw : GlStandIn.draws) {
				System.out.println("  " + draw);
			}
		}
		engine.onDestroy();
	}
}
