/*
 * Keeps an int preference in step with a seek bar. onSetInitialValue loads the stored value, or
 * the XML default, and stores it back. Each bind of the row shows the value and sets the bar to
 * it. Every later progress change is stored at once.
 */
package elvalix.astrospaceclasses;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import elvalix.astrospace.R;

/**
 * An int setting from 0 to 100 on a seek bar, shown with its value (layout prefact). The value is
 * stored as an int, which WallpaperSettings reads with getInt.
 */
public class SeekBarPreference extends Preference implements SeekBar.OnSeekBarChangeListener {

	/**
	 * Starts at 0. onSetInitialValue sets it, and every progress change overwrites it.
	 */
	private int value;
	/**
	 * Set only in onBindView, so onProgressChanged needs the row bound first.
	 */
	private TextView valueText;

	public SeekBarPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWidgetLayoutResource(R.layout.prefact);
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		return a.getInt(index, 0);
	}

	@Override
	protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
		// When restoring, value is still 0 here, so a key that was never stored reads back as 0.
		value = restorePersistedValue ? getPersistedInt(value) : (Integer) defaultValue;
		persistInt(value);
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		valueText = (TextView) view.findViewById(R.id.textView1);
		valueText.setText(String.valueOf(value));
		SeekBar seekBar = (SeekBar) view.findViewById(R.id.seekBar1);
		seekBar.setMax(100);
		seekBar.setProgress(value);
		// The listener is attached after setProgress, so binding the row does not call
		// onProgressChanged and store the value again.
		seekBar.setOnSeekBarChangeListener(this);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// fromUser is not checked, so a progress change made in code is stored just like a drag.
		value = progress;
		valueText.setText(String.valueOf(progress));
		persistInt(progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
