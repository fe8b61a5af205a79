package feature.clearing;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A named list of clearing options a rule set is built from; some codes are flagged, and a
 * flagged primary option gives a rule of its own.
 */
public class TickFlags {
    private final String name;
    private final List options;
    private final Set flagged;

    public TickFlags(String name, List options, Set flaggedCodes) {
        this.name = name;
        // Options and flagged codes are copied, so later changes to the caller's list or set do
        // not reach this object. A null list or set throws.
        this.options = new ArrayList(options);
        this.flagged = new HashSet(flaggedCodes);
    }

    public String getName() {
        return name;
    }

    public int size() {
        return options.size();
    }

    public ClearingOption get(int i) {
        return (ClearingOption) options.get(i);
    }

    public boolean hasFlag(String code) {
        return flagged.contains(code);
    }

    /** True when an option has the code. */
    public boolean contains(String code) {
        for (int i = 0; i < options.size(); i++) {
            // A null code matches no option, not even one whose code is null.
            if (code != null && code.equals(get(i).getCode())) {
                return true;
            }
        }
        return false;
    }
}
