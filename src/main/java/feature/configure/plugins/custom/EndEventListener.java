package feature.configure.plugins.custom;

import jclient.ApplicationMode;

import feature.configure.plugins.generic.ConfigurationNode;

/**
 * The research node, shown when a news source delivers research.
 */
public class EndEventListener extends ConfigurationNode
{
  public EndEventListener(ConfigurationNode parent)
  {
    super(parent, ApplicationMode.FINANCIAL_DATA);
  }

  @Override
  public String tagName()
  {
    // The tag is the inherited researchConfiguration value, not a literal, under financial data
    // mode.
    return researchConfiguration;
  }
}
