/*
 * Tree node for one quote matrix tab, named after the tab and tied to
 * ApplicationMode.FINANCIAL_DATA. Its page is a LayoutEditPanel given this node, built on first
 * display. The package-level getConfig and getTab hand other classes in the package the tab this
 * node edits. After changes are applied, the node renames itself when the tab name differs.
 */
package feature.configure.plugins.custom.panel;

import jclient.ApplicationMode;

import jutils.StringUtils;

import trader.quotematrix.QuoteMatrixTab;

import feature.configure.ConfigValidationException;
import feature.configure.plugins.generic.ConfigurationNode;
import feature.configure.panels.generic.BasePanel;
import feature.configure.panels.generic.GenericGroupPanel;

public class ConfigurableNodePlugin extends ConfigurationNode
{
  public ConfigurableNodePlugin(ConfigurationNode parent, QuoteMatrixTab tab) {
    super( parent, tab.getTabName(), ApplicationMode.FINANCIAL_DATA);
    config = tab;
  }

  @Override public BasePanel getPanel()
  {
    if( !ConfigFlags.enabled) {
      if( !this.isVisible()) {
        setPanel( buildPanel());
        setVisible( true);
      }
    }
    return super.getPanel();
  }

  @Override public void applyChanges(boolean ignoreInvalid) throws ConfigValidationException
  {
    super.applyChanges( ignoreInvalid);
    // The rename and tree refresh run only when the node name no longer equals the tab name, or
    // when ConfigFlags.enabled is set. An unchanged tab therefore causes no tree event.
    if( ConfigFlags.enabled || !StringUtils.areEqual( getName(), this.config.getTabName())) {
      setName( this.config.getTabName());
      getApplication().getConfigDialog().getTreePanel().getTree().getModel().nodeChanged( this);
    }
  }

  private GenericGroupPanel buildPanel() {
    return new LayoutEditPanel( this);
  }

  static QuoteMatrixTab getConfig( ConfigurableNodePlugin plugin) {
    return plugin.config;
  }

  /** Same as getConfig. */
  static QuoteMatrixTab getTab( ConfigurableNodePlugin plugin) {
    return getConfig( plugin);
  }

  private final QuoteMatrixTab config;
  private static final int MAX_ROWS = 15;
}
