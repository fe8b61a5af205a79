package solleza;

import solleza.calculators.Candle;
import solleza.calculators.LineAdapter;
import solleza.freechartbridge.ChartSeries;

import jclient.AuctionData;

/**
 * Line adapter reading the high values of the data.
 */
class HmdsDataMgrClosure14 extends LineAdapter {

    final HmdsDataMgr manager;

    HmdsDataMgrClosure14(HmdsDataMgr hmdsdatamgr, ChartSeries series)
    {
        super(series);
        manager = hmdsdatamgr;
    }

    @Override
    public double getAuctionValue(AuctionData auctiondata)
    {
        // Auction data carries its own high, so no candle direction is involved here.
        return auctiondata.getHigh();
    }

    @Override
    public double getCandleValue(Candle candle)
    {
        // The open is the upper value of a falling candle, the close otherwise
        if(!HmdsDataMgr.db && candle.isFalling())
        {
            return candle.getOpen();
        }
        // When HmdsDataMgr.db is set the close is returned even for falling candles.
        return candle.getClose();
    }
}
