/*
 * Runs the login on its own thread, calling ConnectionHandler.connect again until a call returns
 * without throwing. For a foreground client it drives the WelcomeScreen status, countdown and
 * progress, and checks the volatile aborted flag, which other code sets through setAborted.
 * Between attempts it waits the handler's backoff delay in short slices and then calls
 * client.awaitRetry. A background client follows the same retry pattern but only logs. isFinished
 * reports when the foreground loop has ended.
 */
package obtator.jconnection;

import obtator.feature.welcome.WelcomeScreen;
import obtator.i18n.Language2;
import obtator.jutils.AppFlags;
import obtator.jutils.Log;
import obtator.jutils.TimedThread;
import obtator.jutils.thread.DelayedTask;
import obtator.trader.common.tag.ErrorTag;

public class LoginThread extends TimedThread {
	private static final ErrorTag TAG = new ErrorTag("Connection_error");
	private static final int POLL_INTERVAL_MS = 250;
	private static final int SLEEP_CHUNK_MS = 1000;
	private final ConnectionHandler connector;
	private final ConnectionWindow client;
	private final int retryDelayMs;
	/**
	 * Written from other threads through setAborted and read inside the wait loops, so it is
	 * volatile.
	 */
	private volatile boolean aborted;
	private volatile boolean finished;

	public LoginThread(ConnectionWindow client, ConnectionHandler connector, int retryDelayMs) {
		super("Login");
		this.client = client;
		this.connector = connector;
		this.retryDelayMs = retryDelayMs;
	}

	@Override
	public void run() {
		Log.logInfo("Starting");
		// A background client gets the log-only loop here; otherwise the UI-driven retry loop
		// runs.
		if (this.client.isBackground()) {
			this.loginInBackground();
		} else {
			this.loginWithRetry();
		}
		// Runs after either loop ends, showing the attempt count reached.
		WelcomeScreen.setProgress(this.client.getAttempt());
		Log.logInfo("Terminating");
	}

	private void loginWithRetry() {
		this.aborted = false;
		this.finished = false;
		WelcomeScreen.reset();
		WelcomeScreen.setListener(new LoginCancelListener(this));
		DelayedTask.schedule(100, new ContractSelectionCallback(this));
		boolean keepTrying = true;
		while (keepTrying) {
			try {
				// On the first attempt a positive retryDelayMs is waited out in slices of up to
				// 1000 ms, checking for abort after each; e.g. 2500 ms sleeps 1000, 1000, then
				// 500.
				if (this.client.getAttempt() == 1 && this.retryDelayMs > 0) {
					int remainingDelayMs = this.retryDelayMs;
					while (remainingDelayMs > 0) {
						Thread.sleep(Math.min(remainingDelayMs, SLEEP_CHUNK_MS));
						if (this.aborted) {
							this.connector.reportFailure("User abort");
							keepTrying = false;
							break;
						}
						remainingDelayMs -= SLEEP_CHUNK_MS;
					}
					if (!keepTrying) {
						break;
					}
				}
				if (this.client.getAttempt() > 1) {
					WelcomeScreen.setStatus(Language2.getString("Step0"), false);
				}
				this.connector.connect();
				// After a successful connect the cancel listener is replaced and the retry loop is
				// left.
				WelcomeScreen.setListener(new PointList(this));
				break;
			}
			catch (Exception exception) {
				this.connector.setStatusText(exception.toString());
				Log.logConsole("Error: creating socket failed - " + exception);
				// An abort seen after a failed connect reports that exception and ends the loop
				// without waiting.
				if (this.aborted) {
					this.connector.reportFailure(exception.toString());
					break;
				}
				this.connector.setReconnecting(false);
				this.connector.resetBackoff();
				// The delay is read only after the backoff has been reset.
				int sleepDurationMs = this.connector.getBackoffDelay();
				String message = TAG.format(new String[]{String.valueOf(this.client.getAttempt())});
				if (WelcomeScreen.getPending() != null) {
					WelcomeScreen.clearMessage();
				} else {
					WelcomeScreen.setMessage(this.client.getDetails().getDescription());
				}
				WelcomeScreen.setProgress(this.client.getAttempt());
				WelcomeScreen.logEvent(message, "AuthDispatcher", "reconnect");
				// The countdown shows whole seconds rounded up; e.g. 1500 ms shows 2.
				WelcomeScreen.setCountdown((int)Math.ceil((double)sleepDurationMs / 1000.0));
				int remainingMs = sleepDurationMs;
				while (remainingMs > 0) {
					// Waits in 250 ms slices so an abort is noticed within one slice; if the pause
					// reports false the method returns at once and finished stays false.
					boolean sleepCompleted = Log.pause((long)Math.min(remainingMs, POLL_INTERVAL_MS));
					if (!sleepCompleted) {
						return;
					}
					if (this.aborted) {
						this.connector.reportFailure(exception.toString());
						keepTrying = false;
						break;
					}
					remainingMs -= POLL_INTERVAL_MS;
				}
				this.client.awaitRetry();
				WelcomeScreen.setProgress(this.client.getAttempt());
			}
		}
		// Reached after success or abort, marking the end for isFinished.
		this.finished = true;
	}

	private void loginInBackground() {
		while (true) {
			try {
				if (this.client.getAttempt() == 1 && this.retryDelayMs > 0) {
					Thread.sleep(this.retryDelayMs);
				}
				if (this.client.getAttempt() > 1) {
					Log.logInfo("Login in progress(in background) (attempt #" + this.client.getAttempt() + ")");
				}
				this.connector.connect();
				return;
			}
			catch (Exception ex) {
				Log.logError("Error: creating socket failed", ex);
				this.connector.setReconnecting(false);
				this.connector.resetBackoff();
				// Stops retrying when the pause reports it did not complete.
				if (!AppFlags.pause((long)this.connector.getBackoffDelay())) {
					return;
				}
				this.client.awaitRetry();
				WelcomeScreen.setProgress(this.client.getAttempt());
			}
		}
	}

	static boolean isFinished(LoginThread thread) {
		return thread.finished;
	}

	/**
	 * Returns the value it stored.
	 */
	static boolean setAborted(LoginThread thread, boolean value) {
		thread.aborted = value;
		return value;
	}
}
