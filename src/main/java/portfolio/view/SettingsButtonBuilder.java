package portfolio.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;

import feature.configure.plugins.generic.ConfigurationNode;

import jclient.AppContext;

import jtoolbar.ToolBarButtonPanel;

import jutils.StringUtils;

import trader.configuration.data.AbstractConfiguration;

/**
 * Builds the settings button of the portfolio header; it opens the portfolio's settings node.
 */
class SettingsButtonBuilder
{
	/** The settings page of the window's table, below the trading tools section. */
	static final String PORTFOLIO_NODE = jalrotor.portfolio.PortfolioInfo.DEFAULT.getName();

	final PortfolioViewPanel owner;
	private final String text;
	private final Icon icon;

	SettingsButtonBuilder(PortfolioViewPanel owner, String text, Icon icon)
	{
		this.owner = owner;
		this.text = text;
		this.icon = icon;
	}

	/** With the icon, the button shows it; the text is always its tooltip. */
	ToolBarButtonPanel build(boolean withIcon)
	{
		ToolBarButtonPanel panel = new ToolBarButtonPanel(null, null, null, text, text, null);
		// A null icon is skipped even when withIcon is set.
		if (withIcon && icon != null)
			panel.getLabel().setIcon(icon);
		panel.getLabel().addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				openSettings();
			}
		});
		return panel;
	}

	void openSettings()
	{
		// Looked up on each click, so the current configuration tree is searched.
		String nodeId = AbstractConfiguration.getClientInstance().getConfigTree()
				.findNode(ConfigurationNode.tradingTools, PORTFOLIO_NODE);
		// When no node is found, a warning is logged and nothing opens.
		if (nodeId == null)
		{
			StringUtils.logWarning("Can't open settings, no config node " + PORTFOLIO_NODE);
			return;
		}
		// Opened against the main window, not the portfolio panel.
		AbstractConfiguration.getClientInstance().getConfigTree().openNode(nodeId, AppContext.getMainWindow());
	}
}
