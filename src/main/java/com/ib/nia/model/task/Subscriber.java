package com.ib.nia.model.task;

import com.ib.nia.control.ControlContext;
import com.ib.nia.service.PricingService;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A task of the model that runs its update every interval once started, until it is disposed or
 * an update returns true (done). Pricing updates of its services run the update at once.
 */
public abstract class Subscriber implements com.ib.nia.control.ControlListener {
	private long interval = 1000L;
	private Timer timer = null;
	private final Set<PricingService> services = new HashSet<PricingService>();

	/** One run of the task; true when the task is done. */
	protected abstract boolean update();

	public abstract String getTaskName();

	/** The name its messages go out under: the task name. */
	@Override
	public String getName() {
		return getTaskName();
	}

	/** A service it depends on was updated. */
	public void onUpdate(PricingService service) {
		// The done result is not acted on here; only a timer run disposes the task when update
		// returns true.
		update();
	}

	/** The task takes the updates of the service. */
	public synchronized void attach(PricingService service) {
		services.add(service);
	}

	/** The task no longer takes the updates of the service. */
	public synchronized void detach(PricingService service) {
		services.remove(service);
	}

	/** The task lets go of the service; with no service left it stops. */
	public void release(PricingService service) {
		boolean none;
		// The emptiness is read under the lock, and the task stops only when the last service
		// goes.
		synchronized (this) {
			services.remove(service);
			none = services.isEmpty();
		}
		if (none)
			dispose();
	}

	/** The interval between two runs, in ms; taken at the next start. */
	public synchronized void setInterval(long interval) {
		this.interval = interval;
	}

	public synchronized long getInterval() {
		return interval;
	}

	public synchronized void start() {
		// Starting twice keeps the first timer, so a new interval takes effect only after dispose
		// and start.
		if (timer != null)
			return;
		// A daemon timer, so it never keeps the program alive on its own.
		timer = new Timer(getTaskName(), true);
		// The first run comes one interval after start, then every interval: with 1000 ms, at 1 s,
		// 2 s, 3 s.
		timer.schedule(new TimerTask() {
			public void run() {
				// Cancelling from the timer's own thread lets the current run finish and stops the
				// later ones.
				if (update())
					dispose();
			}
		}, interval, interval);
	}

	/** Stops the runs. */
	public synchronized void dispose() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	public long getTime() {
		return ControlContext.getInstance().getCurrentTime();
	}

	/** The ids its results are sent under: its name. */
	public Collection<String> getTaskId() {
		return Collections.singletonList(getTaskName());
	}
}
