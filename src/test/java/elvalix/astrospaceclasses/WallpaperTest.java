/*
 * Runs the whole wallpaper (service, engine and renderer) under Robolectric, with GL calls
 * recorded instead of executed. It checks each frame's recorded draws: the textures and their
 * order, a layer's matrix, the turning of the sun layers, the alpha sweeps, and whether settings
 * choices reach the drawing both live and after a restart. Each test starts a fresh engine. stop
 * destroys it and restores the static settings, which outlive the engine.
 */
package elvalix.astrospaceclasses;

import android.opengl.Matrix;
import android.os.SystemClock;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;

import elvalix.commons.Commons;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GlStandIn.Gles.class, GlStandIn.Utils.class})
public class WallpaperTest {
	private SpaceWallpaperService.GLEngine engine;

	@Before
	public void start() {
		engine = WallpaperRun.start();
	}

	@After
	public void stop() {
		engine.onDestroy();
		WallpaperSettings.SelectedNebula = "fogblue";
		WallpaperSettings.SelectedSun = "sunblue";
		WallpaperSettings.DrawNebula = true;
	}

	private List<GlStandIn.Draw> frame() {
		// draws is static and keeps growing across frames, so it is cleared, then copied, to give
		// this frame's draws alone.
		GlStandIn.draws.clear();
		engine.renderer.onDrawFrame(null);
		return new ArrayList<>(GlStandIn.draws);
	}

	private static List<String> drawables(List<GlStandIn.Draw> draws) {
		List<String> names = new ArrayList<>();
		for (GlStandIn.Draw draw : draws) {
			names.add(draw.drawable);
		}
		return names;
	}

	@Test
	public void eachLayerDrawsEachFrameWithItsTexture() {
		// These are the draws in onDrawFrame order. Both back star layers use slot 1, the sun
		// texture is drawn twice and the shine three times.
		List<String> layers = Arrays.asList("stars1", "stars1", "bluestars", "purplestars", "whitestars",
				"spacefogblue", "sunbackblue", "sunblue", "sunblue", "starshine", "starshine", "starshine");
		// Repeating the check over three frames shows the layers and textures do not change from
		// frame to frame.
		for (int i = 0; i < 3; i++) {
			assertEquals(layers, drawables(frame()));
		}
	}

	@Test
	public void purpleLayerSitsAtZMinusThree() {
		float[] model = new float[16], expected = new float[16];
		Matrix.setIdentityM(model, 0);
		Matrix.translateM(model, 0, 0, 0, -3);
		// The expected matrix is projection times view times a translation to z -3, built with the
		// same Matrix calls the layers use.
		Matrix.multiplyMM(expected, 0, Commons.mVMatrix, 0, model, 0);
		Matrix.multiplyMM(expected, 0, Commons.mProjMatrix, 0, expected, 0);
		assertArrayEquals(expected, frame().get(3).matrix, 1e-5f);
	}

	private static double angle(GlStandIn.Draw draw) {
		// If a matrix is projection times a turn about z, entries 0 and 4 are the cosine and minus
		// the sine of the angle, each scaled by the same positive projection factor, so atan2
		// recovers the angle.
		return Math.toDegrees(Math.atan2(-draw.matrix[4], draw.matrix[0]));
	}

	@Test
	public void sunLayersTurnEveryMillisecondAfterDaysOfUptime() {
		// This sets Robolectric's clock to three days and 5 ms, so the angles come from a large
		// uptime.
		SystemClock.setCurrentTimeMillis(3 * 86_400_000L + 5);
		long start = SystemClock.uptimeMillis();
		List<GlStandIn.Draw> first = frame();
		// The expected turn is 0.02 degrees per elapsed millisecond; for example, 50 ms gives 1
		// degree. Draw 7 must turn by this amount and draw 8 by its negative. IEEEremainder
		// compares the turns modulo 360, so wrapping past 180 degrees is not an error.
		double turn = (SystemClock.uptimeMillis() - start) * 0.02;
		List<GlStandIn.Draw> second = frame();
		assertEquals(0, Math.IEEEremainder(angle(second.get(7)) - angle(first.get(7)) - turn, 360), 1e-3);
		assertEquals(0, Math.IEEEremainder(angle(second.get(8)) - angle(first.get(8)) + turn, 360), 1e-3);
	}

	@Test
	public void starFogAndSunBackAlphasMoveWithinTheirBands() {
		// These are the alpha bands of the first seven draws: two back star layers, three coloured
		// star layers, the fog and the sun back.
		float[][] bands = {{0.84f, 0.99f}, {0.84f, 0.99f}, {0.55f, 0.85f}, {0.55f, 0.85f}, {0.55f, 0.85f},
				{0.585f, 0.65f}, {0.3f, 0.5f}};
		// Each band is widened on both sides by 0.3 / 25, which is 0.012.
		float step = 0.3f / 25;
		List<GlStandIn.Draw> previous = frame();
		for (int f = 0; f < 60; f++) {
			List<GlStandIn.Draw> draws = frame();
			for (int layer = 0; layer < bands.length; layer++) {
				float alpha = draws.get(layer).thickness;
				// Every layer's alpha must change on every one of the 60 frames.
				assertNotEquals("layer " + layer, previous.get(layer).thickness, alpha, 1e-7f);
				assertTrue("layer " + layer + " alpha " + alpha,
						alpha >= bands[layer][0] - step && alpha <= bands[layer][1] + step);
			}
			previous = draws;
		}
	}

	@Test
	public void settingsScreenChoicesShowOnTheNextFrame() {
		// The first frame loads the default textures, so the changes below must reload slots that
		// already hold textures.
		frame();
		WallpaperSettings settings = Robolectric.buildActivity(WallpaperSettings.class).setup().get();
		((ListPreference) settings.findPreference("fogblue")).setValue("fogred");
		((ListPreference) settings.findPreference("sunblue")).setValue("sungreen");
		List<String> drawn = drawables(frame());
		// Indices 5 to 8 are the fog, the sun back and the two sun draws.
		assertEquals(Arrays.asList("spacefogred", "sunbackrgreen", "sungreen", "sungreen"), drawn.subList(5, 9));

		((CheckBoxPreference) settings.findPreference("nebula true")).setChecked(false);
		drawn = drawables(frame());
		// That is twelve draws with the fog left out.
		assertEquals(11, drawn.size());
		assertFalse(drawn.contains("spacefogred"));
	}

	@Test
	public void storedChoicesShowWhenTheWallpaperStartsAgain() {
		// The choices are stored under the list preferences' keys. The new engine's onCreate
		// passes every stored key to WallpaperSettings.
		RuntimeEnvironment.getApplication().getSharedPreferences("albumcoverssettings", 0).edit()
				.putString("fogblue", "fogred").putString("sunblue", "sungreen").commit();
		engine.onDestroy();
		engine = WallpaperRun.start();
		assertEquals(Arrays.asList("spacefogred", "sunbackrgreen", "sungreen", "sungreen"), drawables(frame()).subList(5, 9));
	}
}
