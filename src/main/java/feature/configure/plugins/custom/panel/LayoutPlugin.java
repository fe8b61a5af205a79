package feature.configure.plugins.custom.panel;

import feature.configure.plugins.custom.ConfigLayoutManagerPlugin;

import java.util.HashMap;

import jclient.ApplicationMode;

import jcolumn.Layout;
import jcolumn.LayoutKind;

import feature.configure.ConfigValidationException;
import feature.configure.panels.custom.monitored_panels.LayoutPanel;
import feature.configure.plugins.generic.ConfigurationNode;
import feature.configure.panels.generic.BasePanel;

/**
 * Tree node for one layout; instances are shared per layout through getInstance, so a layout
 * always maps to one node.
 */
public class LayoutPlugin extends ConfigurationNode
{
  public Layout getLayout() { return this.layout; }

  /**
   * Returns true if the node is checked.
   */
  public boolean isChecked() { return this.checked; }

  /**
   * With ConfigFlags.enabled false, predefined layouts are read-only and all others editable; the
   * flag inverts this.
   */
  @Override public boolean isReadOnly() {
    boolean readOnly = LayoutKind.isPredefinedLayout( this.layout);
    return ConfigFlags.enabled ? !readOnly : readOnly;
  }

  /**
   * Hashes on the layout alone, matching equals, which compares layouts when ConfigFlags.enabled
   * is false.
   */
  @Override
  public int hashCode() { return this.layout.hashCode(); }

  @Override
  public boolean equals( Object obj)
  {
    // While ConfigFlags.enabled is true, any two LayoutPlugin objects count as equal.
    boolean result = obj instanceof LayoutPlugin;
    if( !ConfigFlags.enabled) {
      result = result && ((LayoutPlugin) obj).getLayout().equals( getLayout());
    }
    return result;
  }

  /**
   * Returns the cached node for this layout; parent is used only on the first call for a layout,
   * later calls ignore it.
   */
  public static LayoutPlugin getInstance( ConfigurationNode parent, Layout layout)
  {
    LayoutPlugin result = (LayoutPlugin) cache.get( layout);
    if( result == null) {
      result = new LayoutPlugin( parent, layout);
      cache.put( layout, result);
    }
    return result;
  }

  private LayoutPlugin( ConfigurationNode parent, Layout layout) {
    super( parent, layout.getName(), ApplicationMode.FINANCIAL_DATA);
    this.layout = layout;
    this.checked = true;
  }

  @Override
  public BasePanel getPanel()
  {
    if( !ConfigFlags.enabled) {
      if( !isVisible()) {
        setPanel( new LayoutPanel( this.layout));
        setVisible( true);
      }
    }
    return super.getPanel();
  }

  /**
   * Brings the node up to date with its layout: the node takes the layout's current name. The
   * checked state is left as it is.
   */
  public void load()
  {
    setName( this.layout.getName());
  }

  /**
   * Set the checked state of this node.
   */
  public void setChecked( boolean newChecked)
  {
    this.checked = newChecked;

    // let the parent know that one of the layouts has been checked.
    if( getParent() instanceof ConfigLayoutManagerPlugin) {
      ((ConfigLayoutManagerPlugin) getParent()).updateLayoutVisibility( this, newChecked);
    }
  }

  /**
   * While ConfigFlags.enabled is false, the base rule is consulted only when defaultValue is
   * false.
   */
  @Override protected boolean isAllowed( boolean defaultValue)
  {
    boolean result = defaultValue;
    if( !ConfigFlags.enabled) {
      result = defaultValue || super.isAllowed( defaultValue);
    }
    return result;
  }

  @Override public void applyChanges( boolean ignoreInvalid) throws ConfigValidationException
  {
    super.applyChanges( ignoreInvalid);
  }

  /**
   * Panel visibility is forwarded only once the panel has been built, or always while
   * ConfigFlags.enabled is true.
   */
  @Override public void setPanelVisible( boolean visible)
  {
    if( ConfigFlags.enabled || isVisible()) {
      super.setPanelVisible( visible);
    }
  }

  /**
   * A layout node takes its tag from its parent configuration node.
   */
  @Override public String tagName() { return getParentConfig().tagName(); }

  /**
   * Raw map from Layout to LayoutPlugin, never emptied, so every node created stays reachable.
   */
  private static HashMap cache = new HashMap();

  private final Layout layout;
  private boolean checked;
}
