/*
 * Mirrors stored wallpaper settings into public static fields, converting each recognised key to
 * its typed value and raising the frame rate and star brightness to lower bounds.
 */
package elvalix.astrospaceclasses;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import elvalix.astrospace.R;

/**
 * Preference screen whose static fields are read directly by the renderers. Stored values reach
 * them through onSharedPreferenceChanged: the wallpaper engine passes it every stored key when it
 * starts, and this activity each key that changes while it listens. Keys never stored keep the
 * defaults below.
 */
public class WallpaperSettings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener  {

	public static String SelectedPlanet = "moon1blue";
	public static int planetspeed = 50;
	public static int Atmotransp = 100;
	public static String SelectedNebula = "fogblue";
	public static int NebulaTransp = 65;
	public static int NebulaTranspRange = 10;
	public static boolean DrawNebula = true;
	public static String SelectedSun = "sunblue";
	public static int SunFlaresSpeed = 50;
	public static int SunBacktransp = 50;
	public static int StarsFreq = 50;
	public static boolean RenderGround = true;
	public static String SelectedRoute = "route1";
	public static int Frames = 25;
	
	@Override
	protected void onCreate(Bundle icicle) {

		super.onCreate(icicle);

		// Must come before addPreferencesFromResource so the inflated preferences read and write
		// this named file, which is also the one the listener is registered on below.
		getPreferenceManager().setSharedPreferencesName("albumcoverssettings");
		addPreferencesFromResource(R.xml.preferencescreen);

		getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
		
	}

	@Override
	protected void onResume() {

		super.onResume();

	}

	@Override
	protected void onDestroy() {

		// Pairs with the registration in onCreate, so no further change callbacks reach this
		// activity once it is destroyed.
		getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();

	}


	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs,String key) {

		// Keys are matched exactly, and any other key is ignored. Each getter's default equals the
		// field's initial value, so a key that has been removed sets its field back to that
		// default.
		if (key.equals("moon1blue")) { SelectedPlanet = prefs.getString("moon1blue","moon1blue");}
		if (key.equals("fogblue")) { SelectedNebula = prefs.getString("fogblue","fogblue");}
		if (key.equals("sunblue")) { SelectedSun = prefs.getString("sunblue","sunblue");}
		if (key.equals("terrain true")) { RenderGround = prefs.getBoolean("terrain true",true);}
		if (key.equals("Route Selected")) { SelectedRoute = prefs.getString("Route Selected", "route1");}
		if (key.equals("Planet Speed Selected"))	{ planetspeed = prefs.getInt("Planet Speed Selected", 50);}
		if (key.equals("Nebula Transparency Selected"))	{ NebulaTransp = prefs.getInt("Nebula Transparency Selected", 65);}
		if (key.equals("Nebula Transparency Range"))	{ NebulaTranspRange = prefs.getInt("Nebula Transparency Range", 10);}
		if (key.equals("nebula true")) { DrawNebula = prefs.getBoolean("nebula true",true);}
		if (key.equals("Sun Flares Speed Selected"))	{ SunFlaresSpeed = prefs.getInt("Sun Flares Speed Selected", 50);}
		if (key.equals("Sun Back trans Selected"))	{ SunBacktransp = prefs.getInt("Sun Back trans Selected", 50);}
		if (key.equals("Atmosphere Transp Selected"))	{ Atmotransp = prefs.getInt("Atmosphere Transp Selected", 100);}
		if (key.equals("Frames Per Sec Sel"))	
		{
			int fminprotect = prefs.getInt("Frames Per Sec Sel",25);
			// Values under 5 become 5: a stored 3 gives Frames = 5, while a stored 30 gives 30.
			// The else branch reads the same key again and gets the same value.
			if (fminprotect < 5) { Frames = 5;} else {Frames = prefs.getInt("Frames Per Sec Sel",25); }
		}
		if (key.equals("Stars Brightness selected"))	
		{
			int minprotect = prefs.getInt("Stars Brightness selected", 50);
			// Same clamp with a floor of 10: a stored 4 gives StarsFreq = 10, while a stored 60
			// gives 60.
			if (minprotect < 10) { StarsFreq = 10;} else {StarsFreq = prefs.getInt("Stars Brightness selected",50);}
		}
		
	}

}
