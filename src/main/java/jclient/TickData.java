package jclient;

import jccp.MarketDataType;

import torlerel.MovingAverageTickTag;
import torlerel.TickTag;

/**
 * Reads the value of a tick tag for a contract: a moving average from the contract's column
 * values, any other tag from the tick values of its live data.
 */
public class TickData {

    public Object getValue(TickTag tag, Contract2 contract) {
        if (tag == null || contract == null) {
            return null;
        }
        if (tag instanceof MovingAverageTickTag) {
            // Moving averages come from the column values, even when the contract has no live
            // data.
            return contract.getColumnValues().getMovingAverage(((MovingAverageTickTag) tag).getKey());
        }
        AuctionData data = contract.getAuctionData();
        // Other tags read the TOP info by effective tag; without live data the value is null.
        return data == null ? null : TickTag.getInfo(data, MarketDataType.TOP).getValue(tag.getEffectiveTag());
    }
}
