package jfa.profiles.clearing;

import java.util.ArrayList;
import java.util.List;

import jfix.SecurityType;

/**
 * The clearing defaults of one profile or account.
 */
public class AllocationClearingDefaultList {
    private final List<AllocationClearingDefault> defaults = new ArrayList<>();

    public int size() {
        return defaults.size();
    }

    public boolean isEmpty() {
        return defaults.isEmpty();
    }

    /** The default at the index, or null past the end of the list. */
    public AllocationClearingDefault getDefault(int index) {
        // Negative indices give null as well.
        return index >= 0 && index < defaults.size() ? defaults.get(index) : null;
    }

    public void add(AllocationClearingDefault value) {
        defaults.add(value);
    }

    /**
     * Unlike getDefault, an index out of range throws.
     */
    public void remove(int index) {
        defaults.remove(index);
    }

    public void replace(AllocationClearingDefault old, AllocationClearingDefault replacement) {
        // Found by equals, which AllocationClearingDefault leaves as identity. A replacement for
        // an entry not in the list is appended.
        int index = defaults.indexOf(old);
        if (index >= 0) {
            defaults.set(index, replacement);
        } else {
            defaults.add(replacement);
        }
    }

    /** The default for exactly this type and symbol, else the first that applies to them, or null. */
    public AllocationClearingDefault findDefault(SecurityType type, String symbol) {
        AllocationClearingDefault found = null;
        // An exact symbol wins over a blank one listed earlier. With [STOCK blank, STOCK "IBM"],
        // "IBM" gets the second default and "MSFT" the first. A null symbol finds only
        // blank-symbol defaults.
        for (AllocationClearingDefault value : defaults) {
            if (value.appliesTo(type, symbol)) {
                if (symbol != null && symbol.equals(value.getSymbol())) {
                    return value;
                }
                if (found == null) {
                    found = value;
                }
            }
        }
        return found;
    }

    public AllocationClearingDefault find(SecurityType type, String symbol) {
        return findDefault(type, symbol);
    }

    /** A copy whose defaults are copies too. */
    public AllocationClearingDefaultList copy() {
        AllocationClearingDefaultList copy = new AllocationClearingDefaultList();
        for (AllocationClearingDefault value : defaults) {
            copy.add(value.copy());
        }
        return copy;
    }
}
