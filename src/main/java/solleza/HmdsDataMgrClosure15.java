package solleza;

import solleza.calculators.Candle;
import solleza.calculators.LineAdapter;
import solleza.freechartbridge.ChartSeries;

import jclient.AuctionData;

/**
 * Line adapter reading the low values of the data.
 */
class HmdsDataMgrClosure15 extends LineAdapter {

    final HmdsDataMgr manager;

    HmdsDataMgrClosure15(HmdsDataMgr hmdsdatamgr, ChartSeries series)
    {
        super(series);
        manager = hmdsdatamgr;
    }

    @Override
    public double getAuctionValue(AuctionData auctiondata)
    {
        // Auction data carries its own low, so no candle direction is involved here.
        return auctiondata.getLow();
    }

    @Override
    public double getCandleValue(Candle candle)
    {
        // The close is the lower value of a falling candle, the open otherwise
        if(!HmdsDataMgr.db && candle.isFalling())
        {
            return candle.getClose();
        }
        // When HmdsDataMgr.db is set the open is returned even for falling candles.
        return candle.getOpen();
    }
}
