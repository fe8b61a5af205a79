/*
 * Stacks an order field editor above a contract field editor so that one order template can be
 * edited. setOrder pushes a new template into both editors, and getSummary joins their two
 * descriptions.
 */
package pelbetec;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import veldaren.massedit.ContractFieldEditor;
import veldaren.massedit.OrderFieldEditor;
import trader.order.OrderTemplate;

public class MassEditPanel extends JPanel {

	private OrderFieldEditor orderEditor;
	private ContractFieldEditor contractEditor;
	
	public MassEditPanel( final OrderTemplate contractOrder ) {
		this.orderEditor = new OrderFieldEditor( contractOrder );
		this.contractEditor = new ContractFieldEditor( null, contractOrder, null,false, false, false );
		this.setLayout( new BoxLayout( this, BoxLayout.Y_AXIS ));
		this.add( orderEditor );
		this.add( contractEditor );
		
	}
	
	/**
	 * With flag zero, a null order description yields just the contract description; otherwise the
	 * two are concatenated, order first, with no separator between them.
	 */
	public String getSummary() {
		final String summary = this.orderEditor.getDescription();
		String summary2 = summary;
		if( HotkeyAction.flag ==0 ) {
			if( summary != null) {
				summary2 = summary + this.contractEditor.getDescription();
			}
			else {
				summary2 = this.contractEditor.getDescription();
			}
		}
		return summary2;
	}
	
	public void setOrder( final OrderTemplate contractOrder ) {
		this.orderEditor.setOrder( contractOrder );
		this.contractEditor.setOrder( contractOrder );
	}
}
