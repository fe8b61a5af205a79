/*
 * Checks the splash screen's login result. With the flag false, a result of 0 records a failed
 * logon restart, logs it and ends the JVM with status 0. Any other result only logs that login is
 * still running.
 */
package obtator.feature.welcome;

import obtator.belvalio.Settings2;
import obtator.jutils.Log;

class ExitOnLoginTask implements Runnable {
	
	final SplashScreen splash;
	
	ExitOnLoginTask(SplashScreen s) {
		splash = s;
	}

	public void run() {
		
		boolean alwaysFalse = WelcomeScreen.flag;
		
		int loginStatus = SplashScreen.getLoginResult(splash);

		if (!alwaysFalse && loginStatus == 0) {

			Settings2.record("Logon", "Restart", "FAILED");
			Log.logConsole("Splash screen failed to come up");
			loginStatus = 0;			
		} 
		else if (!alwaysFalse) {
			Log.logConsole("Splash screen is still trying to login");
			return;
		}
		
		System.exit(loginStatus);
		
		if (!alwaysFalse) return;
		Log.logConsole("Splash screen is still trying to login");
	}
}
