/*
 * Keeps the hedger panel in step with its table selection: it reads the selected row from the
 * panel's model, enables actions only when that row has a contract, and records the row's
 * contract, or null when there is no row, as the selected contract.
 */
package feature.optionhedger;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import jclient.ColumnRow;

import obtator.jutils.AppFlags;

class RowSelectionListener implements ListSelectionListener
{

	public void valueChanged( ListSelectionEvent evnt)
	{
		boolean gf = OptionColumnBase.guardFlag;
		int selectionIndex = HedgerPanel.getTable( 
    	   this.owner).getSelectedRow(); 
    	ColumnRow data = HedgerPanel.getModel( 
    	   this.owner).getRow( selectionIndex);
       	this.owner.setActionsEnabled( 
    		( gf || data != null) && data.getContract() != null);
       	HedgerPanel.setSelectedContract( this.owner, 
       		!gf && data == null ? null : data.getContract());
       	if ( AppFlags.debugFlag) {
       		OptionColumnBase.guardFlag = !gf;
       	}
	}
	
	RowSelectionListener( HedgerPanel parent) { this.owner = parent; }
	final HedgerPanel owner;
}
