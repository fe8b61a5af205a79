/*
 * Closes the shared help popup when a selection change arrives while a different view is active
 * than the one the popup was opened for.
 */
package jcolumn.namedef;

import jclient.TablePanel;

import pelbetec.selection.ChildRegistry;
import pelbetec.selection.DataPublisher;

class PopupSelectionListener implements DataPublisher {
	final TablePanel source;

    PopupSelectionListener(TablePanel table)
    {
    	source = table;
    }

    public void selectionChanged(ChildRegistry selection)
    {
        TablePanel iTable = OrderDefaultColumn.getTrader().getViewManager().getActiveView();
        // another view became active
        if(source != iTable)
        	OrderDefaultColumn.getHelpPopup().close(100);
    }

}
