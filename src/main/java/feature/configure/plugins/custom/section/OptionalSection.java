package feature.configure.plugins.custom.section;

import jclient.ApplicationMode;

import feature.configure.plugins.generic.ConfigurationNode;

/**
 * The section of the optional settings pages, shown when the session has them.
 */
public class OptionalSection extends ConfigurationNode
{
  public OptionalSection(ConfigurationNode parent)
  {
    // Takes the financial data mode, as the tools sections beside it do.
    super(parent, ApplicationMode.FINANCIAL_DATA);
  }

  @Override
  public String tagName()
  {
    return "Optional";
  }
}
