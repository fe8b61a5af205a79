/*
 * Tree node tied to ApplicationMode.FINANCIAL_DATA whose page is a HotkeysPanel built from the
 * application. The panel is built on the first getPanel call made while ConfigFlags.enabled is
 * false; later calls return the installed panel. It reports sort order 265 and tag "Hotkeys".
 */
package feature.configure.plugins.custom.panel;

import jclient.ApplicationMode;

import feature.configure.panels.custom.monitored_panels.HotkeysPanel;
import feature.configure.plugins.generic.ConfigurationNode;
import feature.configure.panels.generic.BasePanel;
import feature.configure.panels.generic.GenericGroupPanel;

public class HotkeysPlugin extends ConfigurationNode
{
  public HotkeysPlugin( ConfigurationNode parent)
  {
    super( parent, ApplicationMode.FINANCIAL_DATA);
  }

  @Override public BasePanel getPanel()
  {
    if( !ConfigFlags.enabled) {
      if( !isVisible()) {
        setPanel( buildPanel());
        setVisible( true);
      }
    }
    return super.getPanel();
  }

  private GenericGroupPanel buildPanel() {
    return new HotkeysPanel( getApplication());
  }

  @Override public int getSortOrder() { return 265; }

  @Override public String tagName() { return "Hotkeys"; }
}
