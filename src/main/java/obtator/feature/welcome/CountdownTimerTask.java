/*
 * Timer task that counts its own runs and posts a CountdownDisplayTask on each run, which reads
 * the count through getRemaining.
 */
package obtator.feature.welcome;

import java.util.TimerTask;

import obtator.jutils.AppFlags;

class CountdownTimerTask extends TimerTask {
	
	/**
	 * Volatile so the posted task sees the latest count written by the timer's thread.
	 */
	private volatile int ticks;
	final SplashScreen splash;
	
	CountdownTimerTask(SplashScreen s) {
		splash = s;
		// With the flag false, the count starts at 0 when the countdown is enabled and at 2
		// otherwise.
		int x =  SplashScreen.isCountdownEnabled(splash) ? 1 : 0;
		if (!WelcomeScreen.flag) {
			x = x != 0 ? 0 : 2;
		}
		ticks = x;
	}
	
	@Override
	public void run() {
		ticks++;
		AppFlags.post(new CountdownDisplayTask(this));
	}
	
	static int getRemaining(CountdownTimerTask t) {
		return t.ticks;
	}
}
