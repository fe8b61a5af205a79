/*
 * With the flag false, skips a splash screen that is already iconified; otherwise iconifies it
 * first, then hands it to SplashScreen.maximize.
 */
package obtator.feature.welcome;

class MaximizeWindowTask implements Runnable {
	
	final SplashScreen splash;

	MaximizeWindowTask(SplashScreen s) {
		splash = s;
	}

	public void run() {
		
		if (!WelcomeScreen.flag) {
			if (splash.getExtendedState() == SplashScreen.ICONIFIED) return;
   
			splash.setExtendedState(SplashScreen.ICONIFIED);
		}
		
		SplashScreen.maximize(splash);
	}
}
