/*
 * Toolbar button that drives an expand/collapse action for expandable tables, plus a helper that
 * lets clicks in a table's expander column toggle rows. createForSource connects an ExpandAction
 * to its source, together with a sync listener that keeps the action up to date, and then sets the
 * two localized tips. The button follows the action's property changes through
 * ExpandedChangeListener, which reads the tips through the static accessors.
 */
package trader.common.buttons;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import ji18n.Language;

import jtable.expandable.ExpandableTableModel;
import jtable.expandable.Expander;

import jtoolbar.ToolbarPanel2;

import trader.common.ImageCatalog;
import trader.action.ConfigureAction;

public class TableExpandButton extends ToolbarPanel2 {
	public static final String TABLE_EXPANDED_KEY = "table_expanded";
	
	private String checkedOnlyTip;
	private String hiddenItemsTip;
	
	public void setCheckedOnlyTip(String tip) {
		this.checkedOnlyTip = tip;
	}
	
	public void setHiddenItemsTip(String tip) {
		this.hiddenItemsTip = tip;
	}
	
	public TableExpandButton(ConfigureAction action) {
		super(action, ImageCatalog.EXPAND, action.getText());
		// The action starts marked as expanded under TABLE_EXPANDED_KEY.
		action.putValue(TABLE_EXPANDED_KEY, new Boolean(true));
		setToolTipText(this.checkedOnlyTip);
		action.addPropertyChangeListener(new ExpandedChangeListener(this));
		setHighlighted(true);
		getButton().setOpaque(true);
	}
	
	public void clickButton() {
		getButton().doClick();
	}
	
	/**
	 * The model must be an ExpandableTableModel, otherwise the cast in expandableOf throws
	 * ClassCastException.
	 */
	public static TableExpandButton createForModel(TableModel model) {
		return createForSource(expandableOf(model));
	}
	
	public static TableExpandButton createForSource(ModelSource source) {
		ExpandAction action = new ExpandAction(source);
		source.addListener(new ExpandedStateSync(action, source));
		TableExpandButton button = new TableExpandButton(action);
		button.setCheckedOnlyTip(Language.get("Show_checked_only"));
		button.setHiddenItemsTip(Language.get("Show_hidden_items"));
		
		return button;
	}
	
	public static void attachToTable(JTable table) {
		TableModel model = table.getModel();
		// A table whose model is not expandable gets no listener.
		if (!(model instanceof ExpandableTableModel))
			return;
		model = table.getModel();
		Expander expandable = expandableOf(model);
		table.addMouseListener(new TableExpandClickListener(table, expandable));
	}

	private static Expander expandableOf(
			TableModel model) {
		return ((ExpandableTableModel)model).getExpander();
	}
	
	static String getCheckedOnlyTip(TableExpandButton panel) {
		return panel.checkedOnlyTip;
	}
	
	static String getHiddenItemsTip(TableExpandButton panel) {
		return panel.hiddenItemsTip;
	}
}
