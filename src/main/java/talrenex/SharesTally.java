package talrenex;

/**
 * Tallies the shares bought and sold.
 */
final class SharesTally {
	private double m_sharesBought;
	private double m_sharesSold;

	private SharesTally() {}

	/** Side '1' gives the shares bought, side '2' the shares sold. */
	public double getTotal( char side) {
		// Any side other than '1' or '2' returns Double.MAX_VALUE, which is distinct from any real
		// total.
		return side == '1' ? m_sharesBought : side == '2' ? m_sharesSold : Double.MAX_VALUE;
	}
	
	/**
	 * Positive sizes count as bought; negative sizes count as sold, unless the trade is a stock
	 * borrow return. A size of zero changes nothing.
	 */
	public void recordTrade( ExecTrade trade) {
		if (trade.getSize() > 0) {
			m_sharesBought += trade.getSize();
		}
		else if (trade.getSize() < 0) {
			// a stock borrow return is taken off the shares bought
			if (trade.isSLBReturn() ) {
				m_sharesBought -= Math.abs( trade.getSize() );
			}
			else {
				m_sharesSold += Math.abs( trade.getSize() );
			}
		}
	}

	/** Takes the previously counted order size off the tally, then records the trade. */
	public void applyTrade(ExecTrade trade, double orderSize) {
		// The reversal mirrors recordTrade exactly, so orderSize has to be the signed size that
		// was recorded earlier for this trade.
		if( orderSize > 0) {
			m_sharesBought -= orderSize;
		}
		else if( orderSize < 0) {
			if( trade.isSLBReturn() ) {
				m_sharesBought += Math.abs( orderSize);
			}
			else {
				m_sharesSold -= Math.abs( orderSize);
			}
		}

		// The new size is added only after the old one is backed out, so the net change for a
		// trade of 100 that was re-sized to 150 is +50.
		if (trade.getSize() > 0) {
			m_sharesBought += trade.getSize();
		}
		else if (trade.getSize() < 0) {
			// a stock borrow return is taken off the shares bought
			if (trade.isSLBReturn() ) {
				m_sharesBought -= Math.abs( trade.getSize() );
			}
			else {
				m_sharesSold += Math.abs( trade.getSize() );
			}
		}
	}
	
	public void reset() {
		m_sharesBought = 0;
		m_sharesSold = 0;
	}

	@Override 
	public String toString() {
		return "m_sharesBought=" + m_sharesBought + ", m_sharesSold=" + m_sharesSold;
	}
}
