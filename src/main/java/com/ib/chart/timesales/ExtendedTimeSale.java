package com.ib.chart.timesales;

import java.awt.Component;

import jutils.Colors;

/**
 * A Time and Sales row that carries preformatted texts for bid and ask, each with the direction of
 * its last change, and the side of the trade.
 */
public class ExtendedTimeSale extends TimeSale {
    /** The side of the trade: buy, sell or not known. */
    public enum Side {
        BUY,
        SELL,
        UNKNOWN
    }

    private String bidPriceText;
    private String bidSizeText;
    private String askPriceText;
    private String askSizeText;
    private boolean bidPriceRising;
    private boolean bidSizeRising;
    private boolean askPriceRising;
    private boolean askSizeRising;
    /**
     * Starts as UNKNOWN and never becomes null, since setSide maps null to UNKNOWN.
     */
    private Side side = Side.UNKNOWN;

    public ExtendedTimeSale(long time, long sourceId) {
        super(time, sourceId);
    }

    @Override
    public boolean isExtended() {
        return true;
    }

    /**
     * Each text comes with whether its value rose at its last change; these flags are kept apart
     * from the up flags of TimeSale.
     */
    public void setBidTexts(String priceText, boolean priceRising, String sizeText, boolean sizeRising) {
        this.bidPriceText = priceText;
        this.bidPriceRising = priceRising;
        this.bidSizeText = sizeText;
        this.bidSizeRising = sizeRising;
    }

    public void setAskTexts(String priceText, boolean priceRising, String sizeText, boolean sizeRising) {
        this.askPriceText = priceText;
        this.askPriceRising = priceRising;
        this.askSizeText = sizeText;
        this.askSizeRising = sizeRising;
    }

    public void setSide(Side side) {
        this.side = side == null ? Side.UNKNOWN : side;
    }

    public String getBidPriceText() {
        return bidPriceText;
    }

    public String getBidSizeText() {
        return bidSizeText;
    }

    public String getAskPriceText() {
        return askPriceText;
    }

    public String getAskSizeText() {
        return askSizeText;
    }

    public boolean isBidPriceRising() {
        return bidPriceRising;
    }

    public boolean isBidSizeRising() {
        return bidSizeRising;
    }

    public boolean isAskPriceRising() {
        return askPriceRising;
    }

    public boolean isAskSizeRising() {
        return askSizeRising;
    }

    /**
     * False for SELL and for UNKNOWN alike; isSideUnknown tells them apart.
     */
    public boolean isBuySide() {
        return side == Side.BUY;
    }

    public boolean isSideUnknown() {
        return side == Side.UNKNOWN;
    }

    public void paintBidPriceDot(Component dot) {
        paintDot(dot, bidPriceRising);
    }

    public void paintBidSizeDot(Component dot) {
        paintDot(dot, bidSizeRising);
    }

    public void paintAskPriceDot(Component dot) {
        paintDot(dot, askPriceRising);
    }

    public void paintAskSizeDot(Component dot) {
        paintDot(dot, askSizeRising);
    }

    /** A rising value gets the positive colour, a falling one the negative colour. */
    private static void paintDot(Component dot, boolean rising) {
        // There is no neutral colour: a flag never set is false, so that value paints as falling.
        dot.setForeground(rising ? Colors.POSITIVE : Colors.NEGATIVE);
    }
}
