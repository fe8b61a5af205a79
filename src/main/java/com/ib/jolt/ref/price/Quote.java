/*
 * Base for a contract's quotes, where priceType is a bit set saying which of bid, ask, last and
 * close the quote carries, and subclasses supply the values. serialize writes conid, priceType,
 * markPrice, timeStamp and markPriceType joined by "@", then a subclass suffix. valueOf splits on
 * "@" and picks the subclass from the priceType bits. Equality uses conid, priceType and
 * markPriceType, while hashCode uses only conid, so equal quotes always hash alike.
 */
package com.ib.jolt.ref.price;

import com.ib.jolt.ref.contract.ContractID;

public abstract class Quote {
    /**
     * One bit per side; a priceType of 3 (BID_MASK | ASK_MASK) marks a two-sided quote.
     */
    public static final int BID_MASK   = 1;
    public static final int ASK_MASK   = 1<<1;
    public static final int LAST_MASK  = 1<<2;
    public static final int CLOSE_MASK = 1<<3;
    
    public static final String TAG = "Qt";
    

    private final ContractID conid;
    private int priceType;
    /**
     * Stays NaN until setMarkPrice is called; unlike most fields, it can change after
     * construction.
     */
    private double markPrice = Double.NaN;
    private final long timeStamp;
    private final MarkPriceType markPriceType;
    
    public abstract float getBidPrice();
    public abstract float getAskPrice();
    public abstract float getLastPrice();    
    public abstract float getClosePrice();
    
    protected abstract String serializeSpecific();
    
    /**
     * priceType stays 0 here, so every has* method returns false until setPriceType is called.
     */
    public Quote(ContractID conid) {
        this.conid = conid;
        this.timeStamp = 0;
        this.markPriceType = MarkPriceType.UNSPECIFIED;
    }
    
    public Quote(ContractID conid, int priceType) {
        this.conid = conid;
        this.priceType = priceType;
        this.timeStamp = 0;
        this.markPriceType = MarkPriceType.UNSPECIFIED;
    }
    
    public Quote(ContractID conid, int priceType, MarkPriceType markPriceType, long timeStamp) {
        this.conid = conid;
        this.priceType = priceType;
        this.timeStamp = timeStamp;
        this.markPriceType = markPriceType;
     }
    
    public long getTimeStamp() {
        return this.timeStamp;
    }
    
    
    public MarkPriceType markPriceType() {
        return this.markPriceType;
    }
    
    
    public MarkPriceType getMarkPriceType() {
        return markPriceType();
    }
    @Override
    public String toString() {
        String s = conid + ":";
        
        if ( (priceType & BID_MASK) > 0) {
            s = s + " BID=" + getBidPrice();
        }
        if ( (priceType & ASK_MASK) > 0) {
            s = s + " ASK=" + getAskPrice(); 
        }
        if ( (priceType & LAST_MASK) > 0) {
            s = s + " LAST=" + getLastPrice(); 
        }
        if ( (priceType & CLOSE_MASK) > 0) {
            s = s + " CLOSE=" + getClosePrice(); 
        }
        
        s = s + " | " + this.priceType + " | " + markPriceType + " | " + markPrice ;
               
        return s;
    }

    public ContractID getConid() {
        return conid;
    }

    public int getPriceType() {
        return priceType;
    }
    
    public boolean hasBid() {
        return (priceType&BID_MASK)!= 0;
    }
    
    public boolean hasAsk() {
        return (priceType&ASK_MASK)!= 0;
    }
    
    public boolean hasLast() {
        return (priceType&LAST_MASK)!= 0;
    }
    
    public boolean hasClose() {
        return (priceType&CLOSE_MASK)!= 0;
    }

    protected void setPriceType(int priceType) {
        this.priceType = priceType;
    }
    
    
    public double getMarkPrice() {
        return markPrice;
    }
    
    public void setMarkPrice(double markPrice) {
        this.markPrice = markPrice;
    }
    
    @Override
    public int hashCode() {
        // Only conid is hashed; equals requires the same conid reference, so equal quotes share a
        // hash code.
        return conid.hashCode();
    }

    @Override
    public boolean equals(Object object) {
        // Strict equality check
        if ( object == this) {
            return true;
        }
        else if ( object instanceof Quote) {
            Quote quote = (Quote) object;
            // conid is compared by reference, so distinct ContractID objects never match here,
            // whatever ContractID.equals says; markPrice and timeStamp are ignored.
            return quote.conid==conid && quote.priceType==priceType && quote.markPriceType==markPriceType; 
        }
        return false;
    }
    
    // Serialization
    public final String serialize() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.getConid()).append("@");
        sb.append(this.getPriceType()).append("@");
        sb.append(this.getMarkPrice()).append("@");
        sb.append(this.getTimeStamp()).append("@");
        sb.append(this.markPriceType);
        // Comes after the five fixed fields; PriceQuote's suffix starts with "@", so valueOf sees
        // it as one more element.
        sb.append(this.serializeSpecific());
        return sb.toString();    
    } 
    
    
    public static Quote valueOf(String quoteStr) {
        // Fields must come in the order serialize writes them; a missing element throws
        // ArrayIndexOutOfBoundsException, and a malformed number throws NumberFormatException.
        String[] vals = quoteStr.split("@");
        int idx = 0;
        final ContractID conid = ContractID.valueOf(vals[idx++]);
        final int priceType = Integer.parseInt(vals[idx++]);
        final double markPrice = Double.valueOf(vals[idx++]);
        final long timeStamp = Long.valueOf(vals[idx++]);
        final MarkPriceType markPriceType = MarkPriceType.valueOf(vals[idx++]);
        
        Quote quote = null;
        // The all-four check must run before the bid-and-ask check, because a priceType of 15 also
        // covers both bid and ask; this branch uses only conid and timeStamp.
        if (isPriceTypeCoveringTypes(priceType, new int[]{BID_MASK, ASK_MASK, CLOSE_MASK, LAST_MASK})) {
            quote = new FrozenOptUndQuote(conid, timeStamp);
        } else if (isPriceTypeCoveringTypes(priceType, new int[] {BID_MASK, ASK_MASK})) {
            // Reads two floats after the mark price type; a priceType of 7 also lands here,
            // because the last bit is not checked.
            float bid = Float.parseFloat(vals[idx]);
            float ask = Float.parseFloat(vals[idx+1]);
            quote = new BidAskQuote(conid, bid, ask, markPriceType, timeStamp);
        } else {           
            // Any other value, such as 1 or 5, becomes a PriceQuote with one price shared by the
            // flagged sides.
            quote = new PriceQuote(conid, Float.parseFloat(vals[idx]), priceType, markPriceType, timeStamp);
        }
        
        // markPrice is not a constructor argument, so it is restored here for every subclass.
        quote.setMarkPrice(markPrice);
        
        return quote;
    }

    
    /**
     * Returns true when every bit listed in priceTypes is set in priceType; an empty list yields
     * true.
     */
    private static boolean isPriceTypeCoveringTypes(int priceType, int[] priceTypes) {
        for (int type:priceTypes) {
            if ((priceType & type)==0) {
                return false;
            }
        }
        return true;            
        
    } 

}
