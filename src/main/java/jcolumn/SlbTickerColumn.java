package jcolumn;

import torlerel.TickTag;

/**
 * What the stock-loan (SLB) columns share: the generic ticks they request for their rows. The SLB
 * quote comes with the rows' market data, so no generic tick is needed on top of it.
 */
public final class SlbTickerColumn {

	/**
	 * This is an empty array rather than null, so no generic ticks are added for SLB rows.
	 */
	public static final TickTag[] SLB_TICK_TAGS = new TickTag[0];

	private SlbTickerColumn() {
	}
}
