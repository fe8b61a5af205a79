package feature.spread.strategy;

/**
 * The deferred part of applyState(0): applies the locked state (mode 1) under the strategies'
 * shared lock.
 */
class LockedStateTask implements Runnable
{
	private static final int LOCKED_MODE = 1;
	private final SpreadStrategy strategy;

	LockedStateTask( SpreadStrategy strategy)
	{
		this.strategy = strategy;
	}

	public void run()
	{
		// Holding the shared lock keeps this state change from overlapping others that take the
		// same lock.
		synchronized ( SpreadStrategy.getLock()) {
			strategy.applyState( LOCKED_MODE);
		}
	}
}
