package feature.dividends;

import java.util.HashMap;
import java.util.Map;

import jclient.Contract2;

/**
 * The dividend schedules of the session's contracts, by contract id.
 */
public class DividendSchedules {
    /**
     * Keyed by contract id, so a second put for the same id replaces the earlier schedule.
     */
    private final Map<Integer, DividendSchedule> schedules = new HashMap<Integer, DividendSchedule>();

    /** The schedule of the contract; null when none is known. */
    public synchronized DividendSchedule getSchedule(Contract2 contract) {
        return contract != null ? schedules.get(Integer.valueOf(contract.getConid())) : null;
    }

    public synchronized void putSchedule(Contract2 contract, DividendSchedule schedule) {
        // Unlike getSchedule, a null contract throws NullPointerException here.
        schedules.put(Integer.valueOf(contract.getConid()), schedule);
    }
}
