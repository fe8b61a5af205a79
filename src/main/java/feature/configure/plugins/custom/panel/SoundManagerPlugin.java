/*
 * Financial-data node with a preferred height of 156 that shows a SoundPanel for the application,
 * created on the first getPanel call while the node is not visible and suppressUpdates is off.
 */
package feature.configure.plugins.custom.panel;

import jclient.ApplicationMode;

import feature.configure.panels.custom.monitored_panels.SoundPanel;
import feature.configure.panels.generic.BasePanel;
import feature.configure.panels.generic.GenericGroupPanel;
import feature.configure.plugins.generic.ConfigurationNode;

public class SoundManagerPlugin extends ConfigurationNode
{
  public SoundManagerPlugin(ConfigurationNode parent)
  {
    super(parent, jclient.ApplicationMode.FINANCIAL_DATA);
  }


  @Override
  public int getPreferredHeight()
  {
    return 156;
  }


  @Override
  public String tagName()
  {
    return "SoundManager";
  }


  @Override
  public BasePanel getPanel()
  {
    if (!WindowsRootPlugin.suppressUpdates)
      if (!isVisible())
      {
        setPanel(createMonitorPanel());
        setVisible(true);
      }
    return super.getPanel();
  }


  private GenericGroupPanel createMonitorPanel()
  {
    return new SoundPanel(getApplication(), false);
  }
}
