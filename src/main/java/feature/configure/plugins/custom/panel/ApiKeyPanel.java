package feature.configure.plugins.custom.panel;

import jclient.ApplicationMode;

import feature.configure.plugins.generic.ConfigurationNode;

/**
 * The key page of the API.
 */
public class ApiKeyPanel extends ConfigurationNode
{
  public ApiKeyPanel(ConfigurationNode parent)
  {
    super(parent, ApplicationMode.TRADING);
  }

  @Override
  public String tagName()
  {
    // A literal tag that differs from the settings page's API_Settings only in its suffix.
    return "API_Key";
  }
}
