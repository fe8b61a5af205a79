/*
 * Brings an iconified splash screen back to normal and to the front. With the flag false, it does
 * nothing unless the splash is iconified. It also stops when the frame from SplashScreen.getFrame
 * exists and is itself iconified.
 */
package obtator.feature.welcome;

import javax.swing.JFrame;

class RestoreWindowTask implements Runnable {
	
	final SplashScreen splash;
	
	RestoreWindowTask(SplashScreen s) {
		splash = s;
	}
	
	public void run() {
		
		boolean alwaysFalse = WelcomeScreen.flag;

		if (!alwaysFalse) {
			// only restore a minimised splash screen
			if (splash.getExtendedState() != SplashScreen.ICONIFIED) return;
					
			if (alwaysFalse) {
				splash.toFront();
				return;
			}
		}

		JFrame f = alwaysFalse ? splash : SplashScreen.getFrame(splash);
		
		if (f != null) {
			if (!alwaysFalse) {
				if (SplashScreen.getFrame(splash).getExtendedState() == SplashScreen.ICONIFIED) return;
			
				splash.setExtendedState(SplashScreen.NORMAL);
			}
		} else splash.setExtendedState(SplashScreen.NORMAL);

		splash.toFront();
	}
}
