/*
 * Serializable holder for the editable fields of one execution row, tied to its RowDetails.
 * fieldByName acts as a single getter and setter keyed by the field's display name, and
 * hasAnyField and hasAllFields report how much of the row is filled. transientFlag is set to true
 * on construction but is not serialized, so it reads false after deserialization.
 */
package talrenex;

import java.io.Serializable;

import jutils.StringUtils;

public class ExecOrderData implements Serializable {
    private static final long serialVersionUID = 1L;

    RowDetails order;
    boolean flag;
    String trader;
    String contraTrader;
    String contraCompany;
    String sector;
    String giveup;
    String notes;
    String quantityValue;
    String priceValue;
    String extra;
    String orderId;
    /** The price last confirmed for the row; other legs of a combo check against it. */
    String confirmedPrice;
    private transient boolean transientFlag;

    public boolean isTransient() {
        return this.transientFlag;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public void setTransient(boolean val) {
        this.transientFlag = val;
    }

    public void setOrderId(String val) {
        this.orderId = val;
    }

    public ExecOrderData( RowDetails order ) {
        this.order = order;
        this.transientFlag = true;
    }

    public RowDetails getOrder() {
        return this.order;
    }

    /**
     * True only for a row that is still transient and whose flag is unset.
     */
    public boolean isEmptyFlag() {
        return this.transientFlag && !this.flag;
    }

    /** Whether the row has any field filled in. */
    public boolean hasAnyField() {
        // Only the eight editable fields count; orderId, extra and confirmedPrice are ignored.
        return StringUtils.isNotEmpty(this.trader) || StringUtils.isNotEmpty(this.contraTrader)
                || StringUtils.isNotEmpty(this.contraCompany) || StringUtils.isNotEmpty(this.sector)
                || StringUtils.isNotEmpty(this.giveup) || StringUtils.isNotEmpty(this.notes)
                || StringUtils.isNotEmpty(this.quantityValue) || StringUtils.isNotEmpty(this.priceValue);
    }

    /**
     * Giveup and notes are optional and are not required here.
     */
    public boolean hasAllFields() {
        return StringUtils.isNotEmpty(this.trader)
                && StringUtils.isNotEmpty(this.contraTrader)
                && StringUtils.isNotEmpty(this.contraCompany)
                && StringUtils.isNotEmpty(this.sector)
                && StringUtils.isNotEmpty(this.quantityValue)
                && StringUtils.isNotEmpty(this.priceValue);
    }

    /**
     * A null val reads the field and a non-null val writes it and returns the new value, so this
     * method cannot set a field back to null. Names match exactly and are case-sensitive; a null
     * or unknown name returns "" and changes nothing. Example: ("Price", "1.5") stores and returns
     * "1.5", and ("Price", null) then returns "1.5".
     */
    public String fieldByName(String name, String val) {
        if( name == null ) {
            return "";
        }else if( name.equals("Trader") ) {
            return val == null? this.trader: (this.trader = val);
        }else if( name.equals("Contra-Trader") ) {
            return val == null? this.contraTrader: (this.contraTrader = val);
        }else if( name.equals("Contra-Company") ) {
            return val == null? this.contraCompany: (this.contraCompany = val);
        }else if( name.equals("Sector") ) {
            return val == null? this.sector: (this.sector = val);
        }else if( name.equals("Quantity") ) {
            return val == null? this.quantityValue: (this.quantityValue = val);
        }else if( name.equals("Price") ) {
            return val == null? this.priceValue: (this.priceValue = val);
        }else if( name.equals("Notes") ) {
            return val == null? this.notes: (this.notes = val);
        }else {
            return name.equals("Giveup")? (val == null? this.giveup: (this.giveup = val)): "";
        }
    }
}
