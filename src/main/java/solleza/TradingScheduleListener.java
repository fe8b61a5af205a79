/*
 * Handles the answer to one trading schedule request for a ScheduleOwner, and ignores it once the
 * owner's current request is no longer the one this listener was made for. From a schedule it
 * takes the first open day, among at most seven, whose opening time is still ahead, and gives that
 * day to the owner. A failure is reported to the owner instead.
 */
package solleza;

import feature.lh.ScheduleListener;
import feature.lh.TradingDay;
import feature.lh.TradingSchedule;

import java.util.logging.Level;

import jclient.Contract2;

import jutils.ContractDetails;

/**
 * Receives the trading schedule for a request and reports the next trading day.
 */
class TradingScheduleListener implements ScheduleListener
{
    final ScheduleOwner owner;
    private final Contract2 expectedRequest;

    TradingScheduleListener(ScheduleOwner owner, Contract2 expectedRequest)
    {
        this.expectedRequest = expectedRequest;
        this.owner = owner;
    }

    public void onSchedule(TradingSchedule schedule)
    {
        if (!isObsolete())
        {
            final TradingDay tradingDay = findNextTradingDay(schedule);
            if (tradingDay == null)
            {
                // When no day qualifies, the owner's next trading day is left unchanged; only a
                // log entry records it.
                ScheduleOwner.log(owner, Level.INFO, new Object[]{"Market will not open", expectedRequest, ScheduleOwner.getState(owner).isInFuture()});
                return;
            }

            ScheduleOwner.log(owner, Level.INFO, new Object[]{"Next trading day", expectedRequest, ScheduleOwner.getState(owner).isInFuture(), tradingDay.getDate(), tradingDay});

            ScheduleOwner.setNextTradingDay(owner, tradingDay);
        }
    }

    public void onFailure()
    {
        if (!isObsolete())
        {
            ScheduleOwner.log(owner, Level.WARNING, new Object[]{"Trading schedule request failed", expectedRequest});
            ScheduleOwner.onScheduleFailed(owner);
        }
    }

    private TradingDay findNextTradingDay(TradingSchedule schedule)
    {
        TradingDay result = null;
        final boolean infuture = ScheduleOwner.getState(owner).isInFuture();
        // The owner's state picks the future-day list or the regular day list, both for the count
        // and for the lookup below.
        final int daysCount = infuture ? schedule.getFutureDayCount() : schedule.getDayCount();
        final int myMaxDays = 7;
        // Caps the scan. A schedule of 10 days checks only indices 0 to 6; one of 3 days checks 0
        // to 2.
        final int maxCount = Math.min(daysCount, myMaxDays);
        final long currentTimeMillis = ContractDetails.currentTimeMillis();
        for (int i = 0; i < maxCount; ++i)
        {
            final TradingDay exDate = infuture ? schedule.getFutureDay(i) : schedule.getDay(i);
            if (exDate != null)
            {
                if (!exDate.isClosed())
                {
                    final long exchangeDateTime = exDate.getOpenTime();
                    // Must be strictly later than now, so a day already open, or opening this very
                    // millisecond, is skipped.
                    if (exchangeDateTime > currentTimeMillis)
                    {
                        return exDate;
                    }
                }
            }
        }

        return result;
    }

    private boolean isObsolete()
    {
        // Compared by reference, so only the identical Contract2 object counts as current, not an
        // equal one.
        final boolean obsolete = expectedRequest != ScheduleOwner.getState(owner).getRequest();
        if (obsolete)
        {
            ScheduleOwner.log(owner, Level.INFO, new Object[]{"Response is obsolete", expectedRequest, ScheduleOwner.getState(owner).getRequest()});
        }

        return obsolete;
    }
}
