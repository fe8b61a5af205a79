package solleza.calculators;

import jclient.AuctionData;

import solleza.freechartbridge.ChartSeries;

/**
 * Reads one value of each bar, or of each auction, into a line series.
 */
public abstract class LineAdapter {

    private final ChartSeries series;

    /**
     * Each subclass picks which value of a bar or an auction feeds this one series.
     */
    protected LineAdapter(ChartSeries series) {
        this.series = series;
    }

    public ChartSeries getSeries() { return series; }

    public abstract double getAuctionValue(AuctionData auctionData);

    public abstract double getCandleValue(Candle candle);
}
