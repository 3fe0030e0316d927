package elvalix.astrospace;

import android.app.Activity;

public class Main extends Activity {

	/**
	 * The platform creates activities by reflection, so a public no-argument constructor must
	 * stay.
	 */
	public Main()
	{
		
	}
}
