package feature.company;

import jfix.SecurityType;

/**
 * The order the product types of a company are listed in; types not named here come last.
 */
final class CompanyDefaults {
    /**
     * Position in the array is the rank: stock first, combo last.
     */
    private static final SecurityType[] TYPE_ORDER = { SecurityType.STOCK, SecurityType.OPTION,
            SecurityType.FUTURE, SecurityType.FUTURE_OPTION, SecurityType.WARRANT, SecurityType.IOPT,
            SecurityType.CFD, SecurityType.BOND, SecurityType.FUND, SecurityType.MUTUAL_FUND, SecurityType.INDEX,
            SecurityType.CASH, SecurityType.COMBO };

    private CompanyDefaults() {
    }

    static SecurityType[] getTypeOrder() {
        // The array itself is handed out, so a caller changing it changes the order for every
        // caller.
        return TYPE_ORDER;
    }
}
