package anywheresoftware.b4a.dropbox;

import anywheresoftware.b4a.BA;

/**
 * Stand-in for the Dropbox account of B4A's Dropbox library.
 */
public class DbxAccountManagerWrapper {
	public boolean AutoSync;

	public void Initialize(String key, String secret, String eventName) {
		throw new UnsupportedOperationException();
	}

	public void LinkAccount(BA ba) {
		throw new UnsupportedOperationException();
	}

	public void UploadFile(String dir, String name, String remoteDir, String remoteName) {
		throw new UnsupportedOperationException();
	}

	public void Sync(BA ba) {
		throw new UnsupportedOperationException();
	}
}
