/*
 * Runs execute() at most once, when canRun() allows it, and reschedules itself through SnoozeTimer
 * with growing delays while it cannot. Each run first checks the attempt count. It then checks
 * whether the SessionHolder's owner is destroyed and whether the session id still matches the one
 * captured at construction; failing either marks the task done. The done flag, set atomically just
 * before execute(), makes any later run return without executing again.
 */
package solleza;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;

import jutils.AppLogger;
import jutils.ChartLogWriter;
import jutils.thread.SnoozeTimer;

/**
 * Postpones execute() with increasing delays until it can run; gives up when
 * the SessionHolder is destroyed, the session changes or the retries run out.
 */
public abstract class RetryTask implements Runnable
{
    /**
     * Delays by attempt; a task that never can run waits 88 seconds in total over nine
     * postponements before giving up.
     */
    private static final int[] RETRY_DELAYS = new int[]{1, 1, 2, 3, 5, 8, 13, 21, 34};

    private final AtomicInteger attempts = new AtomicInteger();

    protected final int sessionId;

    private final AtomicBoolean done = new AtomicBoolean();
    private final SessionHolder logger;

    protected abstract void execute();

    public RetryTask(SessionHolder logger)
    {
        this.logger = logger;
        this.sessionId = logger.getSession().getId();
    }

    protected boolean canRun()
    {
        return true;
    }

    protected int delayFor(int attemptId)
    {
        return RETRY_DELAYS[attemptId];
    }

    protected int maxAttempts()
    {
        return RETRY_DELAYS.length;
    }

    public final void run()
    {
        final int attemptId = attempts.getAndIncrement();

        // With nine delays, attempt ids 0 to 9 are acted on; 10 or more only mark the task done.
        if (attemptId > maxAttempts())
        {
            markDone();
            return;
        }

        if (logger.getOwner().isDestroyed())
        {
            markDone();

            AppLogger.log(ChartLogWriter.DebugArea.QUERY, Level.FINE, logger, this, "Destroyed, give up");
            return;
        }

        if (sessionId != logger.getSession().getId())
        {
            markDone();

            AppLogger.log(ChartLogWriter.DebugArea.QUERY, Level.FINE, logger, this, "Session ID changed, give up");
            return;
        }

        if (canRun())
        {
            if (done.getAndSet(true))
            {
                AppLogger.log(ChartLogWriter.DebugArea.QUERY, Level.FINE, logger, this, "Already done");
                return;
            }

            execute();
            return;
        }

        // The attempt id equal to maxAttempts got one last canRun check above but gets no further
        // delay, since delayFor would index past the table.
        if (attemptId == maxAttempts())
        {
            markDone();

            AppLogger.log(ChartLogWriter.DebugArea.QUERY, Level.FINE, logger, this, "Exceeded retries, give up", attemptId);
            return;
        }

        final int delay = delayFor(attemptId);

        // A delay of zero or less stops rescheduling without executing.
        if (delay <= 0)
        {
            AppLogger.log(ChartLogWriter.DebugArea.QUERY, Level.WARNING, logger, this, "Invalid delay", attemptId, delay);
            return;
        }

        AppLogger.log(ChartLogWriter.DebugArea.QUERY, Level.FINER, logger, this, "Postpone", attemptId, delay);

        // delays are given in seconds
        SnoozeTimer.scheduleSnoozed(1000 * delay, this);
    }

    private void markDone()
    {
        done.set(true);
    }
}
