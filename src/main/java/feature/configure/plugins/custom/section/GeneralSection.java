package feature.configure.plugins.custom.section;

import jclient.ApplicationMode;

import feature.configure.plugins.generic.ConfigurationNode;

/**
 * The section of the general settings pages.
 */
public class GeneralSection extends ConfigurationNode
{
  public GeneralSection(ConfigurationNode parent)
  {
    super(parent, ApplicationMode.FINANCIAL_DATA);
  }

  @Override
  public String tagName()
  {
    // A literal tag for the general section, under financial data mode.
    return "General";
  }
}
