package com.ib.chart.timesales;

import jmarketrules.MarketRuleContext;

import jutils.StringUtils;

import qmor.tickdot.Tick;
import qmor.tickdot.TickDot;

/**
 * One row of the Time and Sales window: the time, the bid and ask (price, size and a detail text
 * each), the last trade, the volume and the VWAP at that time. The up and down flags compare the
 * row with the row before it, given with follow(); a value that is not known is Double.MAX_VALUE.
 */
public class TimeSale extends TickDot implements Tick {
    /**
     * Every double field starts at this value until it is set.
     */
    private static final double UNSET = Double.MAX_VALUE;

    private final long time;
    private final long sourceId;

    private double bidPrice = UNSET;
    private double bidSize = UNSET;
    private double askPrice = UNSET;
    private double askSize = UNSET;
    private String bidPriceDetail;
    private String bidSizeDetail;
    private String askPriceDetail;
    private String askSizeDetail;
    private double lastPrice = UNSET;
    private double lastSize = UNSET;
    /**
     * Integer.MAX_VALUE marks an unknown volume as UNSET does for doubles.
     */
    private int volume = Integer.MAX_VALUE;
    private int askVolume = Integer.MAX_VALUE;
    private double vwap = UNSET;
    private boolean bbo;
    private boolean error;
    private boolean highlighted;
    private MarketRuleContext priceFormat;

    private TimeSale previous;
    private boolean bidWentUp;
    private boolean askWentUp;
    private boolean bidSizeWentUp;
    private boolean askSizeWentUp;

    /**
     * Only time and sourceId are fixed; everything else can be set later.
     */
    public TimeSale(long time, long sourceId) {
        this.time = time;
        this.sourceId = sourceId;
    }

    public long getTime() {
        return time;
    }

    public long getSourceId() {
        return sourceId;
    }

    /** An extended row carries preformatted texts instead of values. */
    public boolean isExtended() {
        return false;
    }

    public void setBid(double price, double size, String priceDetail, String sizeDetail) {
        this.bidPrice = price;
        this.bidSize = size;
        this.bidPriceDetail = priceDetail;
        this.bidSizeDetail = sizeDetail;
        // Directions are recomputed on each bid or ask change, so setting them before or after
        // follow() gives the same flags. Rows that already follow this one keep the flags they
        // had.
        updateDirections();
    }

    public void setAsk(double price, double size, String priceDetail, String sizeDetail) {
        this.askPrice = price;
        this.askSize = size;
        this.askPriceDetail = priceDetail;
        this.askSizeDetail = sizeDetail;
        updateDirections();
    }

    /**
     * Trades do not change the up flags; only bid and ask do.
     */
    public void setTrade(double lastPrice, double lastSize, int volume, int askVolume, double vwap) {
        this.lastPrice = lastPrice;
        this.lastSize = lastSize;
        this.volume = volume;
        this.askVolume = askVolume;
        this.vwap = vwap;
    }

    /** Sets the row that comes before this one; the up and down flags compare with it. */
    public void follow(TimeSale previous) {
        this.previous = previous;
        updateDirections();
    }

    /** The direction of the last change, kept from the rows before while a value stays the same. */
    private void updateDirections() {
        TimeSale p = previous;
        // With no previous row the value before is UNSET and the carried flag is false.
        bidWentUp = direction(bidPrice, p == null ? UNSET : p.bidPrice, p != null && p.bidWentUp);
        askWentUp = direction(askPrice, p == null ? UNSET : p.askPrice, p != null && p.askWentUp);
        bidSizeWentUp = direction(bidSize, p == null ? UNSET : p.bidSize, p != null && p.bidSizeWentUp);
        askSizeWentUp = direction(askSize, p == null ? UNSET : p.askSize, p != null && p.askSizeWentUp);
    }

    private static boolean direction(double value, double before, boolean wentUp) {
        // Unequal values are compared directly; equal ones, or an invalid one, keep the direction
        // carried from before.
        if (!StringUtils.isValid(value) || !StringUtils.isValid(before) || value == before) {
            return wentUp;
        }
        return value > before;
    }

    /**
     * up picks the sign of the change. Example: with a tick of 0.5, a move from 10 to 10.25 counts
     * and one from 10 to 10.2 does not.
     */
    private static boolean moved(double value, double before, double tickSize, boolean up) {
        if (!StringUtils.isValid(value) || !StringUtils.isValid(before)) {
            return false;
        }
        double change = up ? value - before : before - value;
        // A change of less than half a tick is no move.
        return StringUtils.isValid(tickSize) && tickSize > 0 ? change >= tickSize / 2 : change > 0;
    }

    /**
     * The previous row's price or size of the bid or ask side; UNSET when there is no previous
     * row.
     */
    private double before(boolean bid, boolean size) {
        if (previous == null) {
            return UNSET;
        }
        return bid ? (size ? previous.bidSize : previous.bidPrice) : (size ? previous.askSize : previous.askPrice);
    }

    public double getBidPrice() {
        return bidPrice;
    }

    public double getBidSize() {
        return bidSize;
    }

    public double getAskPrice() {
        return askPrice;
    }

    public double getAskSize() {
        return askSize;
    }

    public String getBidPriceDetail() {
        return bidPriceDetail;
    }

    public String getBidSizeDetail() {
        return bidSizeDetail;
    }

    public String getAskPriceDetail() {
        return askPriceDetail;
    }

    public String getAskSizeDetail() {
        return askSizeDetail;
    }

    public double getLastPrice() {
        return lastPrice;
    }

    public double getLastSize() {
        return lastSize;
    }

    /** The midpoint of bid and ask, or Double.MAX_VALUE when one of them is not known. */
    public double getMidpoint() {
        // Example: bid 10.00 and ask 10.10 give 10.05.
        return StringUtils.isValid(bidPrice) && StringUtils.isValid(askPrice) ? (bidPrice + askPrice) / 2 : UNSET;
    }

    public int getVolume() {
        return volume;
    }

    public int getAskVolume() {
        return askVolume;
    }

    public double getVwap() {
        return vwap;
    }

    /** The market rules the prices of the row are shown with, or null for those of the column. */
    public MarketRuleContext getPriceFormat() {
        return priceFormat;
    }

    public void setPriceFormat(MarketRuleContext priceFormat) {
        this.priceFormat = priceFormat;
    }

    /**
     * Compares with the previous row only, unlike wasBidUp, which carries the last direction
     * through unchanged rows.
     */
    public boolean isBidUp(double tickSize) {
        return moved(bidPrice, before(true, false), tickSize, true);
    }

    public boolean isBidDown(double tickSize) {
        return moved(bidPrice, before(true, false), tickSize, false);
    }

    public boolean isAskUp(double tickSize) {
        return moved(askPrice, before(false, false), tickSize, true);
    }

    public boolean isAskDown(double tickSize) {
        return moved(askPrice, before(false, false), tickSize, false);
    }

    public boolean isBidSizeUp() {
        return moved(bidSize, before(true, true), UNSET, true);
    }

    public boolean isBidSizeDown() {
        return moved(bidSize, before(true, true), UNSET, false);
    }

    public boolean isAskSizeUp() {
        return moved(askSize, before(false, true), UNSET, true);
    }

    public boolean isAskSizeDown() {
        return moved(askSize, before(false, true), UNSET, false);
    }

    /** True when the bid price and size are those of the row before. */
    public boolean isBidUnchanged() {
        // Exact double comparison; always false for a row with no previous one.
        return previous != null && bidPrice == previous.bidPrice && bidSize == previous.bidSize;
    }

    public boolean isAskUnchanged() {
        return previous != null && askPrice == previous.askPrice && askSize == previous.askSize;
    }

    /** Whether the bid price went up at its last change. */
    public boolean wasBidUp() {
        return bidWentUp;
    }

    public boolean wasAskUp() {
        return askWentUp;
    }

    public boolean wasBidSizeUp() {
        return bidSizeWentUp;
    }

    public boolean wasAskSizeUp() {
        return askSizeWentUp;
    }

    /** Bid equal to ask. */
    public boolean isLocked() {
        // Only the bid is checked for validity; when it equals the ask, both are that same known
        // value.
        return StringUtils.isValid(bidPrice) && bidPrice == askPrice;
    }

    /** Bid above ask. */
    public boolean isCrossed() {
        return StringUtils.isValid(bidPrice) && StringUtils.isValid(askPrice) && bidPrice > askPrice;
    }

    /** Whether the trade was at the best bid or offer. */
    public boolean isBbo() {
        return bbo;
    }

    public void setBbo(boolean bbo) {
        this.bbo = bbo;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    /** Whether the row is highlighted in the column. */
    public boolean isHighlighted(Object column) {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }
}
