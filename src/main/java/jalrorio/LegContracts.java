package jalrorio;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import jclient.AppContext;
import jclient.Contract2;

import jfix.SecurityType;

/**
 * The option contracts a template panel's legs are chosen from: those of the session that match
 * the symbol, right and any expiry, strike and exchange given; the leg columns offer their values.
 */
public class LegContracts {
    private final List<Contract2> contracts = new ArrayList<Contract2>();

    /**
     * Loads the options of the symbol with the right ("CALL" or "PUT"); an empty expiry, strike,
     * exchange or trading class takes any. True when at least one option matches.
     */
    public synchronized boolean load(String symbol, String tradingClass, String exchange, String expiry, String strike,
            String right, double multiplier, String currency) {
        contracts.clear();
        char rightCode = right == null || right.isEmpty() ? 0 : right.charAt(0);
        for (Contract2 c : AppContext.getInstance().getContractStore().getContracts()) {
            if (c.getSecType() != SecurityType.OPTION || symbol == null || !symbol.equals(c.getSymbol())) {
                continue;
            }
            if ((rightCode != 0 && Character.toUpperCase(c.getRight()) != rightCode)
                    || !matches(expiry, c.getExpiry())
                    || !matches(exchange, c.getExchange())
                    || !matches(currency, c.getCurrency())
                    || !matches(tradingClass, c.getFullSymbol())
                    || (strike != null && !strike.isEmpty() && !strike.equals(strikeText(c.getStrike())))
                    || (multiplier > 0 && c.getMultiplier() > 0 && c.getMultiplier() != multiplier)) {
                continue;
            }
            contracts.add(c);
        }
        return !contracts.isEmpty();
    }

    private static boolean matches(String wanted, String value) {
        return wanted == null || wanted.isEmpty() || wanted.equals(value);
    }

    private static String strikeText(double strike) {
        return strike == Math.rint(strike) ? String.valueOf((long) strike) : String.valueOf(strike);
    }

    /** The values the leg column (expiry, strike or right) takes among the options loaded, sorted. */
    public synchronized Object[] getChoices(String column) {
        TreeSet<String> values = new TreeSet<String>();
        for (Contract2 c : contracts) {
            if (ColumnFlags.NAMES[ColumnFlags.EXPIRY].equals(column)) {
                values.add(String.valueOf(c.getExpiry()));
            } else if (ColumnFlags.NAMES[ColumnFlags.STRIKE].equals(column)) {
                values.add(strikeText(c.getStrike()));
            } else if (ColumnFlags.NAMES[ColumnFlags.RIGHT].equals(column)) {
                values.add(String.valueOf(c.getRight()));
            }
        }
        return values.toArray();
    }

    public synchronized Contract2 get(int index) {
        return contracts.get(index);
    }

    public synchronized int size() {
        return contracts.size();
    }
}
