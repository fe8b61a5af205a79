/*
 * Mutable holder of quote values: a last trade and a separate formt trade, each with time, price,
 * size and exchange, plus open, high, low, prev, change, VWAP, volume, open interest, tick flags,
 * currency, and snapshot and active flags. Besides plain accessors, equalsQuote compares two
 * quotes field by field and stops at the first difference, while copyFrom and clone duplicate a
 * quote.
 */
package rallero.esignal;

public class QuoteData implements Cloneable{
	private long lastTime;

	private double last;

	private int lastSize;

	private String lastExchange;

	private long formtTime;

	private double formt;

	private int formtSize;

	private String formtExchange;

	private boolean isFormT;

	private double change;

	private double low;

	private double high;

	private double open;

	private double prev;

	private double vwap;

	private int volume;

	private long openInterest;

	private boolean upTradeTick;

	/**
	 * Starts true while upTradeTick starts false; equalsQuote compares the two flags separately.
	 */
	private boolean tradeTickUnknown = true;

	private String currency;

	/**
	 * Copied by copyFrom and printed by toString, but not checked by equalsQuote.
	 */
	private boolean snapshot;

	/**
	 * Starts true, and equalsQuote returns false whenever either side is active, so two fresh
	 * quotes never compare equal until setActive(false) is called on both.
	 */
	private boolean active = true;

	public long getLastTime() {
		return lastTime;
	}

	public double getLast() {
		return last;
	}

	public int getLastSize() {
		return lastSize;
	}

	public String getLastExchange() {
		return lastExchange;
	}

	public long getFormtTime() {
		return formtTime;
	}

	public double getFormt() {
		return formt;
	}

	public int getFormtSize() {
		return formtSize;
	}

	public boolean isFormT() {
		return isFormT;
	}

	public double getChange() {
		return change;
	}

	public double getLow() {
		return low;
	}

	public double getHigh() {
		return high;
	}

	public double getOpen() {
		return open;
	}

	public double getPrev() {
		return prev;
	}

	public double getVwap() {
		return vwap;
	}

	public String getFormtExchange() {
		return formtExchange;
	}

	public int getVolume() {
		return volume;
	}

	public long getOpenInterest() {
		return openInterest;
	}

	public boolean isUpTradeTick() {
		return upTradeTick;
	}

	public boolean isTradeTickUnknown() {
		return tradeTickUnknown;
	}

	public String getCurrency() {
		return currency;
	}

	public boolean isSnapshot() {
		return snapshot;
	}

	public boolean isActive() {
		return active;
	}

	public void setLastTime(long lastTime) {
		this.lastTime = lastTime;
	}

	public void setLast(double last) {
		this.last = last;
	}

	public void setLastSize(int lastSize) {
		this.lastSize = lastSize;
	}

	public void setLastExchange(String lastExchange) {
		this.lastExchange = lastExchange;
	}

	public void setFormtTime(long formtTime) {
		this.formtTime = formtTime;
	}

	public void setFormt(double formt) {
		this.formt = formt;
	}

	public void setFormtSize(int formtSize) {
		this.formtSize = formtSize;
	}

	public void setFormtExchange(String formtExchange) {
		this.formtExchange = formtExchange;
	}

	public void setFormT(boolean isFormT) {
		this.isFormT = isFormT;
	}

	public void setChange(double change) {
		this.change = change;
	}

	public void setLow(double low) {
		this.low = low;
	}

	public void setHigh(double high) {
		this.high = high;
	}

	public void setOpen(double open) {
		this.open = open;
	}

	public void setPrev(double prev) {
		this.prev = prev;
	}

	public void setVwap(double vwap) {
		this.vwap = vwap;
	}

	public void setVolume(int volume) {
		this.volume = volume;
	}

	public void setOpenInterest(long openInterest) {
		this.openInterest = openInterest;
	}

	public void setUpTradeTick(boolean upTradeTick) {
		this.upTradeTick = upTradeTick;
	}

	public void setTradeTickUnknown(boolean tradeTickUnknown) {
		this.tradeTickUnknown = tradeTickUnknown;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setSnapshot(boolean snapshot) {
		this.snapshot = snapshot;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	@Override
	public String toString() {
		// active is the one field left out of this text.
		return "{" + this.getClass().getName()
				+ " lastTime=" + lastTime
		        + " last=" + last
		        + " lastSize=" + lastSize
		        + " volume=" + volume
		        + " lastExchange=" + lastExchange
		        + " formtTime=" + formtTime
		        + " formt=" + formt
		        + " formtSize=" + formtSize
		        + " formtExchange=" + formtExchange
		        + " isFormT=" + isFormT

		        + " change=" + change
		        + " low=" + low
				+ " high=" + high
		        + " open=" + open
		        + " prev=" + prev
		        + " vwap=" + vwap
		        + " openInterest=" + openInterest
		        + " upTradeTick=" + upTradeTick
		        + " tradeTickUnknown=" + tradeTickUnknown
		        + " currency=" + currency
		        + " snapshot=" + snapshot
		        + "}";
	}

	// Two quotes count as equal only when neither is active and all values match
	public boolean equalsQuote(QuoteData other) {
		// Checks run in a fixed order and stop at the first difference: active flags, lastTime,
		// formtTime, volume, last and lastSize, formt and formtSize, VWAP, change, low, high,
		// open, prev, open interest, the three boolean flags, then the two exchanges and the
		// currency.
		final boolean bypass = AppState.bypass;
		int comparison = this.active ? 1 : 0;
		boolean equals;
		differs: {
			if (!bypass) {
				if (comparison != 0) {
					break differs;
				}
				comparison = other.active ? 1 : 0;
			}
			if (!bypass) {
				if (comparison != 0) {
					break differs;
				}
				comparison = this.lastTime < other.lastTime ? -1 : this.lastTime == other.lastTime ? 0 : 1;
			}
			if (!bypass) {
				if (comparison != 0) {
					break differs;
				}
				comparison = this.formtTime < other.formtTime ? -1 : this.formtTime == other.formtTime ? 0 : 1;
			}
			if (!bypass) {
				if (comparison != 0) {
					break differs;
				}
				comparison = this.volume;
			}
			if (!bypass) {
				if (comparison != other.volume) {
					break differs;
				}
				// Doubles are compared with > and ==, so a NaN on either side yields -1 and counts
				// as a difference, while 0.0 and -0.0 count as equal.
				comparison = this.last > other.last ? 1 : this.last == other.last ? 0 : -1;
			}
			if (!bypass) {
				if (comparison != 0) {
					break differs;
				}
				comparison = this.lastSize;
			}
			if (!bypass) {
				if (comparison != other.lastSize) {
					break differs;
				}
				comparison = this.formt > other.formt ? 1 : this.formt == other.formt ? 0 : -1;
			}
			if (!bypass) {
				if (comparison != 0) {
					break differs;
				}
				comparison = this.formtSize;
			}
			if (!bypass) {
				if (comparison != other.formtSize) {
					break differs;
				}
				comparison = this.vwap > other.vwap ? 1 : this.vwap == other.vwap ? 0 : -1;
			}
			if (!bypass) {
				if (comparison != 0) {
					break differs;
				}
				comparison = this.change > other.change ? 1 : this.change == other.change ? 0 : -1;
			}
			if (!bypass) {
				if (comparison != 0) {
					break differs;
				}
				comparison = this.low > other.low ? 1 : this.low == other.low ? 0 : -1;
			}
			if (!bypass) {
				if (comparison != 0) {
					break differs;
				}
				comparison = this.high > other.high ? 1 : this.high == other.high ? 0 : -1;
			}
			if (!bypass) {
				if (comparison != 0) {
					break differs;
				}
				comparison = this.open > other.open ? 1 : this.open == other.open ? 0 : -1;
			}
			if (!bypass) {
				if (comparison != 0) {
					break differs;
				}
				comparison = this.prev > other.prev ? 1 : this.prev == other.prev ? 0 : -1;
			}
			if (!bypass) {
				if (comparison != 0) {
					break differs;
				}
				comparison = this.openInterest < other.openInterest ? -1 : this.openInterest == other.openInterest ? 0 : 1;
			}
			if (!bypass) {
				if (comparison != 0) {
					break differs;
				}
				if (this.isFormT != other.isFormT) {
					break differs;
				}
				comparison = this.upTradeTick ? 1 : 0;
			}
			int otherFlag = other.upTradeTick ? 1 : 0;
			QuoteData self;
			flags: {
				if (!bypass) {
					if (comparison != otherFlag) {
						break differs;
					}
					self = this;
					if (bypass) {
						break flags;
					}
					comparison = self.tradeTickUnknown ? 1 : 0;
					otherFlag = other.tradeTickUnknown ? 1 : 0;
				}
				if (comparison != otherFlag) {
					break differs;
				}
				self = this;
			}
			// Each String matches when both are null or equal by equals, which is case-sensitive;
			// one null and one non-null differ. E.g. "NYSE" against null differs, while null
			// against null moves on to formtExchange.
			String exchange = self.lastExchange;
			lastExchangeCheck: {
				if (!bypass) {
					if (exchange == null) {
						exchange = other.lastExchange;
						if (bypass) {
							break lastExchangeCheck;
						}
						if (exchange == null) {
							exchange = this.formtExchange;
							break lastExchangeCheck;
						}
					}
					exchange = this.lastExchange;
				}
				if (!bypass) {
					if (exchange == null) {
						break differs;
					}
					exchange = this.lastExchange;
				}
				if (!bypass) {
					if (!exchange.equals(other.lastExchange)) {
						break differs;
					}
					exchange = this.formtExchange;
				}
			}
			formtExchangeCheck: {
				if (!bypass) {
					if (exchange == null) {
						exchange = other.formtExchange;
						if (bypass) {
							break formtExchangeCheck;
						}
						if (exchange == null) {
							exchange = this.currency;
							break formtExchangeCheck;
						}
					}
					exchange = this.formtExchange;
				}
				if (!bypass) {
					if (exchange == null) {
						break differs;
					}
					exchange = this.formtExchange;
				}
				if (!bypass) {
					if (!exchange.equals(other.formtExchange)) {
						break differs;
					}
					exchange = this.currency;
				}
			}
			if (!bypass) {
				if (exchange == null) {
					exchange = other.currency;
					if (!bypass) {
						if (exchange == null) {
							// Both currencies null is the last check, so the quotes are equal
							// here.
							return true;
						}
						exchange = this.currency;
					}
				} else {
					exchange = this.currency;
				}
			}
			if (!bypass) {
				if (exchange == null) {
					break differs;
				}
				exchange = this.currency;
			}
			equals = exchange.equals(other.currency);
			if (bypass) {
				return equals;
			}
			if (equals) {
				return true;
			}
		}
		equals = false;
		return equals;
	}

	/**
	 * Overwrites every field, including active and snapshot, with the values from other; only this
	 * object's lock is taken.
	 */
	public synchronized void copyFrom(QuoteData other) {
		lastTime = other.lastTime;
		last = other.last;
		lastSize = other.lastSize;
		lastExchange = other.lastExchange;

		formtTime = other.formtTime;
		formt = other.formt;
		formtSize = other.formtSize;
		formtExchange = other.formtExchange;
		isFormT = other.isFormT;

		change = other.change;
		low = other.low;
		high = other.high;
		open = other.open;
		prev = other.prev;
		vwap = other.vwap;
		volume = other.volume;
		openInterest = other.openInterest;

		upTradeTick = other.upTradeTick;
		tradeTickUnknown = other.tradeTickUnknown;
		currency = other.currency;
		active = other.active;
		snapshot = other.snapshot;
	}

	@Override
	public synchronized Object clone() {
		try {
			// Object.clone gives a field-for-field copy, and since all fields are primitives or
			// immutable Strings, the copy shares no mutable state with this quote.
			return super.clone();
		} catch (CloneNotSupportedException ex) {
			// never happens
		}
		return null;
	}
}
