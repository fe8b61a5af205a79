package solleza;

import feature.lh.TradingDay;

import java.util.logging.Level;

import jclient.Contract2;

import jutils.AppLogger;
import jutils.ChartLogWriter;

/**
 * Waits for the next trading day of a contract: holds the schedule request now outstanding and
 * whether the future-day list is read, and keeps the next trading day the listener reports.
 */
public class ScheduleOwner
{
    /** The request now outstanding and whether it asks for future days. */
    public static class State
    {
        private final Contract2 request;
        private final boolean inFuture;

        public State(Contract2 request, boolean inFuture)
        {
            this.request = request;
            this.inFuture = inFuture;
        }

        public Contract2 getRequest()
        {
            return request;
        }

        public boolean isInFuture()
        {
            return inFuture;
        }
    }

    /**
     * Request and inFuture are swapped together as one immutable State, so readers never mix two
     * requests. At first there is no request.
     */
    private volatile State state = new State(null, false);
    private volatile TradingDay nextTradingDay;
    private volatile boolean failed;

    /** Starts waiting for the schedule of the request; earlier requests become obsolete. */
    public void request(Contract2 request, boolean inFuture)
    {
        // The day and the failure flag are cleared so that answers given for an earlier request
        // are not read as answers to this one.
        state = new State(request, inFuture);
        nextTradingDay = null;
        failed = false;
    }

    public TradingDay getNextTradingDay()
    {
        return nextTradingDay;
    }

    public boolean isFailed()
    {
        return failed;
    }

    static void log(ScheduleOwner owner, Level level, Object[] args)
    {
        // Logged under the liquid hours debug area, with the owner as the source.
        AppLogger.log(ChartLogWriter.DebugArea.LIQUID_HOURS, level, owner, args);
    }

    static State getState(ScheduleOwner owner)
    {
        return owner.state;
    }

    static void setNextTradingDay(ScheduleOwner owner, TradingDay tradingDay)
    {
        // A day found clears an earlier failure.
        owner.nextTradingDay = tradingDay;
        owner.failed = false;
    }

    static void onScheduleFailed(ScheduleOwner owner)
    {
        // A failure keeps any day already set.
        owner.failed = true;
    }
}
