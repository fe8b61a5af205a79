package trader.option.combo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import jclient.Contract2;

import jfix.OrderUtil;

import jutils.StringUtils;

/**
 * One leg row of the option combo builder. The user narrows the leg down by expiry, strike,
 * put/call, multiplier and trading class; the model hands in the option definitions that match
 * the expiry and strike, and the leg's contract is the one left when the choice is unique.
 * A leg made from an option contract is filled and can't be changed.
 */
public class ComboLeg {

    /** Right code of a leg whose put/call is not chosen. */
    public static final char NO_RIGHT = '2';

    /**
     * Fixed at construction. A filled leg ignores new expiries, strikes, put/call choices and new
     * definitions.
     */
    private final boolean filled;
    private Contract2 contract;
    private ExpiryItem expiry;
    /**
     * Double.MAX_VALUE marks that no strike is chosen; isSet and getStrike rely on this.
     */
    private double strike = Double.MAX_VALUE;
    private char right = NO_RIGHT;
    private String multiplier;
    private String tradingClass;
    private double ratio = 1;
    private OrderUtil action = OrderUtil.BUY;
    private boolean duplicate;
    private List<Contract2> candidates = Collections.emptyList();

    /**
     * @param contract an option gives a filled leg; the underlying or null gives an empty leg
     */
    public ComboLeg(Contract2 contract) {
        // A strike of 0, or a right of 0 or NO_RIGHT, means the contract is not an option, so the
        // leg starts empty.
        this.filled = contract != null && contract.getStrike() != 0 && contract.getRight() != NO_RIGHT
                && contract.getRight() != 0;
        if (filled) {
            this.contract = contract;
            this.expiry = new ExpiryItem(contract);
            this.strike = contract.getStrike();
            this.right = contract.getRight();
        }
    }

    public Contract2 getContract() {
        return contract;
    }

    public boolean isFilled() {
        return filled;
    }

    /** True while no expiry is chosen, so there is nothing to match. */
    public boolean isEmpty() {
        return expiry == null;
    }

    /** The strike can be chosen once the expiry is. */
    public boolean isEnabled() {
        return expiry != null;
    }

    /** The put/call can be chosen once expiry and strike are. */
    public boolean isSet() {
        return expiry != null && strike != Double.MAX_VALUE;
    }

    public ExpiryItem getExpiry() {
        return expiry;
    }

    /** Chooses the expiry; the strike and the rest are chosen again. True when it changed. */
    public boolean matchesExpiry(ExpiryItem value) {
        // A null or unchanged expiry changes nothing. A new expiry resets the strike and every
        // later choice, because the matches depend on it.
        if (filled || value == null || value.equals(expiry)) {
            return false;
        }
        expiry = value;
        strike = Double.MAX_VALUE;
        clearChoice();
        return true;
    }

    /** The chosen strike, or Double.MAX_VALUE when none is. */
    public double getStrike() {
        return strike;
    }

    public boolean setStrike(Double value) {
        // Compares the unboxed value. A new strike clears put/call and the candidates until
        // setContracts supplies new matches.
        if (filled || value == null || value == strike) {
            return false;
        }
        strike = value;
        clearChoice();
        return true;
    }

    public char getRight() {
        return right;
    }

    public boolean setPutCall(char value) {
        // Put/call keeps the multiplier and trading class, and re-picks from the same candidates.
        if (filled || value == right) {
            return false;
        }
        right = value;
        selectContract();
        return true;
    }

    /** The multipliers among the matching options. */
    public String[] getMultipliers() {
        Set<String> set = new TreeSet<>();
        for (Contract2 c : candidatesForRight()) {
            // Formatted so that 100.0 and 100 give the single entry "100". The TreeSet sorts these
            // as strings.
            set.add(formatMultiplier(c.getMultiplier()));
        }
        return set.toArray(new String[0]);
    }

    public boolean setMultiplier(String value) {
        if (StringUtils.areEqual(value, multiplier)) {
            return false;
        }
        multiplier = value;
        selectContract();
        return true;
    }

    /** The trading classes among the matching options. */
    public String[] getTradingClasses() {
        Set<String> set = new TreeSet<>();
        for (Contract2 c : candidatesForRight()) {
            if (c.getTradingClass() != null) {
                set.add(c.getTradingClass());
            }
        }
        return set.toArray(new String[0]);
    }

    public boolean setTradingClass(String value) {
        if (StringUtils.areEqual(value, tradingClass)) {
            return false;
        }
        tradingClass = value;
        selectContract();
        return true;
    }

    public double getRatio() {
        return ratio;
    }

    public boolean setRatio(double value) {
        // Zero, negative or unchanged ratios are refused.
        if (value <= 0 || value == ratio) {
            return false;
        }
        ratio = value;
        return true;
    }

    public OrderUtil getAction() {
        return action;
    }

    public void setAction(OrderUtil action) {
        this.action = action;
    }

    public boolean isDuplicate() {
        return duplicate;
    }

    public void setDuplicate(boolean duplicate) {
        this.duplicate = duplicate;
    }

    /** Takes the option definitions that match the leg's expiry and strike, and picks from them. */
    public void setContracts(List matches) {
        if (filled) {
            return;
        }
        List<Contract2> list = new ArrayList<>();
        // Every element must be a Contract2, or the cast throws. A null list throws
        // NullPointerException.
        for (Object o : matches) {
            list.add((Contract2) o);
        }
        // Replaces the earlier candidates completely.
        candidates = list;
        selectContract();
    }

    /** Picks the contract again from the matching options, for example after new definitions. */
    public void refresh() {
        if (!filled) {
            selectContract();
        }
    }

    /**
     * Everything chosen after the strike belongs to the old candidates, so all of it is cleared.
     */
    private void clearChoice() {
        right = NO_RIGHT;
        multiplier = null;
        tradingClass = null;
        contract = null;
        candidates = Collections.emptyList();
    }

    private List<Contract2> candidatesForRight() {
        if (filled) {
            // A filled leg's only candidate is its own contract.
            return Collections.singletonList(contract);
        }
        List<Contract2> list = new ArrayList<>();
        for (Contract2 c : candidates) {
            // While no right is chosen, puts and calls both count.
            if (right == NO_RIGHT || c.getRight() == right) {
                list.add(c);
            }
        }
        return list;
    }

    /** The leg's contract is the only matching option left after every choice, if any. */
    private void selectContract() {
        Contract2 found = null;
        int count = 0;
        for (Contract2 c : candidatesForRight()) {
            if (multiplier != null && !multiplier.equals(formatMultiplier(c.getMultiplier()))) {
                continue;
            }
            if (tradingClass != null && !tradingClass.equals(c.getTradingClass())) {
                continue;
            }
            found = c;
            count++;
        }
        // A contract is set only when a right is chosen and exactly one candidate survives.
        // Example: two calls with multipliers 100 and 10 give null until the multiplier "100" is
        // chosen.
        contract = count == 1 && right != NO_RIGHT ? found : null;
    }

    static String formatMultiplier(double value) {
        // Whole values drop the decimal: 100.0 gives "100", while 2.5 stays "2.5".
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
