/*
 * Financial-data node with a preferred height of 390 that shows an ExchangePanel, created on the
 * first getPanel call while the node is not visible and suppressUpdates is off.
 */
package feature.configure.plugins.custom.panel;

import jclient.ApplicationMode;

import feature.configure.panels.custom.monitored_panels.ExchangePanel;
import feature.configure.panels.generic.BasePanel;
import feature.configure.panels.generic.GenericGroupPanel;
import feature.configure.plugins.generic.ConfigurationNode;

public class QuickStockEntryPlugin extends ConfigurationNode
{
  public QuickStockEntryPlugin(ConfigurationNode parent)
  {
    super(parent, jclient.ApplicationMode.FINANCIAL_DATA);
  }


  @Override
  public BasePanel getPanel()
  {
    // After setVisible(true), later calls return the same ExchangePanel; with suppressUpdates set,
    // nothing is created and the base result is returned as is.
    if (!WindowsRootPlugin.suppressUpdates && !isVisible())
    {
      setPanel(createExchangePanel());
      setVisible(true);
    }
    return super.getPanel();
  }


  @Override
  public int getPreferredHeight()
  {
    return 390;
  }


  @Override
  public String tagName()
  {
    return "QuickStockEntryExchanges";
  }


  private GenericGroupPanel createExchangePanel()
  {
    return new ExchangePanel();
  }
}
