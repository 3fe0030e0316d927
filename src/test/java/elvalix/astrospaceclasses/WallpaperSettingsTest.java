/*
 * Opens the settings screen under Robolectric, changes preferences through their own widgets, and
 * checks that WallpaperSettings' static fields follow at once. The fields are static and outlive
 * the activity, so each test restores the defaults afterwards.
 */
package elvalix.astrospaceclasses;

import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.widget.SeekBar;

import elvalix.astrospace.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class WallpaperSettingsTest {
	private WallpaperSettings settings;

	@Before
	public void open() {
		settings = Robolectric.buildActivity(WallpaperSettings.class).setup().get();
	}

	@After
	public void restoreDefaults() {
		WallpaperSettings.SelectedNebula = "fogblue";
		WallpaperSettings.DrawNebula = true;
		WallpaperSettings.NebulaTransp = 65;
		WallpaperSettings.Frames = 25;
		WallpaperSettings.StarsFreq = 50;
	}

	private SeekBar seekBar(String key) {
		// getView builds the row, which finds the bar and attaches its listener. setProgress on
		// that bar then stores the value through onProgressChanged.
		return settings.findPreference(key).getView(null, settings.getListView()).findViewById(R.id.seekBar1);
	}

	@Test
	public void listCheckBoxAndSeekBarChangeTheFields() {
		((ListPreference) settings.findPreference("fogblue")).setValue("fogred");
		((CheckBoxPreference) settings.findPreference("nebula true")).setChecked(false);
		// The list and checkbox keys are the default values' names, while the seek bars use
		// descriptive keys.
		seekBar("Nebula Transparency Selected").setProgress(80);

		assertEquals("fogred", WallpaperSettings.SelectedNebula);
		assertFalse(WallpaperSettings.DrawNebula);
		assertEquals(80, WallpaperSettings.NebulaTransp);
	}

	@Test
	public void lowFrameRateAndStarsBrightnessAreRaised() {
		// Progress values of 0 and 3 lie below the lowest values that the settings accept.
		seekBar("Frames Per Sec Sel").setProgress(0);
		seekBar("Stars Brightness selected").setProgress(3);

		// The settings raise these to floors of 5 frames and 10 brightness.
		assertEquals(5, WallpaperSettings.Frames);
		assertEquals(10, WallpaperSettings.StarsFreq);
	}
}
