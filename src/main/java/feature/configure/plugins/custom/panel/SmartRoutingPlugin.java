/*
 * Trading-mode node whose panel comes from the application's order-settings routing options and is
 * shown wrapped. The unwrapped routing panel is kept so that applyChanges can call apply on it.
 * Unlike its siblings, applyChanges here never calls the base implementation.
 */
package feature.configure.plugins.custom.panel;

import jclient.ApplicationMode;

import feature.configure.ConfigValidationException;
import feature.configure.panels.generic.BasePanel;
import feature.configure.panels.generic.GenericGroupPanel;
import feature.configure.plugins.generic.ConfigurationNode;

public class SmartRoutingPlugin extends ConfigurationNode
{
  /**
   * Null until createRoutingPanel runs on the first getPanel call.
   */
  private BasePanel routingPanel;

  public SmartRoutingPlugin(ConfigurationNode parent)
  {
    super(parent, jclient.ApplicationMode.TRADING);
  }


  @Override
  public int getPreferredHeight()
  {
    return 251;
  }


  @Override
  public String tagName()
  {
    return "SmartRouting";
  }


  @Override
  public BasePanel getPanel()
  {
    if (!WindowsRootPlugin.suppressUpdates)
      if (!isVisible())
      {
        setPanel(createRoutingPanel());
        setVisible(true);
      }
    return super.getPanel();
  }


  private GenericGroupPanel createRoutingPanel()
  {
    routingPanel = getApplication().getOrderSettings().getRoutingOptions().createPanel();
    return wrapPanel(routingPanel);
  }


  @Override
  public void applyChanges(boolean modifiedTabs)
    throws ConfigValidationException
  {
    // The null check happens only with suppressUpdates off, so a panel that was never built is
    // then not applied; with the flag set, apply is called without that check.
    if ((!WindowsRootPlugin.suppressUpdates) && (routingPanel == null))
      return;
    routingPanel.apply(modifiedTabs);
  }
}
