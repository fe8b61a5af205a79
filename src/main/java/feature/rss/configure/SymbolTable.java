package feature.rss.configure;

import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import jtable.basic.TableFlags;

/**
 * The table of the ticker list editor.
 */
class SymbolTable extends TableFlags {

	final TickerListEditingPanel panel;

	SymbolTable(TickerListEditingPanel panel, TableModel model, TableColumnModel columnModel) {
		// The model and columns are passed on unchanged.
		super(model, columnModel);
		this.panel = panel;
	}
}
