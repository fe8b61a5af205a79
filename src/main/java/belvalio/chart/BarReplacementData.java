package belvalio.chart;

/**
 * The values the user enters to replace a bar of a chart; NaN volume or VWAP means not given.
 */
public class BarReplacementData {

    /**
     * The prices start at 0, not NaN, so an unset price looks like a zero price.
     */
    private double m_open;
    private double m_high;
    private double m_low;
    private double m_close;
    /**
     * Test these values with Double.isNaN, because comparing NaN with == is always false.
     */
    private double m_volume = Double.NaN;
    private double m_vwap = Double.NaN;

    public double getOpen() { return m_open; }
    public void setOpen(double open) { m_open = open; }
    public double getHigh() { return m_high; }
    public void setHigh(double high) { m_high = high; }
    public double getLow() { return m_low; }
    public void setLow(double low) { m_low = low; }
    public double getClose() { return m_close; }
    public void setClose(double close) { m_close = close; }
    public double getVolume() { return m_volume; }
    public void setVolume(double volume) { m_volume = volume; }
    public double getVwap() { return m_vwap; }
    public void setVwap(double vwap) { m_vwap = vwap; }
}
