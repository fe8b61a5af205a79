package feature.lh;

import java.util.ArrayList;
import java.util.List;

import jutils.ContractDetails;

/**
 * The trading days of a contract, from today on, and those of its future session.
 */
public class TradingSchedule {
    /**
     * Days stay in the order they were added; parse adds them as the server lists them.
     */
    private final List<TradingDay> days = new ArrayList<>();
    private final List<TradingDay> futureDays = new ArrayList<>();

    public void addDay(TradingDay day) {
        days.add(day);
    }

    public void addFutureDay(TradingDay day) {
        futureDays.add(day);
    }

    public int getDayCount() {
        return days.size();
    }

    public TradingDay getDay(int index) {
        return days.get(index);
    }

    public int getFutureDayCount() {
        return futureDays.size();
    }

    public TradingDay getFutureDay(int index) {
        return futureDays.get(index);
    }

    /** Whether the time falls in the trading session of one of the days. */
    public boolean isTradingHours(ContractDetails time) {
        // True when any day contains the time; closed days never match, and a schedule with no
        // days gives false.
        long t = time.getTimeInMillis();
        for (TradingDay day : days) {
            if (day.isTrading(t)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the time falls in the liquid hours of one of the days. */
    public boolean isLiquidHours(ContractDetails time) {
        // Same search as isTradingHours, over the liquid range of each day.
        long t = time.getTimeInMillis();
        for (TradingDay day : days) {
            if (day.isLiquid(t)) {
                return true;
            }
        }
        return false;
    }
}
