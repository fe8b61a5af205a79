/*
 * Panel of three mutually exclusive radio buttons that lets the user choose whether a cancel
 * action cancels all orders, buys only or sells only. The constructor reads the action's
 * m_cancelBuys and m_cancelSells flags to preselect a button. applySelection writes the chosen
 * button back into those same flags, so the action only changes once applySelection is called
 * after the user has chosen.
 */
package pelbetec;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;

import veldaren.TallLayout;
import trader.common.tag.TagRadioButton;

class CancelOrdersPanel extends JPanel {
	final CancelActionBase action;

	CancelOrdersPanel( CancelActionBase action) {
		super( new TallLayout( 15));
		this.action = action;
		this.setBorder( new EmptyBorder( 10, 10, 10, 10));
		this.add( this.cancelAllButton);
		this.add( this.cancelBuysButton);
		this.add( this.cancelSellsButton);
		final ButtonGroup chColorGroup = new ButtonGroup();
		chColorGroup.add( this.cancelAllButton);
		chColorGroup.add( this.cancelBuysButton);
		chColorGroup.add( this.cancelSellsButton);
		// With flag zero, both flags true selects cancel all, buys alone selects the buys button,
		// and anything else, including neither flag set, selects sells.
		if( HotkeyAction.flag ==0 && action.m_cancelBuys && action.m_cancelSells ) {
			this.cancelAllButton.setSelected( true);
		} else if( action.m_cancelBuys ) {
			this.cancelBuysButton.setSelected( true);
			if( HotkeyAction.flag !=0 ) {
				this.cancelSellsButton.setSelected( true);
			}
		} else {
			this.cancelSellsButton.setSelected( true);
		}
	}

	JRadioButton cancelAllButton = new TagRadioButton( "Cancel_all_orders");
	JRadioButton cancelBuysButton = new TagRadioButton( "Cancel_buys_only");
	JRadioButton cancelSellsButton = new TagRadioButton( "Cancel_sells_only");

	public void applySelection() {
		if( HotkeyAction.flag ==0 && this.cancelAllButton.isSelected()) {
			this.action.m_cancelBuys = true;
			this.action.m_cancelSells = true;
		} else {
			if( HotkeyAction.flag ==0 && this.cancelBuysButton.isSelected()) {
				this.action.m_cancelBuys = true;
				this.action.m_cancelSells = false;
			} else {
				this.action.m_cancelBuys = false;
				this.action.m_cancelSells = true;
			}
		}
	}
}
