package feature.configure.plugins.custom.section;

import jclient.ApplicationMode;

import feature.configure.plugins.generic.ConfigurationNode;

/**
 * The section of the trading tools settings.
 */
public class TradingSection extends ConfigurationNode
{
  public TradingSection(ConfigurationNode parent)
  {
    // The one section here in trading mode; the others take financial data.
    super(parent, ApplicationMode.TRADING);
    // the settings page of each portfolio table
    for (jalrotor.portfolio.PortfolioInfo portfolio : jalrotor.portfolio.PortfolioInfo.values())
      addChild(new feature.configure.plugins.custom.panel.PortfolioPanelPlugin(this, portfolio));
  }

  @Override
  public String tagName()
  {
    return tradingTools;
  }
}
