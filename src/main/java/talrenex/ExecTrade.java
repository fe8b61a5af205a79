package talrenex;

import talrenex.calc.OpeningPosition;

/**
 * Represents a trade: size, price, value, currency, commission and realized P&L.
 */
public class ExecTrade implements Comparable, Cloneable {
	private final long m_sequence;
	private final RowDetails m_buyer;
	private final RowDetails m_seller;
	private double m_size;
	private double m_price;
	private double m_value;
	private String m_currency = "";
	/**
	 * The commission starts as NOT_AVAILABLE, and the realized P&L and threshold start as
	 * Double.MAX_VALUE, meaning the value is not set.
	 */
	private LabeledValue m_commission = LabeledValue.NOT_AVAILABLE;
	private double m_realized = Double.MAX_VALUE;
	private long m_time;
	private final boolean m_slbReturn;
	private boolean m_confirmed;
	private double m_threshold = Double.MAX_VALUE;
	private OpeningPosition.Remarks m_remarks = OpeningPosition.Remarks.NONE;

	public long getSequence()           { return m_sequence; }
	public RowDetails getBuyer()      { return m_buyer; }
	public RowDetails getSeller()     { return m_seller; }
	/**
	 * The rounding to an int is left to FxPosition; splitTrade works only on this int size.
	 */
	public int getIntSize() { return FxPosition.INSTANCE.toIntSize( m_size); } 
	public double getSize()            { return m_size; }
	public double getPrice()           { return m_price; }
	public double getValue()           { return m_value; }
	public long getTime()            { return m_time; }
	public String getCurrency()        { return m_currency; }
	public boolean isConfirmed()       { return m_confirmed; }
	public LabeledValue getCommission()   { return m_commission; }
	public double getThreshold()       { return m_threshold; }
	public double getRealized()        { return m_realized; }
	public boolean isSLBReturn()        { return m_slbReturn; }
	public OpeningPosition.Remarks getRemarks() { return m_remarks; }

	public void setCommission( LabeledValue value) { m_commission = value; }
	public void setRealized(double d)       { m_realized = d; }
	public void setConfirmed(boolean b) { m_confirmed = b; }
	public void setThreshold( double t) { m_threshold = t; }
	public void setRemarks( OpeningPosition.Remarks r) { m_remarks = r; }

	/** Returns the value multiplied by the given factor, or Double.MAX_VALUE if the value is not valid. */
    public double commissionFor(double nRows) {
        // Double.MAX_VALUE marks an invalid value and is passed through instead of being
        // multiplied.
        return jutils.StringUtils.isValid( getValue()) ? getValue()*nRows : Double.MAX_VALUE;
    }
    
    /** Returns commissionFor() plus the commission in the trade currency. */
    public double valueWithCommission(double asOf) {
        // computeCommission is added without a validity check, so it is assumed to return a usable
        // number.
        return jutils.StringUtils.isValid( getValue()) ? commissionFor(asOf) + computeCommission() : Double.MAX_VALUE;
    }
	
	/** Returns the commission in the trade currency. */
	public double computeCommission() { 
	    return m_commission.valueFor( m_currency); 
	}
	
	public ExecTrade(RowDetails buyer, RowDetails seller, long sequence, double size, double price, 
	        String currency, LabeledValue commission, double realized) {
        this( buyer, seller, sequence, size, price, currency, commission, realized, 0, false);
    }

	public ExecTrade(RowDetails buyer, RowDetails seller, long sequence, double size, double price, 
	        String currency, LabeledValue commission, double realized, long traTime, boolean slbReturn) {
		m_sequence = sequence;
		m_buyer = buyer;
		m_seller = seller;
		
		m_slbReturn = slbReturn;
		
		init(size, price, currency, commission, realized, traTime);
	}
	
	private void init(double size, double price, String currency, LabeledValue commission, double realized, long traTime) {
		m_size = size;
		m_price = price;
		// The value is size times price. For example, -200 shares at 5.5 give -1100. An invalid
		// price makes the value Double.MAX_VALUE.
		m_value = jutils.StringUtils.isValid( m_price) ? m_size*m_price : Double.MAX_VALUE;
		m_currency = currency;
		m_time = traTime;
		m_commission = commission;
		m_realized = realized;
	}
	/** Copies size, price, currency, commission, realized P&L and time from the given trade. */
	public void copyFrom(ExecTrade trade) {
		// The sequence, buyer, seller and SLB flag are final, so they keep their own values and
		// are not copied.
		init(trade.getSize(), trade.getPrice(), trade.getCurrency(), trade.getCommission(), trade.getRealized(), trade.getTime() );
	}
	/** Returns false only if size and price both match the given trade within 0.000001. */
	public boolean sameAs(ExecTrade trade) {
		// This inverted result is true when the trades differ.
		return !(jutils.StringUtils.isEqual( m_size, trade.getSize(), .000001) 
				&& jutils.StringUtils.isEqual( m_price, trade.getPrice(), .000001));
	}
	/** Returns whether the trade time falls on today's date. */
	public boolean isToday() {
		String tradeDateTimeStr = new jutils.ContractDetails( m_time).getDateString();
		String todayDateTimeStr = jutils.ContractDetails.getTodayString();
		boolean sameDate = todayDateTimeStr.equals( tradeDateTimeStr);
		return sameDate;
	}    

	/** Zero counts as the same sign as anything. */
	public static boolean sameSign(double a, double b) {
		// The signs conflict only when their product is negative. A zero gives 0, so it matches
		// either sign.
		return Math.signum( a) * Math.signum( b) < 0 ? false : true;
	}

	/** 
	 * @param sizeOfFirst - size of first of the trades
	 * @return the 2 new trades 
	 */
	public ExecTrade[] splitTrade( int sizeOfFirst) {
		// sizeOfFirst must have the same sign as the int size and must be no larger in magnitude.
		// For example, 300 can be split as 100 and 200, but not as -100 or 400.
		if (!sameSign(getIntSize(), sizeOfFirst) || Math.abs( getIntSize() ) < Math.abs( sizeOfFirst) ) {
			throw new IllegalArgumentException("Illegal arguments to splitTrade() method: size of this="
					+ getIntSize() + ", sizeOfFirst=" + sizeOfFirst);
		}
		int sizeOfSecond = getIntSize() - sizeOfFirst;

		// The commission is split in proportion to the sizes. For example, 100 of 400 gives a
		// factor of 0.25. This divides by zero when both sizes are 0.
		double firstFactor = (double) sizeOfFirst / getIntSize();
		LabeledValue [] newCommissions = m_commission.split( firstFactor);

		// only the first trade keeps the realized PL
		ExecTrade first = new ExecTrade(getBuyer(), getSeller(), getSequence(), sizeOfFirst, getPrice(), getCurrency(), newCommissions[0], getRealized(), getTime(), isSLBReturn() );
		first.setConfirmed( true);
		// The time and SLB flag are passed on, so both new trades keep this trade's time and SLB
		// return flag.
		ExecTrade second = new ExecTrade(getBuyer(), getSeller(), getSequence(), sizeOfSecond, getPrice(), getCurrency(), newCommissions[1], 0, getTime(), isSLBReturn());
		second.setConfirmed( true);

		return new ExecTrade [] {first, second};
	}
	/** Same as splitTrade. */
	public ExecTrade[] split( int sizeOfFirst) {
		return splitTrade( sizeOfFirst);
	}
	/** Same as sameSign, for whole sizes. */
	public static boolean sameDirection( int a, int b) {
		return sameSign( a, b);
	}
	/** Same as commissionFor: the value times the multiplier, or Double.MAX_VALUE. */
	public double valueWith( double multiplier) {
		return commissionFor( multiplier);
	}
	// returns a copy with the given size and price
	ExecTrade copyWith( double size, double price) {
		ExecTrade exec = copy();
		exec.m_size = size;
		exec.m_price = price;
		// The value is recomputed in the same way as in init, so it stays consistent with the new
		// size and price.
		exec.m_value = jutils.StringUtils.isValid( exec.m_price) ? exec.m_size*exec.m_price : Double.MAX_VALUE;
		return exec;	
	}
	public ExecTrade copy() {
		try {
			// super.clone is a shallow copy, so the buyer, seller, commission and remarks are
			// shared with the original.
			return (ExecTrade) super.clone();
		} 
		catch (CloneNotSupportedException e) {
			jutils.StringUtils.logError("Error", e);
			return null;
		}
	}
	@Override public String toString() {
		return "size=" + m_size
		+ "  price=" + m_price
		+ "  cur=" + m_currency    
		+ "  comm=" + m_commission
		+ "  real=" + (m_realized == Double.MAX_VALUE ? " " : m_realized)
		+ "  isSLBReturn=" + m_slbReturn 
		+ "  time=" + m_time;
	}
	public int compareTime( ExecTrade t) {
		return t.m_time > m_time 
		? -1
				: m_time > t.m_time ? 1 : 0;
	}
	/**
	 * This delegates to copy, so it returns null instead of throwing.
	 */
	@Override public Object clone() throws CloneNotSupportedException {
		return copy();
	}
	/**
	 * The natural order is by time only. Trades with equal times compare as 0 even if they differ
	 * otherwise.
	 */
	public int compareTo(Object o) { return compareTime((ExecTrade) o); }	
}
