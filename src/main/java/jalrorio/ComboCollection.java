package jalrorio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import elrelin.Contract2;

// Stand-in: the spread legs come from the session's contracts, not from the definition server.
/**
 * The contracts a spread template's legs are chosen from: those of the session matching the
 * symbol, type, exchange and any expiry, strike and right given. The leg fields that read it load
 * their choices again when it is refreshed.
 */
class ComboCollection implements Iterable<Contract2> {
    private final String exchange;
    private final String comboType;
    private final List<Contract2> contracts = new ArrayList<Contract2>();
    private final List<LegField> fields = new ArrayList<LegField>();

    /**
     * exchange is the default that load uses when it is given an empty exchange.
     */
    ComboCollection(String exchange, String comboType) {
        this.exchange = exchange;
        this.comboType = comboType;
    }

    /** The kind of combo the legs make. */
    String getComboType() {
        return comboType;
    }

    void addField(LegField field) {
        fields.add(field);
    }

    private static String expiryOf(Contract2 c) {
        return c instanceof jclient.Contract2 ? ((jclient.Contract2) c).getExpiry() : null;
    }

    private static String strikeOf(Contract2 c) {
        return LegContracts.strikeText(c.getStrike());
    }

    /**
     * Blank wanted text matches anything, a null value included. Otherwise the trimmed text must
     * equal the value exactly, so a null value never matches.
     */
    private static boolean matches(String wanted, String value) {
        return wanted == null || wanted.trim().isEmpty() || wanted.trim().equals(value);
    }

    /**
     * Loads the contracts of the symbol; an empty type, exchange (the collection's own when
     * empty), expiry, strike, right, currency or trading class takes any. True when one is found.
     */
    synchronized boolean load(String symbol, String secType, String exchange, String expiry, String strike, String right,
            String currency, String tradingClass) {
        // Only an empty string falls back to the collection's exchange. Text of spaces is passed
        // on and then matches any exchange through matches.
        String onExchange = exchange == null || exchange.isEmpty() ? this.exchange : exchange;
        // A null symbol matches no contract. The trading class is compared with the contract's
        // full symbol.
        return LegContracts.fill(contracts, c -> symbol != null && symbol.equals(c.getSymbol())
                && (secType == null || secType.isEmpty() || (c.getSecType() != null && secType.equals(c.getSecType().getCode())))
                && matches(onExchange, c.getExchange()) && matches(expiry, c.getExpiry())
                && matches(strike, strikeOf(c)) && matches(right, String.valueOf(c.getRight()))
                && matches(currency, c.getCurrency()) && matches(tradingClass, c.getFullSymbol()));
    }

    /**
     * Makes the two legs of a calendar spread at the strike and right: the contract expiring on
     * the first expiry, then the one on the second. An expiry that is no date throws
     * NumberFormatException.
     */
    synchronized void addCombo(String symbol, String secType, String exchange, String strike, String right,
            String currency, String tradingClass, String firstExpiry, String secondExpiry) {
        // These parses only reject an expiry that is not a whole number before the contracts are
        // touched. A null expiry throws NullPointerException here. The parsed numbers are dropped.
        Long.parseLong(firstExpiry.trim());
        Long.parseLong(secondExpiry.trim());
        // Loaded with any expiry, so both expiries are still there for keepSpread to choose from.
        load(symbol, secType, exchange, "", strike, right, currency, tradingClass);
        LegContracts.keepSpread(contracts, firstExpiry, secondExpiry, ComboCollection::expiryOf);
    }

    /** The values the leg column (expiry, strike or right) takes among the contracts, sorted. */
    synchronized Object[] getValues(String column) {
        TreeSet<String> values = new TreeSet<String>();
        for (Contract2 c : contracts) {
            // The column is compared with its translated title in NAMES, so callers must pass that
            // title.
            if (ColumnFlags.NAMES[ColumnFlags.EXPIRY].equals(column)) {
                // Contracts that are not jclient.Contract2 have no expiry and add nothing to this
                // column.
                if (expiryOf(c) != null) {
                    values.add(expiryOf(c));
                }
            } else if (ColumnFlags.NAMES[ColumnFlags.STRIKE].equals(column)) {
                values.add(strikeOf(c));
            } else if (ColumnFlags.NAMES[ColumnFlags.RIGHT].equals(column)) {
                values.add(String.valueOf(c.getRight()));
            }
        }
        return values.toArray();
    }

    synchronized void add(Contract2 contract) {
        if (contract != null) {
            contracts.add(contract);
        }
    }

    synchronized void remove(Contract2 contract) {
        contracts.remove(contract);
    }

    /** The leg fields reading the collection offer its values again. */
    void refresh() {
        // A copy is iterated so that a field's reload may add fields without breaking the loop.
        // This method does not take the collection's lock.
        for (LegField field : new ArrayList<LegField>(fields)) {
            field.reload();
        }
    }

    synchronized Contract2 get(int index) {
        return contracts.get(index);
    }

    synchronized int size() {
        return contracts.size();
    }

    @Override
    public synchronized Iterator<Contract2> iterator() {
        // The caller walks a snapshot, so adds and removes made meanwhile neither disturb nor show
        // in its iteration.
        return new ArrayList<Contract2>(contracts).iterator();
    }
}
