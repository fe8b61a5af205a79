package feature.configure.plugins.custom.section;

import jclient.ApplicationMode;

import feature.configure.plugins.generic.ConfigurationNode;

/**
 * The section of the extra information tools.
 */
public class ExtraToolsSection extends ConfigurationNode
{
  public ExtraToolsSection(ConfigurationNode parent)
  {
    super(parent, ApplicationMode.FINANCIAL_DATA);
  }

  @Override
  public String tagName()
  {
    // A literal tag for the extra tools section, under financial data mode.
    return "Extra_Tools";
  }
}
