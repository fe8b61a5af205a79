/*
 * Configuration node for one LayoutKind. It resolves a Layout from the item, or uses an override,
 * and hands apply, panel, container and visibility calls to a LayoutPlugin. That LayoutPlugin is
 * fetched through LayoutPlugin.getInstance under this node's parent on each call. A static map
 * shared by all instances records each item's node name, and the static debug flag is read by
 * other classes in the package.
 */
package feature.configure.plugins.custom;

import feature.configure.ConfigContext;
import feature.configure.ConfigValidationException;
import feature.configure.panels.generic.BasePanel;
import feature.configure.plugins.custom.panel.LayoutPlugin;
import feature.configure.plugins.generic.ConfigurationNode;

import java.util.HashMap;

import jclient.ApplicationMode;

import jcolumn.Layout;
import jcolumn.LayoutKind;

import ji18n.Language;

import jtable.layout.ColumnLayout;

import jutils.StringUtils;

public class LayoutWrapperPlugin extends ConfigurationNode implements LayoutItemNode {

  private final LayoutKind layoutItem;
  private Layout layout;
  private Layout overrideLayout;
  /**
   * Keyed by the item's name; a later wrapper for an item with the same name replaces the earlier
   * entry.
   */
  private static final HashMap layoutsByName = new HashMap();
  /** When set, the null checks guarded by it are skipped. */
  public static boolean debug;

  /**
   * Returns null for an item that no wrapper has been built for.
   */
  public static String getLayoutName(LayoutKind layoutItem) {
    return (String) layoutsByName.get(layoutItem.getName());
  }

  public LayoutWrapperPlugin(ConfigurationNode parentConfig, LayoutKind layoutItem, String name, ApplicationMode mode) {
    // An empty name falls back to the item's name; for example, name "" and item "X" give the node
    // name "X".
    super(parentConfig, StringUtils.isEmpty(name) ? layoutItem.getName() : name, mode);
    // Records getName(), the name resolved by the superclass, rather than the raw argument.
    layoutsByName.put(layoutItem.getName(), getName());
    this.layoutItem = layoutItem;
    try {
      // The layout is loaded only if the ArLayout knows the item's name; otherwise it stays null
      // until getPanel.
      if (getApplication().getArLayout().hasLayout(layoutItem.getName())) {
        layout = this.layoutItem.getLayout();
        createLayoutPanel().setChecked(false);
      }
      setTooltip(StringUtils.isNotEmpty(name) ? Language.get(name) : "");
    } catch (NullPointerException npe) {
      StringUtils.logError("Error loading layouts");
    }
  }

  /**
   * Overrides the layout selected by the layout item; a column layout is replaced by its base layout if it has one.
   * 
   * @param layout the layout to use
   */
  public void setOverrideLayout(Layout layout) {
    boolean debug;
    debug = LayoutWrapperPlugin.debug;
    Layout newLayout;
    newLayout = layout;
    if (!debug) {
      // A column layout with a non-null base layout is replaced by that base; otherwise the given
      // layout is kept.
      if (newLayout instanceof ColumnLayout) {
        Layout base = ((ColumnLayout) newLayout).getBaseLayout();
        if (!debug) {
          if (base != null) {
            newLayout = ((ColumnLayout) newLayout).getBaseLayout();
          }
        } else {
          newLayout = base;
        }
      }
      // With debug set, the override is left unchanged.
      this.overrideLayout = newLayout;
    }
  }

  private LayoutPlugin createLayoutPanel() {
    // Built from the parent node and the active layout, so an override takes effect on the next
    // call.
    LayoutPlugin result = LayoutPlugin.getInstance((ConfigurationNode) getParent(), getActiveLayout());
    result.setChecked(false);
    return result;
  }

  public Layout getActiveLayout() {
    // The override, when set, wins over the item's layout.
    return overrideLayout != null ? overrideLayout : layout;
  }

  public LayoutKind getLayoutItem() {
    return layoutItem;
  }

  @Override
  protected boolean isAllowed(boolean allowed) {
    if (debug) {
      return allowed;
    }
    // True is returned as is; false is decided by the superclass.
    return allowed ? allowed : super.isAllowed(allowed);
  }

  @Override
  public void applyChanges() {
    // With no layout loaded, nothing is applied.
    if (debug || layout != null) {
      createLayoutPanel().applyChanges();
    }
  }

  @Override
  public void applyChanges(boolean applyDefaults) throws ConfigValidationException {
    if (debug || layout != null) {
      createLayoutPanel().applyChanges(applyDefaults);
    }
  }

  @Override
  public String tagName() {
    ConfigurationNode parentConfig;
    
    parentConfig = this.parentConfig;
    // Uses the parent's tag; with no parent it returns null.
    if ((debug) || (parentConfig != null)) {
      return parentConfig.tagName();
    }
    return null;
  }

  @Override
  public BasePanel getPanel() {
    if (!debug) {
      // Loads the layout on first use, so the panel can be built even when the constructor skipped
      // it.
      if (layout == null) {
        layout = layoutItem.getLayout();
      }
    }
    return createLayoutPanel().getPanel();
  }

  @Override
  public ConfigContext asContainer() {
    if (debug || layout != null) {
      return createLayoutPanel();
    }
    // Without a layout there is no container.
    return null;
  }
  
  @Override
  public void setPanelVisible(boolean visible) {
    if (debug || layout != null) {
      createLayoutPanel().setPanelVisible(visible);
    }
  }

}
