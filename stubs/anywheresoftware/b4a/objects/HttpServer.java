package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

/**
 * Stand-in for B4A's HttpServer.
 */
public class HttpServer {
	public String TempFolder;

	public void Initialize(BA ba, String eventName) {
		throw new UnsupportedOperationException();
	}

	public void Start(int port) {
		throw new UnsupportedOperationException();
	}

	public void Stop() {
		throw new UnsupportedOperationException();
	}
}
