package feature.configure.plugins.custom.panel;

import jclient.ApplicationMode;

import feature.configure.plugins.generic.ConfigurationNode;

/**
 * The clearing profiles node, shown beside the default give-ups.
 */
public class LegSelector extends ConfigurationNode
{
  public LegSelector(ConfigurationNode parent)
  {
    super(parent, ApplicationMode.TRADING);
  }

  @Override
  public String tagName()
  {
    // The tag is the inherited clearingProfiles value; the node runs under trading mode.
    return clearingProfiles;
  }
}
