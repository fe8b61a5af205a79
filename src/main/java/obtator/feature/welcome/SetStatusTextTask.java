/*
 * Shows a status message on the splash label, copies it into the title of an undecorated window,
 * then revalidates the layout.
 */
package obtator.feature.welcome;

class SetStatusTextTask implements Runnable {
	
	final String text;
	final SplashScreen splash;
	
	SetStatusTextTask(SplashScreen t, String s) {
		splash = t;
		text = s;
	}
	
	public void run() {
		
		boolean alwaysFalse = WelcomeScreen.flag;

		String status = text;

		if (!alwaysFalse) {
			// indexOf gives -1 when "..." is absent and 0 when it is at the start, so both
			// "Loading" and "...x" get "..." appended. A null text throws here.
			if (status.indexOf("...") <= 0) {
				status += "...";
			}
		}

		SplashScreen.getStatusLabel(splash).setText(status);

		if (!alwaysFalse) {
			if (splash.isUndecorated()) {
				splash.setTitle(status);
			}
		}
		
		splash.validate();
	}
}
