package selvelio;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;

import anywheresoftware.b4a.BA;

@BA.Version(1.10f)
@BA.ShortName("TJLib")
public class TJLib
{	
	public int mal2(int x) { return 2*x; }

	
	/*
	 * Trägt einen One-Shot Alarm ein, 
	 * der eine Sekunde in der Zukunft liegt.
	 * PendingIntent erzeugen
	 * dann über AlarmManager einstellen
	 */
	public void SetAlarm(BA ba)
	{
		AlarmManager am=(AlarmManager)ba.context.getSystemService(Context.ALARM_SERVICE);
		Intent i = new Intent( ba.context,TJLib.class);
		PendingIntent pi=PendingIntent.getBroadcast(ba.context, 0, i, 0);
		
		// Wall-clock time plus 1000 ms; RTC_WAKEUP wakes the device when the alarm fires.
		am.set( AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+1000, pi);
		
	}
	
	/** Startet eine Alarm-Clock Activity und erstellt einen Alarm
	 * 
	 * @param ba
	 * @return die Intent, oder null wenn keine bekannte Uhr-App gefunden wurde
	 */
	public Intent startAndCreateAlarmActivity(BA ba)
	{
		Intent alarmClockIntent;
		boolean foundClockImpl=false;
		
		PackageManager packageManager = ba.context.getPackageManager();
		alarmClockIntent = new Intent(Intent.ACTION_MAIN)
		  .addCategory(Intent.CATEGORY_LAUNCHER);

		// Each row holds a label, a package and an activity class. The label is only used in the
		// log message.
		String[][] clockImpls=new String[][]{
            {"HTC", "com.htc.android.worldclock", "com.htc.android.worldclock.WorldClockTabControl" },
            {"Standard", "com.android.deskclock", "com.android.deskclock.AlarmClock"},
            {"Froyo", "com.google.android.deskclock", "com.android.deskclock.DeskClock"},
            {"Motorola", "com.motorola.blur.alarmclock",  "com.motorola.blur.alarmclock.AlarmClock"},
            {"Sony Ericsson", "com.sonyericsson.alarm","com.sonyericsson.alarm.Alarm"},
            {"Samsung", "com.sec.android.app.clockpackage","com.sec.android.app.clockpackage.ClockPackage"},
        };

        // The table order sets the priority. The first row whose activity resolves wins, and the
        // break skips the rest.
        for (int i=0; i < clockImpls.length; i++) {
            final String packageName = clockImpls[i][1];
            final String className = clockImpls[i][2];
            try {
                ComponentName cn = new ComponentName(packageName, className);
                // The result is ignored; the call only tests that the activity exists. A missing
                // package or class throws NameNotFoundException, and the loop moves on to the next
                // row.
                packageManager.getActivityInfo(cn, PackageManager.GET_META_DATA);
                alarmClockIntent.setComponent(cn);

              
                foundClockImpl=true;
                break;
            }
            catch (PackageManager.NameNotFoundException e) {
                BA.Log("Alarm clock "+clockImpls[i][0]+ " not found");
            }
        }
 
  
        // If no row matched, nothing is scheduled and the caller gets null.
        if (foundClockImpl)
        {
        	PendingIntent pendingIntent= PendingIntent.getActivity(ba.context, 0, alarmClockIntent, 0);
        	AlarmManager am = (AlarmManager) ba.context.getSystemService(Context.ALARM_SERVICE);
        	// The second set replaces the first on the same intent; either opens the clock in 5 seconds.
        	am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,SystemClock.elapsedRealtime() + 5*1000,pendingIntent);
        	am.set(AlarmManager.RTC_WAKEUP,System.currentTimeMillis() + 5*1000,pendingIntent);
            
        }
        else 
        	alarmClockIntent=null;
        return alarmClockIntent;
	}
	
	
	/** Returns the (first) name associated with
	 *  the (first) google account on the device.
	 */
	public static String getAccountName(BA ba) {
		return getNameFromEmail(getEmail(ba));
	}

	public static String getEmail(BA ba) {

		Account account = get_first_google_Account(AccountManager.get(ba.context));

		String email;

		if (account == null)
			email = null;

		else
			email = account.name;
		return email;
	}
	
	/** Fordert für alle Google-Konten einen Abgleich
	 * von Kontakten und Kalender an
	 * 
	 * @param ba
	 */
	public static void Sync_all_google(BA ba)
	{
		 Account[] acc=AccountManager.get(ba.context).getAccountsByType("com.google");
		 // Fuer alle Konten der Abgleich
		 for(int i=0;i<acc.length;i++) 
		 {
			 Account account=acc[i];
			 Bundle extras = new Bundle();
			 // Dringend!
			 extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);	 
			 // erzwingen!
			 extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
			 
			 // The same extras Bundle serves both the contacts and the calendar request.
			 ContentResolver.requestSync(account, "com.android.contacts",extras);
			 ContentResolver.requestSync(account, "com.android.calendar",extras);
			 
		 }
	}
	
	/* Prüft, ob das angegebene Paket installiert ist */
	public boolean App_installed(BA ba,String targetPackage)
	{
		PackageManager pm=ba.context.getPackageManager();
		boolean installed=false;
		try {
		    // Any installed package counts; only the exception decides the result.
		    pm.getPackageInfo(targetPackage,PackageManager.GET_META_DATA);
		    installed = true;
		    
		} catch (PackageManager.NameNotFoundException e) {
		    installed = false;
		}
		
		return installed;
	}
	public static Account get_first_google_Account( AccountManager accountManager) {
		Account[] accounts = accountManager.getAccountsByType("com.google");
		Account account;
		// With no Google account this returns null. getEmail and getNameFromEmail pass the null
		// through, so getAccountName also returns null.
		if (accounts.length > 0) {
			account = accounts[0];
		} else {
			account = null;
		}
		return account;
	}

	/**
	 * Guess name from an email
	 *
	 * @param email Email address used to guess the name
	 * @return The name as substring 'xxx' of xxx@gmail.com
	 */
	private static String getNameFromEmail(String email) {
		String name;
		if (email == null) {
			name = null;
		} else {
			name = "";
			int end = email.lastIndexOf('@');
			if (end > 0 && end < email.length() - 1) {
				name = email.substring(0, end);
			}
		}
		return name;
	}
}
