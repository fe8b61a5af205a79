package feature.lh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jclient.Contract2;
import jclient.Order;

/**
 * The trading schedules known to the session, by contract id. A request for a schedule that is
 * not known yet waits until the schedule is put.
 */
public class TradingSchedules {
    private final Map<Integer, TradingSchedule> schedules = new HashMap<>();
    private final Map<Integer, List<ScheduleListener>> pending = new HashMap<>();

    private static int keyOf(Order order) {
        Contract2 contract = order.getContract();
        return contract == null ? 0 : contract.getConid();
    }

    /** The schedule of the order's contract, or null while it is not known. */
    public synchronized TradingSchedule get(Order order) {
        return schedules.get(keyOf(order));
    }

    /**
     * Asks for the schedule of the order's contract; the listener is told once it is known. The
     * trading server sends no trading hours and takes orders at any hour, so a contract that trades
     * there (one with a contract id) and has no schedule put trades around the clock.
     */
    public void request(Order order, ScheduleListener listener) {
        TradingSchedule schedule;
        synchronized (this) {
            int key = keyOf(order);
            schedule = schedules.get(key);
            if (schedule == null && key != 0) {
                schedule = new TradingSchedule();
                schedule.addDay(new TradingDay("", Long.MIN_VALUE, Long.MAX_VALUE - 1, Long.MIN_VALUE, Long.MAX_VALUE - 1));
                schedules.put(key, schedule);
            }
            if (schedule == null) {
                List<ScheduleListener> list = pending.computeIfAbsent(key, k -> new ArrayList<>());
                if (!list.contains(listener)) {
                    list.add(listener);
                }
                return;
            }
        }
        listener.onSchedule(schedule);
    }

    /** Keeps the schedule of a contract and tells those who asked for it. */
    public void put(int conid, TradingSchedule schedule) {
        List<ScheduleListener> listeners;
        synchronized (this) {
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
