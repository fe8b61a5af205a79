package jclient.page;

import jfix.SecurityType;

/**
 * A contract as a search lists it; the same as jfix.ContractDescription, with the expiry, strike
 * and right of a derivative and the detail and extra text shown after it.
 */
public class ContractDescription extends jfix.ContractDescription {
    /**
     * The derivative fields start unset: null for expiry, detail and extra, 0.0 for strike and the
     * zero char for right.
     */
    private String expiry;
    private double strike;
    private char right;
    private String detail;
    private Object extra;

    public ContractDescription(int conid, String symbol, SecurityType secType, String exchange, String currency,
            String qualifier, String typeList) {
        // The derivative fields are not constructor arguments; set them afterwards.
        super(conid, symbol, secType, exchange, currency, qualifier, typeList);
    }

    public String getExpiry() {
        return expiry;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public double getStrike() {
        return strike;
    }

    public void setStrike(double strike) {
        this.strike = strike;
    }

    public char getRight() {
        return right;
    }

    public void setRight(char right) {
        this.right = right;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }
}
