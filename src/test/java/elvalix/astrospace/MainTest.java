/*
 * Starts the Main activity under Robolectric and checks that the first view in its content is a
 * TextView showing the hello string.
 */
package elvalix.astrospace;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	@Test
	public void showsTheHelloText() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		ViewGroup content = main.findViewById(android.R.id.content);
		// If the first child is not a TextView, the cast throws and the test fails.
		TextView hello = (TextView) content.getChildAt(0);
		assertEquals(main.getString(R.string.hello), hello.getText().toString());
	}
}
