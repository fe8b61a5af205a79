package feature.configure.plugins.custom.section;

import jclient.ApplicationMode;

import feature.configure.plugins.generic.ConfigurationNode;

/**
 * The section of the options of the information tools.
 */
public class ToolsOptionsSection extends ConfigurationNode
{
  public ToolsOptionsSection(ConfigurationNode parent)
  {
    // Financial data mode, like the other tools sections.
    super(parent, ApplicationMode.FINANCIAL_DATA);
  }

  @Override
  public String tagName()
  {
    return "Tools_Options";
  }
}
