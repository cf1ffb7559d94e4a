/*
 * Exercises the list widget that is built on a scroll view. Rows are added through the widget's
 * factory methods, and the tests then read back the resulting views, their absolute-layout
 * positions and background colours, or drive touches and clicks. Every test starts from a fresh
 * process with the main activity launched, and binds a new list to a 300 by 400 scroll view in
 * that activity. The helpers reach rows by their position in the scroll view's inner panel, so the
 * assertions depend on rows landing there in call order.
 */
package com.lanviza.schichtkalender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SeekBarWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;

@SuppressWarnings("deprecation")
@RunWith(RobolectricTestRunner.class)
public class CustomListViewTest {
	BA ba;
	ScrollViewWrapper sv;
	customlistview cv;
	/**
	 * An uninitialized bitmap wrapper, passed wherever a row takes an image, so that rows are
	 * built without one.
	 */
	static final BitmapWrapper NONE = new BitmapWrapper();

	@Before
	public void setUp() throws Exception {
		// Process state is reset before the launch so that main.processBA belongs to this test's
		// activity.
		Device.newProcess();
		Device.launchMain();
		ba = main.processBA;
		sv = new ScrollViewWrapper();
		sv.Initialize(ba, 0);
		main.mostCurrent._activity.AddView(sv.getObject(), 0, 0, 300, 400);
		cv = new customlistview();
		// Main is the callback module here, and all three sub names are empty. Every divider
		// height asserted below is 2, which is the value passed last.
		cv._initialize(ba, main.getObject(), sv, "", "", "", 2);
	}

	/**
	 * Rows are the inner panel's children in the order they were added. Each row is itself a view
	 * group whose children are that row's views.
	 */
	ViewGroup item(int i) {
		return (ViewGroup) sv.getPanel().GetView(i).getObject();
	}

	/**
	 * The panel lays rows out absolutely, so a row's top and height are read from its
	 * AbsoluteLayout parameters rather than from measured bounds.
	 */
	static AbsoluteLayout.LayoutParams lp(View v) {
		return (AbsoluteLayout.LayoutParams) v.getLayoutParams();
	}

	static int color(View v) {
		// Returns 0 for any background that is not a plain colour drawable, so a missing
		// background and a non-colour drawable read the same.
		return v.getBackground() instanceof ColorDrawable ? ((ColorDrawable) v.getBackground()).getColor() : 0;
	}

	@Test
	public void intTagsMatchOnlyIntsAndHeadersHaveNone() throws Exception {
		cv._addheader("Kopf");
		// The pause row gets the id as the string "3" and the next row gets the int 3; only the
		// int row must answer to id 3.
		cv._additempause("3", "Pause", "", NONE, 0);
		cv._additem(3, false, "Drei", "Unterzeile", NONE);
		cv._addtermin(new cl_cal(), "08:00", "01.12.26", "", NONE, 0);
		cv._additemnochkbx(4, "Vier", "", NONE);
		assertEquals(5, BA.ObjectToNumber(cv._numberofitems()), 0);
		assertEquals("Drei", cv._getfirsttext(3));
		// An id with no matching row yields an empty text, and jumping to that id yields an
		// uninitialized wrapper.
		assertEquals("", cv._getfirsttext(5));
		assertEquals(4, cv._jumptoitem(4).getTag());
		assertFalse(cv._jumptoitem(5).IsInitialized());
		// A position past the end lands on the last of the five rows.
		assertEquals(item(4), cv._jumptoposition(99).getObject());
		assertEquals(null, item(0).getTag());
	}

	@Test
	public void dividerSitsOnTopOfEveryItemButTheFirst() throws Exception {
		cv._additemnochkbx(1, "Eins", "", NONE);
		cv._additemnochkbx(2, "Zwei", "", NONE);
		cv._resizepanel();
		// _panelheight is the base row height. With dividers 2 high, a base of 50 gives a second
		// row at y 50, 52 high, and a panel 102 high.
		int row = cv._panelheight;
		assertEquals(row, lp(item(0)).height);
		assertEquals(0, lp(item(0).getChildAt(0)).y);
		assertEquals(row + 2, lp(item(1)).height);
		assertEquals(row, lp(item(1)).y);
		// The divider is the row's last child but sits at y 0, and the row's content is pushed
		// down by the divider's height.
		assertEquals(2, lp(item(1).getChildAt(0)).y);
		View divider = item(1).getChildAt(item(1).getChildCount() - 1);
		assertEquals(2, lp(divider).height);
		assertEquals(0, lp(divider).y);
		assertEquals(2 * row + 2, sv.getPanel().getHeight());
	}

	@Test
	public void extendAndCollapseMoveTheItemsBelow() throws Exception {
		cv._additem(1, false, "Eins", "", NONE);
		cv._additemnochkbx(2, "Zwei", "", NONE);
		cv._additemnochkbx(3, "Drei", "", NONE);
		cv._resizepanel();
		int h2 = lp(item(1)).height, top3 = lp(item(2)).y, total = sv.getPanel().getHeight();
		ConcreteViewWrapper extra = new ConcreteViewWrapper();
		extra.setObject(new View(ba.context));

		// Extending grows the row by exactly the given height and moves every later row down by
		// the same amount. The row id is remembered until collapse.
		cv._extenditem(2, extra, 100);
		assertEquals(2, cv._extendeditemid());
		assertEquals(h2 + 100, lp(item(1)).height);
		assertEquals(top3 + 100, lp(item(2)).y);
		assertEquals(total + 100, sv.getPanel().getHeight());
		// Row 2 has no checkbox, so the extra view starts at x 0.
		assertEquals(0, lp(extra.getObject()).x);

		// Collapsing undoes every offset the extend added, so heights, tops and the panel height
		// return to the values saved before it.
		cv._collapseitem();
		assertEquals(-1, cv._extendeditemid());
		assertEquals(h2, lp(item(1)).height);
		assertEquals(top3, lp(item(2)).y);
		assertEquals(total, sv.getPanel().getHeight());

		// collapsing clears the wrapper it was given
		assertFalse(extra.IsInitialized());
		ConcreteViewWrapper again = new ConcreteViewWrapper();
		again.setObject(new View(ba.context));
		cv._extenditem(1, again, 50);
		// Row 1 has a checkbox, so the extra view starts to its right, at the checkbox width.
		assertEquals(cv._chkboxsize, lp(again.getObject()).x);

		// cleared while extended, then a header with extra content
		cv._clear();
		PanelWrapper content = new PanelWrapper();
		content.Initialize(ba, "");
		// The content's layout height of 30 is what the header grows by.
		content.getObject().setLayoutParams(new ViewGroup.LayoutParams(10, 30));
		cv._addheader_extended(7, "Kopf", content, NONE);
		cv._additemnochkbx(8, "Acht", "", NONE);
		cv._resizepanel();
		assertEquals(0, lp(item(0)).y);
		assertEquals(cv._panelheight + 30, lp(item(0)).height);
		assertEquals(cv._panelheight + 30, lp(item(1)).y);
		// The total is the header (base plus 30) plus the second row (base plus its 2-high
		// divider).
		assertEquals(2 * cv._panelheight + 32, sv.getPanel().getHeight());
	}

	static void touch(View v, int action) {
		long t = SystemClock.uptimeMillis();
		// Down time and event time are equal, and the point (5, 5) lies inside the row.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 5, 5, 0));
	}

	@Test
	public void inCheckModeLiftingAFingerTogglesTheBoxAndItsColour() throws Exception {
		// The colours are set before any row is added, so the row added already checked shows the
		// checked colour from the start.
		cv._checkedcolor = 0xFFFF0000;
		cv._backgroundcolor = 0xFF000080;
		cv._additem(1, false, "Eins", "", NONE);
		cv._additem(2, true, "Zwei", "", NONE);
		assertEquals(0xFFFF0000, color(item(1)));

		// With no click sub named, a down followed by an up toggles the row's box.
		touch(item(0), MotionEvent.ACTION_DOWN);
		touch(item(0), MotionEvent.ACTION_UP);
		assertTrue(((CheckBox) item(0).getChildAt(0)).isChecked());
		assertEquals(0xFFFF0000, color(item(0)));
		assertEquals(2, cv._checkedlist().getSize());

		// Unchecking every box also restores the background colour.
		cv._checkallboxes(false);
		assertEquals(0, cv._checkedlist().getSize());
		assertEquals(0xFF000080, color(item(0)));
		// The first argument is a position: position 1 is the row with id 2.
		cv._setcheck(1, true);
		assertEquals(2, cv._checkedlist().Get(0));
		cv._checkallboxes(false);

		PanelWrapper loks = new PanelWrapper();
		loks.Initialize(ba, "");
		for (String tag : new String[] { "12", "" }) {
			CheckBoxWrapper c = new CheckBoxWrapper();
			c.Initialize(ba, "");
			c.setTag(tag);
			c.setChecked(true);
			loks.AddView(c.getObject(), 0, 0, 10, 10);
		}
		// With both boxes of the custom row checked, tagged "12" and "", the result is "12!".
		cv._addcustomitem(3, loks, 50);
		assertEquals("12!", cv._checkedloks());
	}

	/** A callback module whose subs note what the list raised. */
	public static class Callback extends anywheresoftware.b4a.B4AClass.ImplB4AClass {
		final java.util.List<String> calls = new java.util.ArrayList<>();

		Callback(BA parent) {
			// The module gets its own BA under the test's BA. loadHtSubs registers its public
			// underscore methods so the list can find subs by name.
			ba = new BA(parent, this, null, "Callback");
			ba.loadHtSubs(getClass());
		}

		public void _geklickt(Object view, Object tag) {
			calls.add("klick " + tag);
		}

		public void _lang(Object view, Object tag) {
			calls.add("lang " + tag);
		}

		public void _haken(Object box, Object tag) {
			calls.add("haken " + tag + " " + ((CheckBoxWrapper) box).getChecked());
		}
	}

	@Test
	public void clickLongClickAndCheckSubsRunOnTheCallbackModule() throws Exception {
		Callback cb = new Callback(ba);
		// Re-initializing binds the same scroll view to the callback module, with all three sub
		// names and 0 as the last argument.
		cv._initialize(ba, cb, sv, "haken", "geklickt", "lang", 0);
		cv._additem(5, false, "Fünf", "", NONE);
		touch(item(0), MotionEvent.ACTION_DOWN);
		touch(item(0), MotionEvent.ACTION_UP);
		// Once a click sub is named, a touch no longer toggles the box.
		assertFalse(((CheckBox) item(0).getChildAt(0)).isChecked());
		item(0).performClick();
		item(0).performLongClick();
		((CheckBox) item(0).getChildAt(0)).performClick();
		// Each sub receives the row's id as its tag. The box sub sees the box already checked by
		// its own click.
		assertEquals(java.util.List.of("klick 5", "lang 5", "haken 5 true"), cb.calls);
	}

	@Test
	public void everyRowFactoryBuildsItsRow() throws Exception {
		Bitmap wide = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		BitmapWrapper bm = new BitmapWrapper();
		bm.setObject(wide);
		// The bitmap is twice as wide as it is high, and the header's first child is the image
		// view.
		cv._addheader_extended(1, "Mit Bild", (PanelWrapper) lvitems._createitem_button(ba, cv, 40, "Knopf", "knopf", 0xFFFFFFFF), bm);
		ImageView iv = (ImageView) item(0).getChildAt(0);
		// The drawable's height is expected to be the bitmap size divided by the display density
		// and by 2, within one pixel.
		assertEquals(cv._bitmapsize / BA.applicationContext.getResources().getDisplayMetrics().density / 2, iv.getDrawable().getIntrinsicHeight(), 1);

		// The factories return panels with a fixed child order: the control is the first child in
		// a checkbox row and the second in label, seek bar, spinner and text edit rows.
		assertTrue(lvitems._createitem_checkbox(ba, cv, 40, "Box", new CheckBoxWrapper(), true, 0).getObject().getChildAt(0) instanceof CheckBox);
		LabelWrapper value = new LabelWrapper();
		PanelWrapper label = lvitems._createitem_label(ba, cv, value, "", 40, "Titel", "Wert", 0xFF202020, "key", 0xFFFFFFFF);
		assertEquals("Wert", ((TextView) label.getObject().getChildAt(1)).getText().toString());
		// The label factory puts the key on the value label it fills, whereas the second label
		// factory puts it on the panel.
		assertEquals("key", value.getObject().getTag());
		PanelWrapper label2 = lvitems._createitem_label_2(ba, cv, new LabelWrapper(), "", 40, "Titel", "Wert", 0, "key2", 0);
		assertEquals("key2", label2.getTag());
		SeekBarWrapper seek = new SeekBarWrapper();
		assertEquals(9, ((SeekBar) lvitems._createitem_seekbar(ba, cv, 40, "Wert", seek, 9, 0).getObject().getChildAt(1)).getMax());
		SpinnerWrapper spinner = new SpinnerWrapper();
		assertTrue(lvitems._createitem_spinner(ba, cv, 40, "Liste", spinner, 0).getObject().getChildAt(1) instanceof Spinner);
		EditTextWrapper et = new EditTextWrapper();
		EditText edit = (EditText) lvitems._createitem_textedit(ba, cv, 40, "Name", "Inhalt", 1, et, 0).getObject().getChildAt(1);
		assertEquals("Inhalt", edit.getText().toString());
		// The title becomes the edit field's hint.
		assertEquals("Name", edit.getHint().toString());
	}
}
