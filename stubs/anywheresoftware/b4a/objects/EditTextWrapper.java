package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.EditText;

/**
 * Stand-in for B4A's EditText.
 */
public class EditTextWrapper extends TextViewWrapper<EditText> {
	@Override
	protected EditText createView(Context context) {
		return new EditText(context);
	}

	public void setInputType(int type) {
		getObject().setInputType(type);
	}

	public void setHint(String hint) {
		getObject().setHint(hint);
	}

	public void setSingleLine(boolean single) {
		getObject().setSingleLine(single);
	}
}
