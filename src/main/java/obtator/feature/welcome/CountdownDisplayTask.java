/*
 * Refreshes the splash screen's countdown text and is posted by CountdownTimerTask on each tick.
 * With WelcomeScreen.flag false, the seconds left are the countdown total minus the timer's ticks,
 * clamped at zero. A "$sec" placeholder in the status text is replaced with that number; otherwise
 * the localized progress text is appended. The progress panel is made visible on every path past
 * the null check.
 */
package obtator.feature.welcome;

import obtator.i18n.Language2;

class CountdownDisplayTask implements Runnable {
	
	final CountdownTimerTask timer;
   
	CountdownDisplayTask(CountdownTimerTask t) {
		timer = t;
	}

	public void run() {
		
		boolean alwaysFalse = WelcomeScreen.flag;
		
		String statusText = SplashScreen.getStatusText(timer.splash);
		
		String result = statusText;

		if (!alwaysFalse) {
			if (result == null) return;

			// seconds left in the countdown, never below zero
			result = String.valueOf(Math.max(
				SplashScreen.getCountdownTotal(timer.splash) - 
				CountdownTimerTask.getRemaining(timer), 0)
			);
		}
		
		// At zero only the panel is shown and the text is left alone. For example, a total of 30
		// with 12 ticks gives "18", which falls through to the text update.
		boolean rc = "0".equals(result);
		
		if (!alwaysFalse) {
			if (rc) { 
				SplashScreen.getProgressPanel(timer.splash).setVisible(true);
				return;
			}

			rc = statusText.contains("$sec");
		}
		
		if (rc) {
			statusText = statusText.replace("$sec", result);

			if (!alwaysFalse) {
				SplashScreen.updateStatus(timer.splash, statusText, true);
				SplashScreen.getProgressPanel(timer.splash).setVisible(true);				
				return;
			}
		}
			
		// Used when the status text has no placeholder.
		String progressText = Language2.getString("Authentication_progress_bar");
		
		progressText = progressText.replace("$sec", result);
				
		statusText = statusText + " " + progressText;

		SplashScreen.updateStatus(timer.splash, statusText, true);

		SplashScreen.getProgressPanel(timer.splash).setVisible(true);
	}
}
