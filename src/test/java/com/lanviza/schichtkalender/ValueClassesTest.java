/*
 * Builds the app's small value classes directly with a BA and checks the fields their _initialize
 * methods set: calendar event and calendar, button area and day.
 */
package com.lanviza.schichtkalender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

@RunWith(RobolectricTestRunner.class)
public class ValueClassesTest {
	BA ba;

	@Before
	public void setUp() {
		// A BA built on the application context with the app's package and main class, enough for
		// the _initialize methods.
		ba = new BA(Device.app(), null, null, "com.lanviza.schichtkalender", "com.lanviza.schichtkalender.main");
	}

	@Test
	public void calendarEventFromAMapTakesItsValuesByPosition() throws Exception {
		cl_cal c = new cl_cal();
		c._initialize(ba, 3, "Name", "Text", 10L, 20L, "Ort", 1, 99);
		Map empty = new Map();
		empty.Initialize();
		// An empty map leaves the fields from _initialize unchanged, even event_id and konto.
		c._initialize2(5, 6, empty);
		assertEquals(99, c._event_id);
		assertEquals(3, c._konto);

		Map m = new Map();
		m.Initialize();
		// The keys are not read; only the order counts: name, description, location, start, end,
		// indicator.
		Object[][] entries = { { "z", "Besprechung" }, { "a", "Raum" }, { "m", "Saal" }, { "b", "100" }, { "y", 200L }, { "c", 2.9 } };
		for (Object[] e : entries)
			m.Put(e[0], e[1]);
		c._initialize2(5, 6, m);
		assertEquals("Besprechung", c._event_name);
		assertEquals("Raum", c._description);
		assertEquals("Saal", c._location);
		// The String "100" is parsed to a long, and the Double 2.9 is cut to 2, not rounded.
		assertEquals(100L, c._start_time);
		assertEquals(200L, c._end_time);
		// event_id and konto now come from the arguments 5 and 6.
		assertEquals(2, c._indicator);
		assertEquals(5, c._event_id);
		assertEquals(6, c._konto);
	}

	@Test
	public void calendarFlagsAreSetOnlyForOne() throws Exception {
		List l = new List();
		l.Initialize();
		// Ten values by position: the ID at 0, the owner at 7, then the two flags.
		for (Object o : new Object[] { "7", "privat", "Privat", "rot", "Ort", "Europe/Berlin", "700", "ich", "1", "true" })
			l.Add(o);
		cl_calendar c = new cl_calendar();
		c._initialize(ba, l);
		assertEquals("7", c._calid);
		assertEquals("ich", c._owneracc);
		// "1" sets visible, but "true" does not set sync: only "1" counts as set.
		assertTrue(c._visible);
		assertFalse(c._sync);
	}

	@Test
	public void buttonRegionCoversTheTruncatedRectangle() throws Exception {
		cl_btn b = new cl_btn();
		b._initialize(ba, 10.7f, 20.2f, 30.9f, 40.5f);
		// The float bounds are truncated: 10.7, 20.2, 30.9 and 40.5 become 10, 20, 30 and 40.
		assertEquals(new Rect(10, 20, 30, 40), b._rec.getObject());
		// The region excludes its right edge: x = 29 is inside, x = 30 is not.
		assertTrue(b._abr.getObject().contains(29, 39));
		assertFalse(b._abr.getObject().contains(30, 39));
		// cal_klasse stays null and cal_id is -1 until an event is attached.
		assertNull(b._cal_klasse);
		assertEquals(-1, b._cal_id);
	}

	@Test
	public void dayKeepsItsHintLabelsInOrder() throws Exception {
		LabelWrapper[] l = new LabelWrapper[5];
		for (int i = 0; i < 5; i++) {
			l[i] = new LabelWrapper();
			l[i].Initialize(ba, "");
		}
		PanelWrapper p = new PanelWrapper();
		p.Initialize(ba, "");
		cltag t = new cltag();
		// The same panel is passed in four panel slots; only l[1] to l[3] go into the list.
		t._initialize(ba, p, l[0], l[1], l[2], l[3], p, l[4], p, p);
		// Three labels, in the order they were passed.
		assertEquals(3, t._listlbl.getSize());
		for (int i = 0; i < 3; i++)
			assertEquals(l[i + 1].getObject(), t._listlbl.Get(i));
	}
}
