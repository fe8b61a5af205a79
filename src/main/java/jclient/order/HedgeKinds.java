package jclient.order;

import jclient.HedgeKind;

/**
 * The kinds of hedge an order can carry, as order code names them; the values are those of
 * HedgeKind.
 */
public final class HedgeKinds {
    /**
     * These are the same references as the HedgeKind constants, so identity comparisons with
     * either hold.
     */
    public static final HedgeKind NONE = HedgeKind.NONE;
    public static final HedgeKind DELTA = HedgeKind.DELTA;
    public static final HedgeKind BETA = HedgeKind.BETA;
    public static final HedgeKind FOREX = HedgeKind.FOREX;
    public static final HedgeKind PAIR = HedgeKind.PAIR;

    private HedgeKinds() {
    }
}
