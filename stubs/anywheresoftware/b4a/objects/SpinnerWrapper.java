package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import anywheresoftware.b4a.objects.collections.List;

/**
 * Stand-in for B4A's Spinner: the user's choice of an entry other than the selected one, from the
 * drop-down, raises "<event>_itemclick(position, value)"; a selection by code or by layout raises nothing.
 */
public class SpinnerWrapper extends ViewWrapper<Spinner> {
	private ArrayAdapter<String> adapter;
	private int textColor = 0xFF000000, dropdownTextColor = 0xFF000000;
	private int selected = -1;

	@Override
	protected Spinner createView(Context context) {
		Spinner s = new Spinner(context, Spinner.MODE_DROPDOWN) {
			/** The drop-down sets the user's choice here. */
			@Override
			public void setSelection(int position) {
				super.setSelection(position);
				if (position == selected)
					return;
				selected = position;
				if (!eventName.equals(""))
					ba.raiseEvent(getObject(), eventName + "_itemclick", position, adapter.getItem(position));
			}
		};
		adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView v = (TextView) super.getView(position, convertView, parent);
				v.setTextColor(textColor);
				return v;
			}

			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				TextView v = (TextView) super.getDropDownView(position, convertView, parent);
				v.setTextColor(dropdownTextColor);
				return v;
			}
		};
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		s.setAdapter(adapter);
		return s;
	}

	public void AddAll(List items) {
		for (Object o : items.getObject())
			adapter.add(String.valueOf(o));
	}

	public int IndexOf(String value) {
		return adapter.getPosition(value);
	}

	public void setSelectedIndex(int index) {
		selected = index;
		getObject().setSelection(index);
	}

	public void setTextColor(int color) {
		textColor = color;
	}

	public void setDropdownTextColor(int color) {
		dropdownTextColor = color;
	}
}
