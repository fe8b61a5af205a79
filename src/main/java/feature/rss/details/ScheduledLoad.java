package feature.rss.details;

/**
 * A delayed reload of a story: asks the holder's content manager for its content again.
 */
class ScheduledLoad implements Runnable {
	final NewsreadContentHolder holder;
	final boolean force;

	ScheduledLoad(NewsreadContentHolder holder, boolean force) {
		this.holder = holder;
		this.force = force;
	}

	public void run() {
		// The reload goes through the holder; the delay is set by whoever schedules this task.
		NewsreadContentHolder.pushContentOf(holder);
	}
}
