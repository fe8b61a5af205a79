package feature.roe;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import jfix.SecurityType;

/**
 * The groups of instruments rapid order entry is set up for, each with the security types it
 * covers.
 */
public enum SpeedType {
    STOCKS(SecurityType.STOCK, SecurityType.WARRANT, SecurityType.CFD),
    OPTIONS(SecurityType.OPTION),
    /**
     * Futures options belong to this group, not to OPTIONS.
     */
    FUTURES(SecurityType.FUTURE, SecurityType.FUTURE_OPTION),
    BONDS(SecurityType.BOND);

    private final Set<SecurityType> secTypes;

    SpeedType(SecurityType... types) {
        // Unmodifiable, so no caller can change a set that every user of the group shares.
        secTypes = Collections.unmodifiableSet(new HashSet<SecurityType>(Arrays.asList(types)));
    }

    public Set<SecurityType> secTypes() {
        return secTypes;
    }
}
