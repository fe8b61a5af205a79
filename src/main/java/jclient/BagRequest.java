package jclient;

import jalrorio.ComboLegs;

/**
 * Asks for the definition of a combo (bag) made of the legs.
 */
public class BagRequest extends SecDefRequest {
    private final ComboLegs legs;

    public BagRequest(String symbol, ComboLegs legs) {
        // Every bag request goes to SMART as a BAG security type, whatever the legs hold.
        super(symbol, "SMART", jfix.SecurityType.BAG, 0);
        this.legs = legs;
    }

    public ComboLegs getLegs() {
        return legs;
    }
}
