/*
 * Per-menu-item state that links a Swing menu item to a feature key and a feature-access handler.
 * It answers whether the item is enabled, disabled, hidden or actionable, and paints a fade over
 * it when needed. Several checks walk up to the menu that opened the item's popup and consult that
 * menu's DepthPublisher UI state. Effective keys and menu-bar status can therefore be inherited
 * from parent menus.
 */
package veldaren.plaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ButtonUI;

public class MenuItemState
{
  /**
   * Looked up once at class load, so it is null if the UI defaults have no such key.
   */
  public static final Color disabledFadeColor = UIManager.getColor(
      "Feature.disabledFadeColor");
  private feature.selector.FeatureKey state;
  private feature.selector.menu.FeatureAccess menuHandler;
  private boolean disabled;
  private JMenuItem menuItem;

  public feature.selector.FeatureKey getState() {
    return state;
  }

  public void setDisabled(boolean disabled)
  {
    this.disabled = disabled;
  }

  protected JMenuItem getMenuItem()
  {
    return menuItem;
  }

  protected feature.selector.menu.FeatureAccess getMenuHandler()
  {
    return menuHandler;
  }

  public boolean isSelectable()
  {
    return true;
  }

  public void setMenuItem(JMenuItem menuItem)
  {
    this.menuItem = menuItem;
  }

  protected void setMenuHandler(feature.selector.menu.FeatureAccess menuHandler)
  {
    this.menuHandler = menuHandler;
  }

  protected void setState(feature.selector.FeatureKey state)
  {
    this.state = state;
  }

  /**
   * A FeatureAwareItem must have a DepthPublisher UI or the cast fails. Such an item is hidden
   * when its state is disabled, and otherwise its isAvailable() decides. Any other component uses
   * plain isVisible().
   */
  public static boolean isItemVisible( Component comp) {
    int mode = BuildFlags.mode;
    boolean shouldBeVisible = comp instanceof jutils.FeatureAwareItem;
    if (mode == 0) {
      if (shouldBeVisible) {
        jutils.FeatureAwareItem panel = (jutils.FeatureAwareItem) comp;
        shouldBeVisible = ((DepthPublisher) panel.getUI()) .getItemState() .isDisabledFor();
        if (mode == 0) {
          if (shouldBeVisible) {
            return false;
          }
          shouldBeVisible = panel.isAvailable();
        }
        return shouldBeVisible;
      }
      shouldBeVisible = comp.isVisible();
    }
    return shouldBeVisible;
  }

  public void setup( feature.selector.menu.FeatureAccess handler, feature.selector.FeatureKey state) {
    setMenuHandler(handler);
    setState(state);
  }

  /**
   * With BuildFlags.mode 0, returns true only if isHidden() is true, the disabled flag is clear, a
   * handler exists and the handler is not locked.
   */
  public boolean isActionable()
  {
    int mode = BuildFlags.mode;
    boolean isHidden = isHidden();
    boolean isDisabled;
    if (mode == 0) {
      if (!isHidden) {
        return false;
      }
      isDisabled = disabled;
    } else {
      isDisabled = isHidden;
    }
    if (isDisabled) {
      return false;
    }
    if (mode == 0) {
      if (menuHandler == null) {
        return false;
      }
    }
    isHidden = menuHandler.isLocked();
    if (mode == 0) {
      if (!isHidden) {
        return true;
      }
      isHidden = false;
    }
    return isHidden;
  }

  public boolean isHidden()
  {
    return isEnabledFor(false);
  }

  /**
   * A menu bar item counts as enabled before any handler check. A missing handler, a missing key
   * or TradingFeatures.NONE gives false, and otherwise the result is the negation of isRestricted.
   */
  public boolean isEnabledFor( boolean showFromSubmenu)
  {
    int mode = BuildFlags.mode;
    MenuItemState currentState = this;
    if (mode == 0) {
      if (currentState.isMenuBarItem()) {
        return true;
      }
      currentState = this;
    }

    if (mode == 0) if (currentState.menuHandler == null) {
        return false;
      }
    currentState = this;
    if (mode == 0) if (currentState.state == null) {
        return false;
      }
    currentState = this;
    if (currentState.state == feature.selector.TradingFeatures.NONE) {
      return false;
    }

    boolean isEnabled = menuHandler.isRestricted(state);
    if (mode == 0) {
      if (!isEnabled) {
        return true;
      }
      isEnabled = false;
    }
    return isEnabled;
  }

  /**
   * Uses the same guards as isEnabledFor, then reports the handler's isBlocked for the key.
   */
  public boolean isDisabledFor () {
    int mode = BuildFlags.mode;
    MenuItemState currentState = this;
    if (mode == 0) {
      if (currentState.menuHandler == null) {
        return false;
      }
      currentState = this;
    }

    if (mode == 0) if (currentState.state == null) {
        return false;
      }
    currentState = this;
    if (currentState.state == feature.selector.TradingFeatures.NONE) {
      return false;
    }

    boolean isDisabled = menuHandler.isBlocked( state);
    if (mode == 0) {
      if (isDisabled) {
        return true;
      }
      isDisabled = false;
    }
    return isDisabled;
  }

  /**
   * Recurses up the chain of parent menus, so the topmost ancestor with a key wins and the item's
   * own key is only the fallback. For example, an item keyed B under a menu keyed A resolves to A.
   */
  public feature.selector.FeatureKey getEffectiveState() {
    feature.selector.FeatureKey key = findParentState();
    if (BuildFlags.mode == 0) {
      key = (key != null) ? key : state;
    }
    return key;
  }

  /**
   * The fade covers the whole item only when isHidden() is true and isActionable() is false, and
   * the previous colour is restored afterwards.
   */
  public void paintDisabledFade( Graphics g, JMenuItem c) {
    boolean isHidden = isHidden();
    if (BuildFlags.mode == 0) {
      if (!isHidden) {
        return;
      }
      isHidden = isActionable();
    }
    if (isHidden) {
      return;
    }

    Color oldColor = g.getColor();
    g.setColor(disabledFadeColor);
    g.fillRect(0, 0, c.getWidth(), c.getHeight());
    g.setColor(oldColor);
  }

  /**
   * Follows item, enclosing popup, the popup's invoker JMenu, its DepthPublisher UI and that
   * state's effective key, returning null at the first missing link.
   */
  private feature.selector.FeatureKey findParentState() {
    int mode = BuildFlags.mode;
    Container component = menuItem;
    if (mode == 0) {
      if (component == null) {
        return null;
      }
      component = SwingUtilities.getAncestorOfClass(JPopupMenu.class, menuItem);
    }

    JPopupMenu popup = (JPopupMenu) component;
    Component invoker = popup;
    if (mode == 0) {
      if (invoker == null) {
        return null;
      }
      invoker = popup.getInvoker();
    }

    Component invoker2 = invoker;
    if (mode == 0) {
      if (!(invoker2 instanceof JMenu)) {
        return null;
      }
    }

    ButtonUI ui = ((JMenu) invoker2).getUI();
    ButtonUI ui2 = ui;
    if (mode == 0) {
      if (!(ui2 instanceof DepthPublisher)) {
        return null;
      }
    }

    feature.selector.FeatureKey key = ((DepthPublisher) ui2) .getItemState() .getEffectiveState();
    feature.selector.FeatureKey key2 = key;
    if (mode == 0) {
      if (key2 == null) {
        return null;
      }
    }

    return key2;
  }

  /**
   * True only when the menu that invoked this item's popup has a DepthPublisher UI whose state
   * reports isEnabledFor(true). An item outside a popup gives false.
   */
  protected boolean isMenuBarItem()
  {
    int mode = BuildFlags.mode;
    Container container = menuItem;
    if (mode == 0) {
      if (container == null) {
        return false;
      }
      container = SwingUtilities.getAncestorOfClass(JPopupMenu.class, menuItem);
    }

    JPopupMenu popup = (JPopupMenu) container;
    Component invoker = popup;
    if (mode == 0) {
      if (invoker == null) {
        return false;
      }
      invoker = popup.getInvoker();
    }

    boolean isMenu = invoker instanceof JMenu;
    if (mode == 0) if (isMenu) {
        ButtonUI ui = ((JMenu) invoker).getUI();
        isMenu = ui instanceof DepthPublisher;

        if (mode == 0) if (isMenu) {
            MenuItemState state = ((DepthPublisher) ui) .getItemState();
            isMenu = state.isEnabledFor(true);
            if (mode == 0) {
              if (isMenu) {
                return true;
              }
            }
          }
      }

    return isMenu;
  }
}
