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
        // Copied in and out, so neither the sender nor a reader can change the stored payload. A
        // null payload becomes empty.
        this.data = data != null ? data.clone() : new byte[0];
    }

    /** The payload as received. */
    public byte[] getData() {
        return data.clone();
    }

    /** Puts the data on the contract of the market data and tells its listeners. */
    public void apply(AuctionData ad) {
        // Without a contract the data is not stored anywhere, but listeners are still told.
        if (ad.getContract() != null) {
            ad.getContract().setPmFeature(this);
        }
        ad.fireChanged();
    }

    // The quotes the monitor shows; Double.MAX_VALUE marks one not delivered.
    private double bondaBidPrice = Double.MAX_VALUE;
    private double bondaAskPrice = Double.MAX_VALUE;
    private double bondaBidSize = Double.MAX_VALUE;
    private double bondaAskSize = Double.MAX_VALUE;
    private double tomsBidPrice = Double.MAX_VALUE;
    private double tomsAskPrice = Double.MAX_VALUE;
    private double tomsBidSize = Double.MAX_VALUE;
    private double tomsAskSize = Double.MAX_VALUE;
    private double competitiveBid = Double.MAX_VALUE;
    private double competitiveAsk = Double.MAX_VALUE;
    private java.awt.Color bidColor;
    private java.awt.Color askColor;

    public void setBondaQuote(double bidPrice, double bidSize, double askPrice, double askSize) {
        // The parameters run bid price, bid size, ask price, ask size, which is not the order of
        // the fields.
        bondaBidPrice = bidPrice;
        bondaBidSize = bidSize;
        bondaAskPrice = askPrice;
        bondaAskSize = askSize;
    }

    public void setTomsQuote(double bidPrice, double bidSize, double askPrice, double askSize) {
        tomsBidPrice = bidPrice;
        tomsBidSize = bidSize;
        tomsAskPrice = askPrice;
        tomsAskSize = askSize;
    }

    /** The competitive quote with the colours its sides are drawn in (null for the default). */
    public void setCompetitiveQuote(double bid, double ask, java.awt.Color bidColor, java.awt.Color askColor) {
        competitiveBid = bid;
        competitiveAsk = ask;
        this.bidColor = bidColor;
        this.askColor = askColor;
    }

    public double getBidValue() {
        // The raw value: Double.MAX_VALUE when not delivered, so callers must test for it.
        return bondaBidPrice;
    }

    public double getAskValue() {
        return bondaAskPrice;
    }

    public double getCompetitiveBidValue() {
        return competitiveBid;
    }

    public double getCompetitiveAskValue() {
        return competitiveAsk;
    }

    public Object getBidPrice(jclient.Contract2 contract) {
        return price(bondaBidPrice, contract);
    }

    public Object getAskPrice(jclient.Contract2 contract) {
        return price(bondaAskPrice, contract);
    }

    /**
     * The contract is unused; sizes are printed the same for every contract.
     */
    public Object getBidSize(jclient.Contract2 contract) {
        return size(bondaBidSize);
    }

    public Object getAskSize(jclient.Contract2 contract) {
        return size(bondaAskSize);
    }

    public Object getTomsBidPrice(jclient.Contract2 contract) {
        return price(tomsBidPrice, contract);
    }

    public Object getTomsAskPrice(jclient.Contract2 contract) {
        return price(tomsAskPrice, contract);
    }

    public Object getTomsBidSize(jclient.Contract2 contract) {
        return size(tomsBidSize);
    }

    public Object getTomsAskSize(jclient.Contract2 contract) {
        return size(tomsAskSize);
    }

    public Object getCompetitiveBid(jclient.Contract2 contract) {
        return price(competitiveBid, contract);
    }

    public Object getCompetitiveAsk(jclient.Contract2 contract) {
        return price(competitiveAsk, contract);
    }

    /**
     * The competitive quote as "bid / ask", a missing side left empty. Once the column is sorted
     * by competitiveness, a bond without a competitive side shows nothing.
     */
    public Object getCompetitiveQuote(jclient.Contract2 contract, boolean competitiveOnly) {
        Object bid = getCompetitiveBid(contract);
        Object ask = getCompetitiveAsk(contract);
        // With both sides missing the result is " / ", unless competitiveOnly is set, which gives
        // null. A bid alone shows as "<bid> / ".
        if (bid == null && ask == null && competitiveOnly) {
            return null;
        }
        return (bid != null ? bid : "") + " / " + (ask != null ? ask : "");
    }

    public java.awt.Color getBidColor() {
        return bidColor;
    }

    public java.awt.Color getAskColor() {
        return askColor;
    }

    /** The colour of the competitive quote: its bid side's, else its ask side's; none while not sorted. */
    public java.awt.Color getCompetitiveQuoteColor(boolean competitive) {
        if (!competitive) {
            return null;
        }
        // When both sides have a colour, the bid's colour is used.
        return bidColor != null ? bidColor : askColor;
    }

    private static Object price(double value, jclient.Contract2 contract) {
        // An exact match with the marker, so a real quote of Double.MAX_VALUE would also read as
        // missing.
        if (value == Double.MAX_VALUE) {
            return null;
        }
        // Without a contract, a default PriceFormatter is used.
        return contract != null ? contract.getPriceFormatter().format(value, contract)
                : new jclient.PriceFormatter().format(value);
    }

    private static Object size(double value) {
        // Truncated toward zero: 12.7 shows as 12.
        return value == Double.MAX_VALUE ? null : String.valueOf((long) value);
    }
}
