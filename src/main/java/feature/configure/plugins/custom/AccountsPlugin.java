package feature.configure.plugins.custom;

import jclient.ApplicationMode;

import feature.configure.plugins.generic.ConfigurationNode;

/**
 * The node of the account groups and allocation settings.
 */
public class AccountsPlugin extends ConfigurationNode
{
  public AccountsPlugin(ConfigurationNode parent)
  {
    // Runs under trading mode, unlike the information nodes, which use financial data mode.
    super(parent, ApplicationMode.TRADING);
  }

  @Override
  public String tagName()
  {
    return "Accounts";
  }
}
