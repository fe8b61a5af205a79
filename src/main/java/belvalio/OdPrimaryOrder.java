/*
 * Holds default parameters for a primary order. Most price-related fields are
 * PriceTypeQuantityUnit values built from a price type, a number and a unit; the rest are sizes,
 * amounts, an adjusted order type string and flags. Every field has a non-null initial value, so
 * getters return usable objects until a setter stores something else. copyTo copies all nineteen
 * fields into another instance, and isSameAs compares the same nineteen, so a new field has to be
 * added to both. hasAnyLimitSet checks four of the numeric fields.
 */
package belvalio;

import jclient.PriceType;

import syvivio.OrderType;

import jutils.StringUtils;

import mivalia.DontObfuscate;

import trader.order.Unit;

public class OdPrimaryOrder implements DontObfuscate
{
	public boolean isReverseBidAsk() {
		return m_reverseBidAsk;
	}
	public PriceTypeQuantityUnit getLimit() {
		return m_limit;
	}
	public PriceTypeQuantityUnit getStop() {
		return m_stop;
	}
	public PriceTypeQuantityUnit getStopLimit() {
		return m_stopLimit;
	}
	public PriceTypeQuantityUnit getRelativeLimit() {
		return m_relativeLimit;
	}
	public PriceTypeQuantityUnit getTouchedTrigger() {
		return m_touchedTrigger;
	}
	public int getInitComponentSize() {
		return m_initComponentSize;
	}
	public int getSubComponentSize() {
		return m_subComponentSize;
	}
	public double getPriceIncrement() {
		return m_priceIncrement;
	}
	public double getProfitTaker() {
		return m_profitTaker;
	}
	public boolean isRestoreSize() {
		return m_restoreSize;
	}
	public String getAdjustedOrderType() {
		return m_adjustedOrderType;
	}
	public OrderType getAdjustedOrderKind() {
		// The type is stored as a string and converted on every call, so this method and
		// getAdjustedOrderType always agree; copyTo and isSameAs work on the string, not on the
		// OrderType.
		return OrderType.fromFixString(m_adjustedOrderType);
	}
	
	public PriceTypeQuantityUnit getAdjustedTrigger() {
		return m_adjustedTrigger;
	}
	public PriceTypeQuantityUnit getAdjustedStop() {
		return m_adjustedStop;
	}
	public PriceTypeQuantityUnit getAdjustedStopLimit() {
		return m_adjustedStopLimit;
	}
	public double getAdjustedTrailingAmount() {
		return m_adjustedTrailingAmount;
	}
	
	public void setReverseBidAsk(boolean m_reverseBidAsk) {
		// The parameter shadows the field, so this. is what makes the assignment reach the field.
		// Setters here store the given reference, so the caller and this order share that object.
		this.m_reverseBidAsk = m_reverseBidAsk;
	}
	public void setLimit(PriceTypeQuantityUnit m_limit) {
		this.m_limit = m_limit;
	}
	public void setStop(PriceTypeQuantityUnit m_stop) {
		this.m_stop = m_stop;
	}
	public void setStopLimit(PriceTypeQuantityUnit m_stopLimit) {
		this.m_stopLimit = m_stopLimit;
	}
	public void setRelativeLimit(PriceTypeQuantityUnit m_relativeLimit) {
		this.m_relativeLimit = m_relativeLimit;
	}
	public void setTouchedTrigger(PriceTypeQuantityUnit m_touchedTrigger) {
		this.m_touchedTrigger = m_touchedTrigger;
	}
	public void setInitComponentSize(int m_initComponentSize) {
		this.m_initComponentSize = m_initComponentSize;
	}
	public void setSubComponentSize(int m_subComponentSize) {
		this.m_subComponentSize = m_subComponentSize;
	}
	public void setPriceIncrement(double m_priceIncrement) {
		this.m_priceIncrement = m_priceIncrement;
	}
	public void setProfitTaker(double m_profitTaker) {
		this.m_profitTaker = m_profitTaker;
	}
	public void setRestoreSize(boolean m_restoreSize) {
		this.m_restoreSize = m_restoreSize;
	}
	public void setAdjustedOrderType(String m_adjustedOrderType) {
		this.m_adjustedOrderType = m_adjustedOrderType;
	}
	public void setAdjustedStop(PriceTypeQuantityUnit m_adjustedStop) {
		this.m_adjustedStop = m_adjustedStop;
	}
	public void setAdjustedTrigger(PriceTypeQuantityUnit m_adjustedTrigger) {
		this.m_adjustedTrigger = m_adjustedTrigger;
	}
	public void setAdjustedStopLimit(PriceTypeQuantityUnit m_adjustedStopLimit) {
		this.m_adjustedStopLimit = m_adjustedStopLimit;
	}
	public void setAdjustedTrailingAmount(double v) {
		m_adjustedTrailingAmount = v;
	}

	/** True when the default prices are worked out from the market on the order's side. */
	public boolean isAuto() {
		return m_auto;
	}
	public void setAuto(boolean auto) {
		m_auto = auto;
	}
	public PriceTypeQuantityUnit getPeggedLimit() {
		return m_peggedLimit;
	}
	public void setPeggedLimit(PriceTypeQuantityUnit peggedLimit) {
		m_peggedLimit = peggedLimit;
	}
	public PriceTypeQuantityUnit getAux() {
		return m_aux;
	}
	public void setAux(PriceTypeQuantityUnit aux) {
		m_aux = aux;
	}

	private boolean m_auto = true;
	/**
	 * Each instance starts with these price types, numbers and units from the declarations, before
	 * any setter runs.
	 */
	private PriceTypeQuantityUnit m_peggedLimit = new PriceTypeQuantityUnit(PriceType.NONE, 0, Unit.AMOUNT);
	private PriceTypeQuantityUnit m_aux = new PriceTypeQuantityUnit(PriceType.NONE, 0, Unit.AMOUNT);
	private boolean m_reverseBidAsk = true;
	private PriceTypeQuantityUnit m_limit = new PriceTypeQuantityUnit(PriceType.ASK, 0, Unit.AMOUNT);
	private PriceTypeQuantityUnit m_stop = new PriceTypeQuantityUnit(PriceType.LIMIT, 1, Unit.AMOUNT);
	private PriceTypeQuantityUnit m_stopLimit = new PriceTypeQuantityUnit(PriceType.STOP, .03, Unit.AMOUNT);
	private PriceTypeQuantityUnit m_relativeLimit = new PriceTypeQuantityUnit(PriceType.NONE, 0, Unit.AMOUNT);
	private PriceTypeQuantityUnit m_touchedTrigger = new PriceTypeQuantityUnit(PriceType.LAST, -1, Unit.AMOUNT);
	/**
	 * These four fields start at MAX_VALUE and are the ones hasAnyLimitSet passes to
	 * StringUtils.isSet.
	 */
	private int m_initComponentSize = Integer.MAX_VALUE;
	private int m_subComponentSize = Integer.MAX_VALUE;
	private double m_priceIncrement = Double.MAX_VALUE;
	private double m_profitTaker = Double.MAX_VALUE;
	private boolean m_restoreSize;
	/**
	 * Starts as the string "-1"; isSameAs compares it with StringUtils.areEqual rather than with
	 * ==.
	 */
	private String m_adjustedOrderType = "-1";
	private PriceTypeQuantityUnit m_adjustedTrigger = new PriceTypeQuantityUnit(PriceType.NONE, 0, Unit.AMOUNT);
	private PriceTypeQuantityUnit m_adjustedStop = new PriceTypeQuantityUnit(PriceType.NONE, 1, Unit.AMOUNT);
	private PriceTypeQuantityUnit m_adjustedStopLimit = new PriceTypeQuantityUnit(PriceType.NONE, 0, Unit.AMOUNT);
	/**
	 * Also starts at MAX_VALUE, but hasAnyLimitSet does not check this field.
	 */
	private double m_adjustedTrailingAmount = Double.MAX_VALUE; 
	
	/**
	 * Only reverseBidAsk is printed, giving "reverseBidAsk:true" for a new instance; no other
	 * field affects the text.
	 */
	public String toString() {
		StringBuilder bldr = new StringBuilder();
		bldr.append("reverseBidAsk:").append(m_reverseBidAsk);
		return bldr.toString();
	}
	
	/**
	 * Overwrites every field of other, which must be non-null. Each PriceTypeQuantityUnit field
	 * goes through its copy() method rather than having its reference assigned, while primitives
	 * and the String are assigned directly.
	 */
	public void copyTo(OdPrimaryOrder other) {
		other.m_auto = m_auto;
		other.m_peggedLimit = m_peggedLimit.copy();
		other.m_aux = m_aux.copy();
		other.m_reverseBidAsk = m_reverseBidAsk;
		other.m_limit = m_limit.copy();
		other.m_stop = m_stop.copy();
		other.m_stopLimit = m_stopLimit.copy();
		other.m_relativeLimit = m_relativeLimit.copy();
		other.m_touchedTrigger = m_touchedTrigger.copy();
		other.m_initComponentSize = m_initComponentSize;
		other.m_subComponentSize = m_subComponentSize;
		other.m_priceIncrement = m_priceIncrement;
		other.m_profitTaker = m_profitTaker;
		other.m_restoreSize = m_restoreSize;
		// Strings are immutable, so sharing the reference is enough.
		other.m_adjustedOrderType = m_adjustedOrderType;
		other.m_adjustedTrigger = m_adjustedTrigger.copy();
		other.m_adjustedStop = m_adjustedStop.copy();
		other.m_adjustedStopLimit = m_adjustedStopLimit.copy();
		other.m_adjustedTrailingAmount = m_adjustedTrailingAmount;
	}

	/**
	 * The same reference returns true and null returns false before any field is read; otherwise
	 * the same nineteen fields that copyTo handles are compared.
	 */
	public boolean isSameAs(OdPrimaryOrder that)
	{
		if (this == that) return true;
		if (that == null) return false;
		// Doubles are compared with ==, so two MAX_VALUE fields match, while a NaN never equals
		// itself and makes the orders differ. PriceTypeQuantityUnit fields use equals, and the &&
		// chain stops at the first field that differs.
		return 
			(this.m_auto == that.m_auto) &&
			(this.m_peggedLimit.equals(that.m_peggedLimit)) &&
			(this.m_aux.equals(that.m_aux)) &&
			(this.m_reverseBidAsk == that.m_reverseBidAsk) &&	
			(this.m_limit.equals(that.m_limit)) &&											
			(this.m_stop.equals(that.m_stop)) &&						
			(this.m_stopLimit.equals(that.m_stopLimit)) &&
			(this.m_relativeLimit.equals(that.m_relativeLimit)) &&
			(this.m_touchedTrigger.equals(that.m_touchedTrigger)) &&
			(this.m_initComponentSize == that.m_initComponentSize) &&
			(this.m_subComponentSize == that.m_subComponentSize) &&
			(this.m_priceIncrement == that.m_priceIncrement) &&
			(this.m_profitTaker == that.m_profitTaker) &&
			(this.m_restoreSize == that.m_restoreSize) &&
			(StringUtils.areEqual(this.m_adjustedOrderType, that.m_adjustedOrderType)) &&
			(this.m_adjustedTrigger.equals(that.m_adjustedTrigger)) &&
			(this.m_adjustedStop.equals(that.m_adjustedStop)) &&
			(this.m_adjustedStopLimit.equals(that.m_adjustedStopLimit)) &&
			(this.m_adjustedTrailingAmount == that.m_adjustedTrailingAmount);
		 
	}
	
	/**
	 * return true if any of the component size, price increment or profit taker fields are set
	 */
	public boolean hasAnyLimitSet() {
        // Returns true as soon as any one of the four fields passes StringUtils.isSet; the
        // remaining fields are not evaluated.
        return 
            (StringUtils.isSet(m_initComponentSize) )||
            (StringUtils.isSet(m_subComponentSize) )||
            (StringUtils.isSet(m_priceIncrement) )||
            (StringUtils.isSet(m_profitTaker) );
	}

}
