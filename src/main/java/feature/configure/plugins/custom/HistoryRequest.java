package feature.configure.plugins.custom;

import jclient.ApplicationMode;

import feature.configure.plugins.generic.ConfigurationNode;

/**
 * The news history node, shown instead of the news configuration when trading news is not available.
 */
public class HistoryRequest extends ConfigurationNode
{
  public HistoryRequest(ConfigurationNode parent)
  {
    super(parent, ApplicationMode.FINANCIAL_DATA);
  }

  @Override
  public String tagName()
  {
    // A literal tag rather than an inherited name, so it is edited here alone.
    return "News_History";
  }
}
