/*
 * Configuration-tree node, in financial data mode, that offers the column picker for the ticker
 * table. On the first getPanel call it builds one ColumnSelectionPanel over the ticker column ids,
 * the user's ticker config, the TICKER layout style and the ticker layout. It keeps that panel in
 * a field and marks itself visible, so the panel is not rebuilt.
 */
package feature.configure.plugins.custom.section;

import feature.configure.panels.generic.BasePanel;
import feature.configure.panels.generic.GenericGroupPanel;
import feature.configure.plugins.generic.ConfigurationNode;

import jclient.ApplicationMode;

import jcolumn.TickerLayoutKind;

import veldaren.table.sparse.SparseTableModel.SparseTableLayoutStyle;

import trader.common.tag.ActionTags;

@SuppressWarnings("serial")
public class TickerColumnsSection extends ConfigurationNode {

	private ColumnSelectionPanel columnPanel;


	public TickerColumnsSection(final ConfigurationNode parent) {
		super(parent, ActionTags.COLUMNS.getLabel(), ApplicationMode.FINANCIAL_DATA);
		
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
			columnPanel = new ColumnSelectionPanel(this, TickerLayoutKind.TICKER_COLUMNS,
					getApplication().getConfiguration().getUserSettings().getTickerConfig(), SparseTableLayoutStyle.TICKER,
					getApplication().getConfiguration().getUserSettings().getTickerConfig().getTickerLayout());
		}

		return columnPanel;
	}

}
