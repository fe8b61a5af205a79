/*
 * Tree node tied to ApplicationMode.TRADING that shows a DefaultGiveUpsPanel built from the
 * application, with the give-ups icon and tag "DefaultGive-ups". The panel is created only on the
 * first getPanel call made while ConfigFlags.enabled is false. Setting the node visible afterwards
 * stops a rebuild.
 */
package feature.configure.plugins.custom.panel;

import javax.swing.JTree;

import jclient.ApplicationMode;

import feature.configure.panels.custom.monitored_panels.DefaultGiveUpsPanel;
import feature.configure.plugins.generic.ConfigurationNode;
import feature.configure.panels.generic.BasePanel;

import trader.common.Icon2;
import trader.common.ImageCatalog;

public class DefaultGiveUpsPlugin extends ConfigurationNode
{
  public DefaultGiveUpsPlugin( ConfigurationNode parent)
  {
    super( parent, ApplicationMode.TRADING);
  }

  @Override public BasePanel getPanel()
  {
    if( !ConfigFlags.enabled) {
      if( !isVisible()) {
        setPanel( new DefaultGiveUpsPanel( getApplication()));
        setVisible( true);
      }
    }
    return super.getPanel();
  }

  @Override public Icon2 icon( JTree tree, boolean expanded) { return ImageCatalog.GIVE_UPS_ICON; }

  @Override public String tagName() { return "DefaultGive-ups"; }
}
