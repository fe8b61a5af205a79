package feature.pm;

import jclient.AuctionData;

/**
 * The participation monitor data of a bond (tick 370), as the payload carries it; applied to the
 * contract of the market data it arrived on, where the PM columns read it.
 */
public class PmFeature {

    private final byte[] data;

    public PmFeature() {
        this(new byte[0]);
    }

    public PmFeature(byte[] data) {
        this.data = data != null ? data.clone() : new byte[0];
    }

    /** The payload as received. */
    public byte[] getData() {
        return data.clone();
    }

    /** Puts the data on the contract of the market data and tells its listeners. */
    public void apply(AuctionData ad) {
        if (ad.getContract() != null) {
            ad.getContract().setPmFeature(this);
        }
        ad.fireChanged();
    }
}
