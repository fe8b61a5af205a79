package feature.configure.plugins.custom.panel;

import jclient.ApplicationMode;

import feature.configure.plugins.generic.ConfigurationNode;

/**
 * The node of the colours that change with the data (ticks, changes).
 */
public class DynamicColorsPlugin extends ConfigurationNode
{
  public DynamicColorsPlugin(ConfigurationNode parent)
  {
    super(parent, ApplicationMode.FINANCIAL_DATA);
  }

  @Override
  public String tagName()
  {
    // A literal tag; unlike EsignalPlugin, this class builds no page of its own.
    return "Dynamic_Colors";
  }
}
