package feature.ad;

/**
 * The tools whose use is tracked when they are opened.
 */
public enum AdToolDescriptor {
    /**
     * The declaration order is the order in which an EnumSet of tools is iterated.
     */
    IBIS,
    FX_TRADER,
    RISK_NAVIGATOR
}
