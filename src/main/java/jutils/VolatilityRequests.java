package jutils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jclient.ColumnRow;
import jclient.Contract2;

/**
 * The volatility requests of the table columns: which contracts wait for their volatility, with
 * the rows that show it, and the last mouse position that asked for a tooltip.
 */
public final class VolatilityRequests {
    public static final VolatilityRequests INSTANCE = new VolatilityRequests();

    /**
     * Kept in the order contracts were first asked for; each maps to the rows that wait for it.
     */
    private final Map<Contract2, List<ColumnRow>> pending = new LinkedHashMap<Contract2, List<ColumnRow>>();
    private MouseInfo lastMouse;

    private VolatilityRequests() {
    }

    public boolean isLoaded(Contract2 contract) {
        return contract.getVolatilityData().isLoaded();
    }

    /** Asks for the volatility of the contract for the row; a contract already asked for is not asked again. */
    public synchronized void request(Contract2 contract, ColumnRow row) {
        List<ColumnRow> rows = pending.get(contract);
        if (rows == null) {
            rows = new ArrayList<ColumnRow>();
            pending.put(contract, rows);
        }
        // A row asking twice for the same contract is listed once.
        if (!rows.contains(row)) {
            rows.add(row);
        }
    }

    /** The contracts still waiting for their volatility. */
    public synchronized List<Contract2> getPending() {
        // A copy, so callers can iterate while requests come in.
        return new ArrayList<Contract2>(pending.keySet());
    }

    /** The volatility of the contract arrived: it is marked loaded and the rows that asked are returned. */
    public synchronized List<ColumnRow> onLoaded(Contract2 contract) {
        // Marked loaded even when it was never asked for; the result is then an empty list.
        contract.getVolatilityData().setLoaded(true);
        List<ColumnRow> rows = pending.remove(contract);
        // The returned list is no longer held here, so the caller may keep or change it.
        return rows == null ? new ArrayList<ColumnRow>() : rows;
    }

    /** Remembers where the mouse asked for a tooltip last. */
    public synchronized void track(MouseInfo mouse) {
        lastMouse = mouse;
    }

    public synchronized MouseInfo getLastMouse() {
        return lastMouse;
    }
}
