package feature.configure.plugins.custom.section;

import jclient.ApplicationMode;

import feature.configure.plugins.generic.ConfigurationNode;

/**
 * The section of the optional information tools, shown to sessions that are not restricted.
 */
public class OptionalToolsSection extends ConfigurationNode
{
  public OptionalToolsSection(ConfigurationNode parent)
  {
    super(parent, ApplicationMode.FINANCIAL_DATA);
  }

  @Override
  public String tagName()
  {
    // Words of a tag are joined by an underscore, as in Tools_Options.
    return "Optional_Tools";
  }
}
