package feature.mdbuttons;

import jclient.AuctionData;

/**
 * Tells which mode a contract's market data is shown in.
 */
public final class MarketDataMode {

    private MarketDataMode() {
    }

    /** True when the market data is frozen (the last values kept after the market closed). */
    public static boolean isFrozen(AuctionData data) {
        // Null data is never frozen.
        return data != null && data.isFrozen();
    }
}
