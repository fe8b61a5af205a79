package feature.lh;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jclient.AppContext;
import jclient.Contract2;
import jclient.Order;

import jfix.SecDefRequest;

/**
 * The trading schedules known to the session, by contract id, as the trading server gives them. A
 * request for a schedule that is not known yet waits until the schedule is put.
 */
public class TradingSchedules {
    private final Map<Integer, TradingSchedule> schedules = new HashMap<>();
    private final Map<Integer, List<ScheduleListener>> pending = new HashMap<>();

    private static int keyOf(Order order) {
        Contract2 contract = order.getContract();
        // An order without a contract is keyed 0, and that key never leads to a server request.
        return contract == null ? 0 : contract.getConid();
    }

    /** The schedule of the order's contract, or null while it is not known. */
    public synchronized TradingSchedule get(Order order) {
        return schedules.get(keyOf(order));
    }

    /**
     * Asks for the schedule of the order's contract; the listener is told once it is known, or
     * once the trading server has none for it. The first request of a contract (one with an id) asks
     * the server.
     */
    public void request(Order order, ScheduleListener listener) {
        TradingSchedule schedule;
        int key = keyOf(order);
        boolean ask;
        synchronized (this) {
            schedule = schedules.get(key);
            // Decided under the lock, so only the first request of a contract with no answer
            // pending asks the server; later ones only wait in the list.
            ask = schedule == null && key != 0 && !pending.containsKey(key);
            if (schedule == null) {
                List<ScheduleListener> list = pending.computeIfAbsent(key, k -> new ArrayList<>());
                // A listener is kept once per contract, so it is told only once.
                if (!list.contains(listener)) {
                    list.add(listener);
                }
            }
        }
        // Listeners are told outside the lock, so they may call back into this object.
        if (schedule != null) {
            listener.onSchedule(schedule);
        } else if (ask) {
            ask(key);
        }
    }

    /**
     * Asks the trading server for the contract's definition by its id, which carries its trading
     * hours (6850); they are put as its schedule. Without them those who asked are told of the
     * failure, and the next request asks again.
     */
    private void ask(final int conid) {
        // The reply arrives in this callback; with field 6850 present the parsed schedule is put,
        // which also tells the waiting listeners.
        AppContext.getInstance().sendRequest(SecDefRequest.create(null, null, null, conid), this, message -> {
            if (message.hasField(6850)) {
                put(conid, parse(message.getField(6850)));
                return;
            }
            List<ScheduleListener> listeners;
            synchronized (this) {
                // Removing the waiting list also clears the mark that an answer is pending, so the
                // next request asks the server again.
                listeners = pending.remove(conid);
            }
            for (int i = 0; listeners != null && i < listeners.size(); i++) {
                listeners.get(i).onFailure();
            }
        });
    }

    /**
     * The schedule of trading hours as the server writes them: days split by ';', each
     * yyyyMMdd:HHmm-HHmm:HHmm-HHmm (its session, then its liquid hours, in UTC; 2400 is the day's
     * end) or yyyyMMdd:CLOSED.
     */
    static TradingSchedule parse(String hours) {
        TradingSchedule schedule = new TradingSchedule();
        for (String day : hours.split(";")) {
            // Splitting on ':' and '-' gives five parts for a trading day (date, open, close,
            // liquid open, liquid close) and two for yyyyMMdd:CLOSED; anything with fewer than
            // five parts is taken as closed.
            String[] p = day.split("[:-]");
            if (p.length < 5) {
                schedule.addDay(TradingDay.closed(p[0]));
                continue;
            }
            // A malformed date throws DateTimeParseException out of parse.
            long midnight = LocalDate.parse(p[0], DateTimeFormatter.BASIC_ISO_DATE).atStartOfDay(ZoneOffset.UTC)
                    .toInstant().toEpochMilli();
            schedule.addDay(new TradingDay(p[0], at(midnight, p[1]), at(midnight, p[2]), at(midnight, p[3]),
                    at(midnight, p[4])));
        }
        return schedule;
    }

    /** The time HHmm of the day that starts at midnight, in milliseconds. */
    private static long at(long midnight, String time) {
        // E.g. "0930" is 9 × 3,600,000 + 30 × 60,000 = 34,200,000 ms after midnight, and "2400" is
        // 86,400,000, the next midnight. Non-digit text throws NumberFormatException.
        return midnight + Integer.parseInt(time.substring(0, 2)) * 3600000L + Integer.parseInt(time.substring(2)) * 60000L;
    }

    /** Keeps the schedule of a contract and tells those who asked for it. */
    public void put(int conid, TradingSchedule schedule) {
        List<ScheduleListener> listeners;
        synchronized (this) {
            // Replaces any earlier schedule of the contract; the waiting listeners are taken under
            // the lock and told outside it.
            schedules.put(conid, schedule);
            listeners = pending.remove(conid);
        }
        if (listeners != null) {
            for (ScheduleListener listener : listeners) {
                listener.onSchedule(schedule);
            }
        }
    }
}
