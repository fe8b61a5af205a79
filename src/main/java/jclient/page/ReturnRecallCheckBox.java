/*
 * A check box bound to one return/recall status and labelled with that status's display string; a
 * trade passes its filter only while the box is selected and the status accepts the trade.
 */
package jclient.page;

import feature.slb.ReturnRecallStatusEnum;

import javax.swing.JCheckBox;

import talrenex.Trade;

/**
 * 
 * Check boxes that filter items in table which has recalls or returns pending.
 *
 */
public class ReturnRecallCheckBox extends JCheckBox {
	
	private final ReturnRecallStatusEnum status;

	public ReturnRecallStatusEnum getStatus() {
		return status;
	}

	public ReturnRecallCheckBox(ReturnRecallStatusEnum status) {
		this(status,false);
	}

	public ReturnRecallCheckBox(ReturnRecallStatusEnum status,
			boolean bSelected) {
		super(status.displayString(),bSelected);
		this.status = status;
		
	}

	public boolean acceptsFilter(final Trade trade) {
		return isSelected() && status.accept(trade);
	}
}
