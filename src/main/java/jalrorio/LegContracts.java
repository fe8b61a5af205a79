/*
 * Chooses the contracts of template legs from the session's contract store. Every load or define
 * clears the single contracts list and refills it through fill, with a filter built from the given
 * symbol, type, right, expiry, strike, exchange and currency, where null or empty values match
 * anything. getChoices, get and size then read that list, and defineSpread narrows a define result
 * down to the two calendar legs with keepSpread. The list is accessed in synchronized methods, and
 * the lock is re-entrant, so define can call load.
 */
package jalrorio;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.function.Function;
import java.util.function.Predicate;

import jclient.AppContext;
import jclient.Contract2;

import jfix.OptionRight;
import jfix.SecurityType;

// Stand-in: the option chains come from the session's contracts, not from the definition server.
/**
 * The option contracts a template panel's legs are chosen from: those of the session that match
 * the symbol, right and any expiry, strike and exchange given; the leg columns offer their values.
 */
public class LegContracts {
    /**
     * Holds only the result of the latest load or define, which replaces it entirely.
     */
    private final List<Contract2> contracts = new ArrayList<Contract2>();

    /**
     * Loads the options of the symbol with the right ("CALL" or "PUT"); an empty expiry, strike,
     * exchange or trading class takes any. True when at least one option matches.
     */
    public synchronized boolean load(String symbol, String tradingClass, String exchange, String expiry, String strike,
            String right, double multiplier, String currency) {
        // The symbol must be equal (a null symbol matches nothing), the trading class is compared
        // with the full symbol, the type is fixed to OPTION, and a multiplier of 0 takes any.
        return fill(contracts, c -> symbol != null && symbol.equals(c.getSymbol())
                && matches(tradingClass, c.getFullSymbol())
                && matches(c, SecurityType.OPTION, right, expiry, exchange, currency, strike, multiplier));
    }

    /**
     * Loads the contracts of the type (any symbol, expiry, strike or right when empty); the
     * multiplier is given as text, empty for any. True when at least one is found.
     */
    public synchronized boolean load(SecurityType type, String symbol, String exchange, String expiry, String strike,
            String right, String multiplier, String currency) {
        double wantedMultiplier = parseMultiplier(multiplier);
        return fill(contracts, c -> matches(symbol, c.getSymbol())
                && matches(c, type, right, expiry, exchange, currency, strike, wantedMultiplier));
    }

    /** The multiplier the text gives; 0 (any) when it is empty or no number. */
    private static double parseMultiplier(String multiplier) {
        try {
            // Example: " 100 " gives 100.0, while "" and "x" both give 0.
            return multiplier == null || multiplier.trim().isEmpty() ? 0 : Double.parseDouble(multiplier.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Whether the contract is of the type, the right, the expiry, exchange, currency and strike
     * given, and of the multiplier when both it and the contract's are above 0; a null type or an
     * empty value takes any.
     */
    private static boolean matches(Contract2 c, SecurityType type, String right, String expiry, String exchange,
            String currency, String strike, double multiplier) {
        char rightCode = rightCode(right);
        // Each clause rejects a mismatch, and the result is their joint negation. Example: right
        // "PUT", strike "95" and multiplier 100 accept a put struck at 95.0 whose multiplier is
        // 100 or 0, but reject one with multiplier 50.
        return !((type != null && c.getSecType() != type)
                || (rightCode != 0 && c.getRight() != rightCode)
                || !matches(expiry, c.getExpiry()) || !matches(exchange, c.getExchange())
                || !matches(currency, c.getCurrency())
                || (strike != null && !strike.isEmpty() && !strike.equals(strikeText(c.getStrike())))
                || (multiplier > 0 && c.getMultiplier() > 0 && c.getMultiplier() != multiplier));
    }

    /** Fills the list with the session's contracts the filter takes, in the store's order; true when any is. */
    static boolean fill(List<? super Contract2> list, Predicate<Contract2> filter) {
        // Clearing first means a filter that takes nothing leaves the list empty, with none of the
        // earlier contracts.
        list.clear();
        for (Contract2 c : AppContext.getInstance().getContractStore().getContracts()) {
            if (filter.test(c)) {
                list.add(c);
            }
        }
        return !list.isEmpty();
    }

    /**
     * Keeps the two legs of a calendar spread of the contracts: the first expiring on the first
     * expiry, then the first other one expiring on the second; none unless both are found. True
     * when both are kept.
     */
    static <C> boolean keepSpread(List<C> contracts, String firstExpiry, String secondExpiry,
            Function<? super C, String> expiryOf) {
        C first = null;
        C second = null;
        for (C c : contracts) {
            // Because of the else, one contract fills at most one leg. Example: with expiries B,
            // A, B and wanted A then B, the first element becomes the second leg and the second
            // element the first leg, and the list ends as A then B whatever the input order. Only
            // the wanted expiries are trimmed, not the contracts' own.
            if (first == null && firstExpiry.trim().equals(expiryOf.apply(c))) {
                first = c;
            } else if (second == null && secondExpiry.trim().equals(expiryOf.apply(c))) {
                second = c;
            }
        }
        // The list is emptied in every case, and with a leg missing it stays empty and false is
        // returned.
        contracts.clear();
        if (first != null && second != null) {
            contracts.add(first);
            contracts.add(second);
        }
        return contracts.size() == 2;
    }

    /**
     * The right as the contracts hold it: "CALL" (or "C") the call, "PUT" (or "P") the put, any
     * other its first letter; 0 for an empty right, which takes any.
     */
    private static char rightCode(String right) {
        // Example: "CALL" and "C" give OptionRight.CALL, "PUT" and "P" give OptionRight.PUT, and
        // "X" gives the character X.
        return right == null || right.isEmpty() ? 0
                : right.startsWith("C") ? OptionRight.CALL : right.startsWith("P") ? OptionRight.PUT : right.charAt(0);
    }

    private static boolean matches(String wanted, String value) {
        // Null and empty both match anything; otherwise the match is exact and case sensitive, and
        // a null value never matches a given one.
        return wanted == null || wanted.isEmpty() || wanted.equals(value);
    }

    /** The strike as the leg columns show it: a whole strike without decimals. */
    static String strikeText(double strike) {
        // Example: 100.0 gives "100" and 102.5 gives "102.5", so a strike given as "100" matches a
        // whole strike.
        return strike == Math.rint(strike) ? String.valueOf((long) strike) : String.valueOf(strike);
    }

    /** The values the leg column (expiry, strike or right) takes among the options loaded, sorted. */
    public synchronized Object[] getChoices(String column) {
        // The TreeSet removes duplicates and sorts the texts; a column name that is none of the
        // three gives an empty array.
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

    /** The same as getChoices. */
    public Object[] getItems(String column) {
        return getChoices(column);
    }

    /**
     * Loads the contracts a template defines: for a covered write the options of the symbol with
     * the right, the expiry and the strike given (an empty one takes any); for a calendar spread
     * every contract of the symbol but its stock. True when any is found.
     */
    public synchronized boolean define(SecurityType kind, String localSymbol, String exchange, String expiry,
            String strike, String right, String symbol, String currency) {
        // A covered write uses the option load with localSymbol as trading class and multiplier 0,
        // so the multiplier is not checked.
        if (kind == SecurityType.coveredWrite) {
            return load(symbol, localSymbol, exchange, expiry, strike, right, 0, currency);
        }
        // Every other kind ignores strike and right at this step and keeps each non-stock contract
        // of the symbol that matches the expiry, exchange and currency.
        return fill(contracts, c -> symbol != null && symbol.equals(c.getSymbol()) && c.getSecType() != SecurityType.STOCK
                && matches(expiry, c.getExpiry()) && matches(exchange, c.getExchange())
                && matches(currency, c.getCurrency()));
    }

    /**
     * Defines the two legs of a calendar spread: the contract of the symbol expiring on the first
     * expiry, then the one expiring on the second. Both must be found for the spread to have its
     * two legs; an expiry that is no date throws NumberFormatException.
     */
    public synchronized boolean defineSpread(SecurityType kind, String localSymbol, String exchange, String strike,
            String right, String symbol, String currency, String firstExpiry, String secondExpiry) {
        // Only checks that both expiries are whole numbers; the parsed values are not kept.
        Long.parseLong(firstExpiry.trim());
        Long.parseLong(secondExpiry.trim());
        // The empty expiry loads the contracts of every expiry, and the next two steps narrow them
        // down.
        define(kind, localSymbol, exchange, "", strike, right, symbol, currency);
        // Drops contracts with another right or strike; type, expiry, exchange and currency are
        // passed as any, and multiplier 0 skips that check.
        contracts.removeIf(c -> !matches(c, null, right, "", "", "", strike, 0));
        // Legs are matched by the exact expiry text, so the contracts' expiries must equal the
        // trimmed arguments.
        return keepSpread(contracts, firstExpiry, secondExpiry, Contract2::getExpiry);
    }

    /** The same as get. */
    public Contract2 getLeg(int index) {
        return get(index);
    }

    public synchronized Contract2 get(int index) {
        return contracts.get(index);
    }

    public synchronized int size() {
        return contracts.size();
    }
}
