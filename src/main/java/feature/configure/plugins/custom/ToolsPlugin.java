package feature.configure.plugins.custom;

import jclient.ApplicationMode;

import feature.configure.plugins.generic.ConfigurationNode;

/**
 * The node of the tool plug-ins.
 */
public class ToolsPlugin extends ConfigurationNode
{
  public ToolsPlugin(ConfigurationNode parent)
  {
    // Runs under financial data mode, the same as the information tool nodes.
    super(parent, ApplicationMode.FINANCIAL_DATA);
  }

  @Override
  public String tagName()
  {
    return "Tools_Plugin";
  }
}
