/*
 * Trading-mode node that builds its account-columns panel lazily, wrapping an AccountsPanelModel
 * over the application's account data. On apply it first commits the model's edits with onOk and
 * then runs the base apply. Because the model exists only after the panel has been built, applying
 * before the panel was ever shown skips onOk.
 */
package feature.configure.plugins.custom.panel;

import jalrotor.AccountsPanelModel;

import jclient.ApplicationMode;

import ji18n.Language;

import feature.configure.ConfigValidationException;
import feature.configure.panels.generic.BasePanel;
import feature.configure.panels.generic.GenericGroupPanel;
import feature.configure.plugins.generic.ConfigurationNode;

public class ClearingAccountsPlugin extends ConfigurationNode
{
  /**
   * Assigned only in createAccountPanel and null until the first getPanel call that builds the
   * panel.
   */
  private AccountsPanelModel accountsModel;

  @Override
  public String tagName()
  {
    return "ClearingAccounts";
  }


  @Override
  public String description()
  {
    return Language.getString("Configure_Account_Window_Columns");
  }


  public ClearingAccountsPlugin(ConfigurationNode parent)
  {
    super(parent, jclient.ApplicationMode.TRADING);
  }


  @Override
  public BasePanel getPanel()
  {
    // Marking the node visible after the first build makes later calls reuse that panel;
    // rebuilding would replace accountsModel, and edits held in the old model would then never
    // reach onOk.
    if (!WindowsRootPlugin.suppressUpdates)
      if (!isVisible())
      {
        setPanel(createAccountPanel());
        setVisible(true);
      }
    return super.getPanel();
  }


  private GenericGroupPanel createAccountPanel()
  {
    accountsModel = new AccountsPanelModel(getApplication().getAccountData());
    return wrapPanel(accountsModel);
  }


  @Override
  public void applyChanges(boolean modifiedTabs)
    throws ConfigValidationException
  {
    // onOk runs before super.applyChanges and is skipped entirely while suppressUpdates is set.
    if (!WindowsRootPlugin.suppressUpdates)
      if (accountsModel != null)
        accountsModel.onOk();
    super.applyChanges(modifiedTabs);
  }
}
