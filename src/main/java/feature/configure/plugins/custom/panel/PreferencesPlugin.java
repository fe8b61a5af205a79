package feature.configure.plugins.custom.panel;

import jclient.ApplicationMode;

import feature.configure.plugins.generic.ConfigurationNode;

/**
 * The node of the user's preferences.
 */
public class PreferencesPlugin extends ConfigurationNode
{
  public PreferencesPlugin(ConfigurationNode parent)
  {
    super(parent, ApplicationMode.FINANCIAL_DATA);
  }

  @Override
  public String tagName()
  {
    // The tag is the inherited settings value, under financial data mode.
    return settings;
  }
}
