/*
 * Keeps a table's layout in step with model changes: whole-table updates reset it, inserts reset
 * it if needed and then update it, and deletes only update it.
 */
package jclient.page;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableChangeHandler implements TableModelListener {

	TableChangeHandler(TableLayoutHelper layoutHelper) {
		this.panel = layoutHelper;
	}

	@Override
	public void tableChanged(TableModelEvent paramTableModelEvent) {
		switch(paramTableModelEvent.getType()) {
		case TableModelEvent.UPDATE:
		// Only an update spanning row 0 to Integer.MAX_VALUE, Swing's all-rows-changed form,
		// resets the layout; partial updates are ignored.
		if(
				paramTableModelEvent.getFirstRow()!=0||
				paramTableModelEvent.getLastRow()!=Integer.MAX_VALUE) break;
		TableLayoutHelper.resetLayout(panel);
		break;
		case TableModelEvent.INSERT:
		if(TableLayoutHelper.needsReset(panel)) TableLayoutHelper.resetLayout(panel);
		TableLayoutHelper.updateLayout(panel);
		break;
		case TableModelEvent.DELETE:
		TableLayoutHelper.updateLayout(panel);
		break;
			default:
		break;
		}
	}
	private final TableLayoutHelper panel;
	
}
