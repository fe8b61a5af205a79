/*
 * Checks that a schedule listener tied to one request reports to its owner the first trading day
 * that opens after now. Once the owner has moved on to another request, the listener's replies are
 * dropped.
 */
package solleza;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import feature.lh.TradingDay;
import feature.lh.TradingSchedule;
import jclient.Contract2;
import jutils.ContractDetails;

public class TradingScheduleListenerTest {

    private static final long HOUR = 3600000L;

    @Test
    public void theNextDayThatOpensAheadIsReportedForTheCurrentRequestOnly() {
        long now = ContractDetails.currentTimeMillis();
        TradingSchedule schedule = new TradingSchedule();
        // Today's session is already open, from an hour ago to an hour ahead, and tomorrow is
        // closed. That makes the day opening 47 hours from now the next day to open.
        schedule.addDay(new TradingDay("today", now - HOUR, now + HOUR, now - HOUR, now + HOUR));
        schedule.addDay(TradingDay.closed("tomorrow"));
        TradingDay next = new TradingDay("after", now + 47 * HOUR, now + 55 * HOUR, now + 47 * HOUR, now + 55 * HOUR);
        schedule.addDay(next);
        ScheduleOwner owner = new ScheduleOwner();
        Contract2 request = new Contract2();
        owner.request(request, false);

        TradingScheduleListener listener = new TradingScheduleListener(owner, request);
        listener.onSchedule(schedule);
        assertSame(next, owner.getNextTradingDay());

        // A new request replaces the one the listener was made for, so delivering the same
        // schedule again must leave the next day unset.
        owner.request(new Contract2(), false);
        listener.onSchedule(schedule);
        assertNull("a reply to a replaced request is dropped", owner.getNextTradingDay());
    }
}
