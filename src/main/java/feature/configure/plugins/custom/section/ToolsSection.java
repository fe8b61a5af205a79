package feature.configure.plugins.custom.section;

import jclient.ApplicationMode;

import feature.configure.plugins.generic.ConfigurationNode;

/**
 * The section of the information tools.
 */
public class ToolsSection extends ConfigurationNode
{
  public ToolsSection(ConfigurationNode parent)
  {
    super(parent, ApplicationMode.FINANCIAL_DATA);
  }

  @Override
  public String tagName()
  {
    // A one-word tag; the option sections have their own tags.
    return "Tools";
  }
}
