/*
 * Android activity whose setup on creation is only to show the main layout resource as its screen.
 */
package elvalix.astrospace;

import android.app.Activity;
import android.os.Bundle;

public class Main extends Activity {

	public Main()
	{
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
	}
}
