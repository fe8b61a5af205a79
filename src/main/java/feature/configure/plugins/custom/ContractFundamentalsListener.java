package feature.configure.plugins.custom;

import jclient.ApplicationMode;

import feature.configure.plugins.generic.ConfigurationNode;

/**
 * The fundamentals node of the information tools.
 */
public class ContractFundamentalsListener extends ConfigurationNode
{
  public ContractFundamentalsListener(ConfigurationNode parent)
  {
    super(parent, ApplicationMode.FINANCIAL_DATA);
  }

  @Override
  public String tagName()
  {
    // Shares the fundamentals tag with FundamentalsSubscriber, so both nodes carry the same tag.
    return fundamentals;
  }
}
