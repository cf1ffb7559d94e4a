package com.rootsoft.broadcastreceiver;

import android.content.Intent;

import anywheresoftware.b4a.BA;

/**
 * Stand-in for the B4A BroadCastReceiver library: only sending a broadcast.
 */
public class BroadCastReceiver {
	public void sendBroadcast(String action) {
		BA.applicationContext.sendBroadcast(new Intent(action));
	}
}
