package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.SeekBar;

/**
 * Stand-in for B4A's SeekBar: a change raises "<event>_valuechanged(value, userChanged)".
 */
public class SeekBarWrapper extends ViewWrapper<SeekBar> {
	@Override
	protected SeekBar createView(Context context) {
		SeekBar s = new SeekBar(context);
		s.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
				if (!eventName.equals(""))
					ba.raiseEvent(bar, eventName + "_valuechanged", value, fromUser);
			}

			public void onStartTrackingTouch(SeekBar bar) {
			}

			public void onStopTrackingTouch(SeekBar bar) {
			}
		});
		return s;
	}

	public void setMax(int max) {
		getObject().setMax(max);
	}

	public void setValue(int value) {
		getObject().setProgress(value);
	}
}
