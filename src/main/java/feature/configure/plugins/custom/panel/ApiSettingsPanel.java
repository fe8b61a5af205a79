package feature.configure.plugins.custom.panel;

import jclient.ApplicationMode;

import feature.configure.plugins.generic.ConfigurationNode;

/**
 * The settings page of the API.
 */
public class ApiSettingsPanel extends ConfigurationNode
{
  public ApiSettingsPanel(ConfigurationNode parent)
  {
    super(parent, ApplicationMode.TRADING);
  }

  @Override
  public String tagName()
  {
    // A literal tag, paired with the key page's API_Key; both run under trading mode.
    return "API_Settings";
  }
}
