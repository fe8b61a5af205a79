/*
 * Holds one contract's latest bid, ask, last, close and mark prices and reduces them to a single
 * reference price. Every price starts as NaN, which isPriceValid rejects, so an unset side falls
 * through to the next choice. getPreferredPrice, getPreferredUndPrice and getPreferPriceMethod
 * walk the same order of preference (mark, then bid and ask, then last, then close). They differ
 * only in what they return when one quote side is missing. Instances change through setters, and
 * copy gives an independent snapshot with the same conid.
 */
package com.ib.jolt.ref.price;

import com.ib.jolt.ref.contract.ContractID;

public class ContractPrice  {
    
    /**
     * Shared placeholder built on ContractID.INVALID_CONID; all its prices stay NaN until
     * something sets them.
     */
    public static ContractPrice INVALID = new ContractPrice(ContractID.INVALID_CONID);

    private final ContractID conid;
    
    private double bid = Double.NaN;
    private double ask = Double.NaN;
    private double last = Double.NaN;
    private double close = Double.NaN;
    private double mark = Double.NaN;
    /**
     * Stays zero until setMarkTimeStamp is called; the unit is whatever the caller passes.
     */
    private long markTimeStamp = 0;
    /**
     * Package-visible, unlike the other fields, so code in the same package can set it without the
     * setter.
     */
    MarkPriceType markPriceType = MarkPriceType.UNSPECIFIED;
    
    

    public ContractPrice(ContractID conid) {
        this.conid = conid;
    }

    public double getAsk() {
        return ask;
    }

    public void setAsk(double ask) {
        this.ask = ask;
    }

    public double getBid() {
        return bid;
    }

    public void setBid(double bid) {
        this.bid = bid;
    }

    public double getClose() {
        return close;
    }
    
    public void setClose(double close) {
        this.close = close;
    }
    
    public double getLast() {
        return last;
    }
    
    public double getMark() {
        return mark;
    }
    
    public void setLast(double last) {
        this.last = last;
    }
    
    public void setMark(double mark) {
        this.mark = mark;
    }
    
    public MarkPriceType getMarkPriceType() {
        return markPriceType;
    }

    public long getMarkPriceTimeStamp() {
        return markTimeStamp;
    }

    
    @Override
    public String toString() {
        
        // getPreferredPrice is evaluated here, so the printed price follows the same fallback
        // rules.
        return "Contrat " + conid + " price=" + getPreferredPrice() + " bid=" + getBid() + " ask=" + getAsk() + " last=" + getLast() + " close=" + getClose() + " mark="+getMark();
    }
    
    
    public void setMarkTimeStamp(long markTimeStamp) {
        this.markTimeStamp = markTimeStamp;
    }

    public void setMarkPriceType(MarkPriceType markPriceType) {
        this.markPriceType = markPriceType;
    }

    public ContractPrice copy() {
        // Each price and the timestamp is a primitive copied by value; the conid and markPriceType
        // references are shared with the original.
        ContractPrice copy = new ContractPrice(conid);
        copy.bid = bid;
        copy.ask = ask;
        copy.close = close;
        copy.last = last;
        copy.mark = mark;
        copy.markTimeStamp = this.markTimeStamp;
        copy.markPriceType = this.markPriceType;
        return copy;
    }
    
    
    /**
     * Specify whether a price is valid (=true) or invalid (=false)
     * @param price the price to check
     */
    public static boolean isPriceValid(double price) {
        // Double.MAX_VALUE is rejected along with NaN and both infinities; zero counts as valid
        // and any negative value does not.
        if (price==Double.MAX_VALUE) {
            return false;
        } else if (Double.isNaN(price)) {
            return false;
        } else if (Double.isInfinite(price)) {
            return false;
        } else if (price >= 0) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Float overload with the same rules, for prices held as float, such as those returned by
     * Quote.
     */
    public static boolean isPriceValid(float price) {
        if (price==Float.MAX_VALUE) {
            return false;
        } else if (Float.isNaN(price)) {
            return false;
        } else if (Float.isInfinite(price)) {
            return false;
        } else if (price >= 0) {
            return true;
        } else {
            return false;
        }
    }

    public ContractID getConid() {
        return conid;
    }
    
    /**
     * Falls back through mark, the bid/ask mid, a lone side halved, last, then close; close is
     * returned unchecked, so the result can be NaN. Example: bid 10 and ask 12 give 11, while bid
     * 10 with ask NaN gives 5, as if the missing side were zero.
     */
    public double getPreferredPrice() {
        if (isPriceValid(mark)) {
            return mark;
        } else if (isPriceValid(bid)) {
            if (isPriceValid(ask)) {
                return 0.5 * (bid+ask);                
            } else {
                return 0.5 * bid;
            }
        } else if (isPriceValid(ask)) {
            return 0.5 * ask;
        } else if (isPriceValid(last)){
            return last;            
        } else {
            return close;
        }
        
    }
    
    /**
     * Returns the reference price for the (underlying) equity or index: mark price, bid/ask mid, last or close; NEVER 1/2 of bid or ask alone.
     */
    public double getPreferredUndPrice() {        
        if (isPriceValid(mark)) {
            return mark;
        } else if (isPriceValid(bid)) {
            if (isPriceValid(ask)) {
                return 0.5 * (bid+ask);                
            }
        } 
        // Unlike getPreferredPrice, a lone bid or ask is skipped; bid 10 with ask NaN falls
        // through to last, or to close if last is invalid.
        if (isPriceValid(last)){
            return last;            
        } else {
            return close;
        }
    } 
    
    /**
     * Names of the rules that can produce a preferred price; the _0_MID values mean half of one
     * side with the other taken as zero.
     */
    public static enum PreferPriceMethod {
        BID_ASK_MID, BID_ONLY, ASK_ONLY, ASK_0_MID, BID_0_MID, MARK, LAST_ONLY, CLOSE_ONLY
    }
        
    /**
     * Reports which rule yields the current price. A valid mark is matched against values built
     * from bid and ask: mark 11 with bid 10 and ask 12 gives BID_ASK_MID, and mark 5 with bid 10
     * gives BID_0_MID. Any comparison against NaN is false, so a mark with no quote sides gives
     * MARK. Without a valid mark, the branches mirror getPreferredPrice.
     */
    public PreferPriceMethod getPreferPriceMethod() {
        if (isPriceValid(mark)) {
            if (mark==(bid+ask)/2) {
                return PreferPriceMethod.BID_ASK_MID;
            } else if (mark==bid) {
                return PreferPriceMethod.BID_ONLY;
            } else if (mark==ask) {
                return PreferPriceMethod.ASK_ONLY;
            } else if (mark==bid/2) {
                return PreferPriceMethod.BID_0_MID;
            } else if (mark==ask/2) {
                return PreferPriceMethod.ASK_0_MID;
            }    
            return PreferPriceMethod.MARK;        
        
            
        } else if (isPriceValid(bid)) {
            if (isPriceValid(ask)) {
                return PreferPriceMethod.BID_ASK_MID;
            } else {
                return PreferPriceMethod.BID_0_MID;
            }
        } else if (isPriceValid(ask)) {
            return PreferPriceMethod.ASK_0_MID;
        } else if (isPriceValid(last)){
            return PreferPriceMethod.LAST_ONLY;            
        } else  {
            return PreferPriceMethod.CLOSE_ONLY;
        }        
    }
    
}
