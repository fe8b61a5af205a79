package feature.configure.plugins.custom;

import jclient.ApplicationMode;

import feature.configure.plugins.generic.ConfigurationNode;

/**
 * The fundamentals settings node.
 */
public class FundamentalsSubscriber extends ConfigurationNode
{
  public FundamentalsSubscriber(ConfigurationNode parent)
  {
    super(parent, ApplicationMode.FINANCIAL_DATA);
  }

  @Override
  public String tagName()
  {
    // Same fundamentals tag as ContractFundamentalsListener; the tag alone does not tell the two
    // apart.
    return fundamentals;
  }
}
