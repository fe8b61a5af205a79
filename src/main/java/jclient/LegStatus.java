package jclient;

import jalrorio.ComboLegs;

/**
 * The status code of each leg of a combo order, by leg position; a leg with no report has code 0.
 */
public class LegStatus {
    private final Order order;
    private int[] codes = new int[0];

    public LegStatus(Order order) {
        this.order = order;
    }

    /** The codes, one per leg of the order. */
    public synchronized int[] getCodes() {
        ComboLegs legs = order.getComboLegs();
        int count = legs == null ? 0 : legs.size();
        // The array only grows. It is padded with zeros up to the leg count, so legs without a
        // report read 0.
        if (codes.length < count) {
            codes = java.util.Arrays.copyOf(codes, count);
        }
        // A copy, so callers cannot change the stored codes.
        return codes.clone();
    }

    /** Takes the status code reported for the leg at the position. */
    public synchronized void setCode(int leg, int code) {
        // A leg past the end grows the array to leg + 1: leg 4 with 2 codes gives 5, and the new
        // ones are 0. A negative leg throws.
        if (leg >= codes.length) {
            codes = java.util.Arrays.copyOf(codes, leg + 1);
        }
        codes[leg] = code;
    }
}
