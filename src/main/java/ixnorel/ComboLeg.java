package ixnorel;

import jclient.ExemptReason;

/**
 * One leg of a combo order as the user entered it: the contract id, ratio and side, a limit price
 * of its own (Double.MAX_VALUE for none), its open/close code, the short sale origin and hedge
 * type, the exchange it is hedged on and its short sale exemption.
 */
public class ComboLeg {
    /**
     * The contract id, ratio and side are fixed at construction; the other fields are set later
     * through the setters.
     */
    private final int conId;
    private final int ratio;
    private final char side;
    /**
     * Double.MAX_VALUE means the leg has no limit of its own.
     */
    private double limit = Double.MAX_VALUE;
    private int openClose;
    /**
     * The origin defaults to '0' until it is set.
     */
    private char origin = '0';
    private int hedgeType;
    private String exchange;
    private String symbol;
    /**
     * The flag starts as NONE, and the setter keeps it that way for null, so getShortFlag never
     * returns null.
     */
    private ExemptReason shortFlag = ExemptReason.NONE;

    public ComboLeg(int conId, int ratio, char side) {
        this.conId = conId;
        this.ratio = ratio;
        this.side = side;
    }

    public int getConId() {
        return conId;
    }

    public int getRatio() {
        return ratio;
    }

    public char getSide() {
        return side;
    }

    public double getLimit() {
        return limit;
    }

    public void setLimit(double limit) {
        this.limit = limit;
    }

    public int getOpenClose() {
        return openClose;
    }

    public void setOpenClose(int openClose) {
        this.openClose = openClose;
    }

    public char getOrigin() {
        return origin;
    }

    public void setOrigin(char origin) {
        this.origin = origin;
    }

    public int getHedgeType() {
        return hedgeType;
    }

    public void setHedgeType(int hedgeType) {
        this.hedgeType = hedgeType;
    }

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public ExemptReason getShortFlag() {
        return shortFlag;
    }

    public void setShortFlag(ExemptReason shortFlag) {
        // Null is stored as NONE so readers need no null check.
        this.shortFlag = shortFlag == null ? ExemptReason.NONE : shortFlag;
    }

    @Override
    public String toString() {
        // The text starts with a space so it can be appended to other text. An unset limit prints
        // as 1.7976931348623157E308.
        return " [conid=" + conId + " ratio=" + ratio + " side=" + side + " limit=" + limit + " openClose=" + openClose
                + " origin=" + origin + " hedgeType=" + hedgeType + " exchange=" + exchange + "]";
    }
}
