package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import anywheresoftware.b4a.objects.collections.List;

/**
 * Stand-in for B4A's Spinner: a choice other than the selected item raises
 * "<event>_itemclick(position, value)".
 */
public class SpinnerWrapper extends ViewWrapper<Spinner> {
	private ArrayAdapter<String> adapter;
	private int textColor = 0xFF000000, dropdownTextColor = 0xFF000000;
	private int selected = -1;

	@Override
	protected Spinner createView(Context context) {
		Spinner s = new Spinner(context, Spinner.MODE_DROPDOWN);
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
		s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (position == selected)
					return;
				selected = position;
				if (!eventName.equals(""))
					ba.raiseEvent(getObject(), eventName + "_itemclick", position, adapter.getItem(position));
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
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
