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
    super(parent, ApplicationMode.TRADING);
  }

  @Override
  public String tagName()
  {
    return tradingTools;
  }
}
