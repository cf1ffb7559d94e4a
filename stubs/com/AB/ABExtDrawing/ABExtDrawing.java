package com.AB.ABExtDrawing;

import android.graphics.Rect;
import android.graphics.Region;

import anywheresoftware.b4a.AbsObjectWrapper;

/**
 * Stand-in for the B4A ABExtDrawing library: only its region over android.graphics.Region.
 */
public class ABExtDrawing {
	public static class ABRegion extends AbsObjectWrapper<Region> {
		public void Initialize3(Rect rect) {
			setObject(new Region(rect));
		}
	}
}
