package talrenex;

import java.util.Timer;

/**
 * Schedules a trades sync task one minute after start.
 */
public class TradesSyncManager {

	private static final int INTERVAL_MS = 60000;

	private Timer timer; 

	public TradesSyncManager(){
	}

	public synchronized void onDisconnected(){
		cancelTimer();
	}

	public synchronized void start(){
		// Any earlier timer is cancelled first, so only one timer is ever live.
		cancelTimer();

		timer = new jutils.async.NamedTimer( "TradesSyncMgr");
		// This runs once after INTERVAL_MS (60000 ms, one minute); it does not repeat.
		timer.schedule( new TradesSyncTask(this), INTERVAL_MS);
	}

	public void stop() {
		cancelTimer();
	}

	/**
	 * Kill the timer and wait for the start to be called again.
	 */
	private synchronized void cancelTimer() {
		// Calling this more than once is harmless, because the field is cleared after the cancel.
		if( timer == null ) return;
		timer.cancel();
		timer = null;
	}

	public void dispose() {
		cancelTimer();
	}

}
