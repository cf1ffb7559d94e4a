package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * Stand-in for B4A's check box: each change of its state, by touch or by code, raises
 * "<event>_checkedchange(checked)".
 */
public class CompoundButtonWrapper {
	public static class CheckBoxWrapper extends TextViewWrapper<CheckBox> {
		@Override
		protected CheckBox createView(Context context) {
			CheckBox c = new CheckBox(context);
			c.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton b, boolean checked) {
					if (!eventName.equals(""))
						ba.raiseEvent(b, eventName + "_checkedchange", checked);
				}
			});
			return c;
		}

		public boolean getChecked() {
			return getObject().isChecked();
		}

		public void setChecked(boolean checked) {
			getObject().setChecked(checked);
		}
	}
}
