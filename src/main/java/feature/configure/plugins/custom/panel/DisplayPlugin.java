package feature.configure.plugins.custom.panel;

import jclient.ApplicationMode;

import feature.configure.plugins.generic.ConfigurationNode;

/**
 * The display settings node; its pages hang below it.
 */
public class DisplayPlugin extends ConfigurationNode
{
  public DisplayPlugin(ConfigurationNode parent)
  {
    super(parent, ApplicationMode.FINANCIAL_DATA);
  }

  @Override
  public String tagName()
  {
    // The tag is the inherited display value; this class builds no pages itself.
    return display;
  }
}
