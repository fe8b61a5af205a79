package jfix;

/**
 * The kind of a cross order.
 */
public enum FixCrossType {
    OPEN,
    CLOSE,
    /**
     * SOLICITATION and FACILITATION are the kinds CostUtil.isCostEligible excludes; any new kind
     * is eligible unless added there.
     */
    SOLICITATION,
    FACILITATION
}
