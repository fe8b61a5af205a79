package jclient;

import jccp.MarketDataType;

/** Maps generic tick ids to the kind of market data they carry. */
public class MarketDataTypeUtil {

    /** Generic ticks are top-of-book data; null for an invalid (negative) id. */
    public static MarketDataType fromTickId(int tickId) {
        // Every id from 0 up maps to TOP.
        return tickId < 0 ? null : MarketDataType.TOP;
    }
}
