/*
 * Forwards row inserts and deletes in a table model to the Row's change handler, passing the Row's
 * current row data. Updates and other event types are ignored, as are all events while no handler
 * is set.
 */
package feature.customerpanel;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableRowChangeListener implements TableModelListener {

	final Row panel;
	
	TableRowChangeListener(Row panel) {
		this.panel = panel;
	}
	
	@Override
	public void tableChanged(TableModelEvent e) {
		switch(e.getType()) {
		case TableModelEvent.DELETE:
		case TableModelEvent.INSERT:
			if (Row.getChangeHandler(panel) == null) {
				return;
			}
			Row.getChangeHandler(panel).onRowsChanged(Row.getRowData(panel));
			break;
		}
	}

}
