/*
 * Configuration-tree node, in trading mode, that offers the column picker for the order entry
 * layout. On the first getPanel call it builds one ColumnSelectionPanel over the order entry extra
 * column ids, the user's order config, the ORDER layout style and the order layout. It keeps that
 * panel in a field and marks itself visible, so the panel is not rebuilt.
 */
package feature.configure.plugins.custom.section;

import feature.configure.panels.generic.BasePanel;
import feature.configure.panels.generic.GenericGroupPanel;
import feature.configure.plugins.generic.ConfigurationNode;

import jclient.ApplicationMode;

import jcolumn.LayoutKind;

import veldaren.table.sparse.SparseTableModel.SparseTableLayoutStyle;

import trader.common.tag.ActionTags;

@SuppressWarnings("serial")
public class OrderColumnsSection extends ConfigurationNode {

	private ColumnSelectionPanel columnPanel;


	public OrderColumnsSection(final ConfigurationNode parent) {
		super(parent, ActionTags.COLUMNS.getLabel(), ApplicationMode.TRADING);
		
		setTooltip(ActionTags.COLUMNS.getText());
	}

	@Override
	public String tagName() {
		return ActionTags.COLUMNS.getLabel();
	}

	@Override
	public BasePanel getPanel() {
		// isVisible works as the built-once flag, and with Advisor active the build is skipped.
		if (!AdvisorSection.active && !isVisible()) {
			setPanel(buildColumnPanel());
			setVisible(true);
		}

		return super.getPanel();     
	}

	private GenericGroupPanel buildColumnPanel() {
		// The null check keeps one panel per node, even if the build is called again.
		if (!AdvisorSection.active && columnPanel == null) {
			columnPanel = new ColumnSelectionPanel(this, LayoutKind.ORDER_ENTRY_EXTRA_COLUMNS,
					getApplication().getConfiguration().getUserSettings().getOrderConfig(), SparseTableLayoutStyle.ORDER, getApplication().getConfiguration().getUserSettings().getOrderConfig().getOrderLayout());
		}

		return columnPanel;
	}

}
