package jclient;

/**
 * The volume and price statistics of a contract: its volume rate, average volumes and the high
 * and low prices over 13, 26 and 52 weeks. Values not received are Integer.MAX_VALUE (volumes)
 * and Double.MAX_VALUE (prices), which format as empty text.
 */
public class VolumeStatistics {
    /**
     * Unlike the other fields, rate starts at 0, not at a no-value marker.
     */
    private double rate;
    /**
     * Integer.MAX_VALUE marks a volume not received; the format methods test it with
     * AuctionData.isValid before formatting.
     */
    private int averageVolume = Integer.MAX_VALUE;
    private int averageFxVolume = Integer.MAX_VALUE;
    /**
     * Double.MAX_VALUE marks a price not received; all six week prices start with it.
     */
    private double week13High = Double.MAX_VALUE;
    private double week13Low = Double.MAX_VALUE;
    private double week26High = Double.MAX_VALUE;
    private double week26Low = Double.MAX_VALUE;
    private double week52High = Double.MAX_VALUE;
    private double week52Low = Double.MAX_VALUE;

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public int getAverageVolume() {
        return averageVolume;
    }

    public void setAverageVolume(int averageVolume) {
        this.averageVolume = averageVolume;
    }

    public int getAverageFxVolume() {
        return averageFxVolume;
    }

    public void setAverageFxVolume(int averageFxVolume) {
        this.averageFxVolume = averageFxVolume;
    }

    public double getWeek13High() {
        return week13High;
    }

    public void setWeek13High(double week13High) {
        this.week13High = week13High;
    }

    public double getWeek13Low() {
        return week13Low;
    }

    public void setWeek13Low(double week13Low) {
        this.week13Low = week13Low;
    }

    public double getWeek26High() {
        return week26High;
    }

    public void setWeek26High(double week26High) {
        this.week26High = week26High;
    }

    public double getWeek26Low() {
        return week26Low;
    }

    public void setWeek26Low(double week26Low) {
        this.week26Low = week26Low;
    }

    public double getWeek52High() {
        return week52High;
    }

    public void setWeek52High(double week52High) {
        this.week52High = week52High;
    }

    public double getWeek52Low() {
        return week52Low;
    }

    public void setWeek52Low(double week52Low) {
        this.week52Low = week52Low;
    }

    public String formatAverageVolume(VolumeFormatType type) {
        // A volume not received gives an empty string, never null.
        return AuctionData.isValid(averageVolume) ? trader.common.VolumeText.format(null, averageVolume, type) : "";
    }

    public String formatAverageFxVolume(VolumeFormatType type) {
        return AuctionData.isValid(averageFxVolume) ? trader.common.VolumeText.format(null, averageFxVolume, type) : "";
    }

    public String formatWeek13High(ContractPriceFormat format) {
        return formatPrice(week13High, format);
    }

    public String formatWeek13Low(ContractPriceFormat format) {
        return formatPrice(week13Low, format);
    }

    public String formatWeek26High(ContractPriceFormat format) {
        return formatPrice(week26High, format);
    }

    public String formatWeek26Low(ContractPriceFormat format) {
        return formatPrice(week26Low, format);
    }

    public String formatWeek52High(ContractPriceFormat format) {
        return formatPrice(week52High, format);
    }

    public String formatWeek52Low(ContractPriceFormat format) {
        return formatPrice(week52Low, format);
    }

    /**
     * Shared by all six week high and low formatters; the price format is called only for a valid
     * price, so the marker never reaches it.
     */
    private static String formatPrice(double price, ContractPriceFormat format) {
        return AuctionData.isValid(price) ? format.format(price) : "";
    }

    /**
     * Starts at Double.MAX_VALUE, the same no-value marker as the prices.
     */
    private double lastValue = Double.MAX_VALUE;

    /** The typical day's price range as a fraction of the close, as the statistics last gave it. */
    public double getLastValue() {
        return lastValue;
    }

    public void setLastValue(double lastValue) {
        this.lastValue = lastValue;
    }
}
