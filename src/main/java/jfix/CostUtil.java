package jfix;

import java.util.Locale;

/**
 * Exchange names as orders and requests carry them: SMART routing, wildcards, empty names.
 */
public final class CostUtil {
    /**
     * Used both as the default exchange and as the prefix that marks SMART routing.
     */
    public static final String SMART_NAME = "SMART";
    /** The names that stand for any exchange. */
    private static final String[] WILDCARDS = {"*", "ANYEXCH"};

    private CostUtil() { }

    /** The name trimmed and in capitals; null gives "". */
    public static String normalizeExchange(String exchange) {
        // Locale.US keeps the capitals independent of the default locale. Null, "" and blanks all
        // give "".
        return exchange == null ? "" : exchange.trim().toUpperCase(Locale.US);
    }

    /** The exchange to ask for: the name given, or SMART when none is. */
    public static String resolveExchange(String exchange) {
        String name = normalizeExchange(exchange);
        // Example: " smart " gives "SMART", and null or "  " gives "SMART" too.
        return name.length() == 0 ? SMART_NAME : name;
    }

    /** A named exchange can take triggered orders; an empty name cannot. */
    public static boolean isEligible(String exchange) {
        return !isInvalid(exchange);
    }

    /**
     * True for null, "" or whitespace only.
     */
    public static boolean isInvalid(String exchange) {
        return normalizeExchange(exchange).length() == 0;
    }

    /** The clearing rules that apply to the contract, in their order; none without rules. */
    /** The cost options of orders for the contract: its clearing options; none without a contract. */
    public static java.util.List getCosts(jclient.Contract2 contract) {
        return getClearingOptions(contract);
    }

    /**
     * A new list on each call, in the rule set's index order; empty, never null, when the contract
     * or its rules are null.
     */
    public static java.util.List getClearingOptions(jclient.Contract2 contract) {
        java.util.List options = new java.util.ArrayList();
        feature.clearing.ClearingRuleSet rules = contract == null ? null : contract.getClearingRules();
        if (rules != null) {
            for (int i = 0; i < rules.size2(); i++) {
                options.add(rules.getRule(i));
            }
        }
        return options;
    }

    public static boolean isSmart(String exchange) {
        // Exact match after normalizing: "SMARTNASDAQ" is not SMART here, though isSmartRouted
        // accepts it.
        return SMART_NAME.equals(normalizeExchange(exchange));
    }

    /** SMART itself or one of its variants (SMART, SMARTNASDAQ, ...). */
    public static boolean isCost(String exchange) {
        return isSmartRouted(exchange);
    }

    /** Cost may be considered for a plain order, not for a facilitation or solicitation cross. */
    public static boolean isCostEligible(FixCrossType subType) {
        // OPEN, CLOSE and a null sub type all count as eligible.
        return subType != FixCrossType.FACILITATION && subType != FixCrossType.SOLICITATION;
    }

    /** An exchange a quote entry cannot be on: one of the names that stand for any exchange. */
    public static boolean isExcluded(String exchange) {
        return isWildcardExchange(exchange);
    }

    public static boolean isSmartRouted(String exchange) {
        // Prefix match: "smartnasdaq" counts, as does any name that starts with SMART.
        return normalizeExchange(exchange).startsWith(SMART_NAME);
    }

    public static boolean isWildcardExchange(String exchange) {
        String name = normalizeExchange(exchange);
        // Compared after normalizing, so " anyexch " matches.
        for (String wildcard : WILDCARDS) {
            if (wildcard.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /** Pre-open re-routing is a SMART routing option: only SMART routed orders can take it. */
    public static boolean isPreOpenExchange(String exchange) {
        return isSmartRouted(exchange);
    }

    /** A SMART routed request is priced on the primary exchange of the contract. */
    public static boolean usesPrimaryExchange(String exchange) {
        return isSmartRouted(exchange);
    }
}
