package jclient;

/**
 * What the market data of a derivative carries about its underlying: the underlying's historical
 * volatility (a fraction); Double.MAX_VALUE while none came.
 */
public class UnderlyingData {
    /**
     * Double.MAX_VALUE marks that none came, so test for it before using the value as a fraction.
     */
    private double historicalVolatility = Double.MAX_VALUE;

    public double getHistoricalVolatility() {
        return historicalVolatility;
    }

    public void setHistoricalVolatility(double historicalVolatility) {
        this.historicalVolatility = historicalVolatility;
    }
}
