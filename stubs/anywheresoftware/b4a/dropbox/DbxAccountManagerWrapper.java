package anywheresoftware.b4a.dropbox;

import java.io.File;
import java.io.IOException;

import com.dropbox.sync.android.DbxPath;

import anywheresoftware.b4a.BA;

/**
 * Stand-in for the Dropbox account of B4A's Dropbox library; Dropbox itself is not reached. The
 * account is a local folder, "dropbox" in the app's files. Linking and syncing always succeed and
 * raise "<event>_accountready(True)" and "<event>_synccompleted(True)" later on the main thread.
 */
public class DbxAccountManagerWrapper {
	public boolean AutoSync;
	public FileSystem fileSystem;
	private String eventName;

	public static File account() {
		File f = new File(BA.applicationContext.getFilesDir(), "dropbox");
		f.mkdirs();
		return f;
	}

	/**
	 * The key and secret are ignored in this stub, while B4A's Dropbox library passes them to the
	 * Dropbox account manager.
	 */
	public void Initialize(String key, String secret, String eventName) {
		this.eventName = eventName.toLowerCase(java.util.Locale.ROOT);
		fileSystem = new FileSystem();
	}

	public void LinkAccount(BA ba) {
		ba.raiseEventFromDifferentThread(null, eventName + "_accountready", true);
	}

	public void UploadFile(String dir, String name, String remoteDir, String remoteName) throws IOException {
		anywheresoftware.b4a.objects.streams.File.Copy(dir, name, new File(account(), remoteDir).toString(), remoteName);
	}

	public void Sync(BA ba) {
		ba.raiseEventFromDifferentThread(null, eventName + "_synccompleted", true);
	}

	public DbxPath getPath(String dir, String name) {
		return new DbxPath(dir + "/" + name);
	}

	/** The account's files. */
	public static class FileSystem {
		public void delete(DbxPath path) {
			new File(account(), path.toString()).delete();
		}
	}
}
