/*
 * Menu-item state for JMenu items that derives selectability and enablement from the menu's popup
 * children as well as from the feature handler. isSelectable treats non-dynamic menus away from
 * the main menu as always selectable and checks top-level or dynamic menus for at least one
 * visible child. isEnabledFor builds on that and defers to the handler when a handler and key are
 * set. setup keeps the first key it is given.
 */
package veldaren.plaf;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.plaf.ButtonUI;

import jclient.MainMenuComponent;

import veldaren.DynamicMenu;

public class JMenuItemState
  extends MenuItemState
{
  /**
   * With BuildFlags.mode 0, returns false for a null or unselectable menu and true for a menu bar
   * item. With a handler and key set, it returns the negation of isRestricted. Otherwise, if
   * showFromSubmenu is false, it scans the children, and if it is true it returns false.
   */
  public boolean isEnabledFor(boolean showFromSubmenu)
  {
    int mode = BuildFlags.mode;
    JMenu item = (JMenu) getMenuItem();
    if (item == null) {
      return false;
    }
    boolean isSelectable = isSelectable();
    if (mode == 0) {
      if (!isSelectable) {
        return false;
      }
      isSelectable = isMenuBarItem();
    }
    if (isSelectable) {
      return true;
    }

    boolean hasHandler = true;
    if (mode == 0) {
      hasHandler = getMenuHandler() != null && getState() != null;
    }
    if (hasHandler) {
      isSelectable = getMenuHandler() .isRestricted(getState());
      if (mode == 0) {
        isSelectable = !isSelectable;
      }
      return isSelectable;
    }

    // The scan returns false at the first visible, non-header child whose DepthPublisher state is
    // selectable and whose isHidden() is false; with none such it returns true.
    boolean isHidden = showFromSubmenu;
    if (mode == 0) {
      if (!isHidden) {
        Component[] components = item.getPopupMenu().getComponents();
        int length = components.length;
        int i = 0;
        while (i < length) {
          Component component = components[i];
          i++;
          if (!(component instanceof JMenuItem)) {
            continue;
          }
          JMenuItem menuItem = (JMenuItem) component;
          if (menuItem instanceof feature.selector.menu.GroupHeaderItem) {
            continue;
          }
          if (!isItemVisible( menuItem)) {
            continue;
          }

          ButtonUI ui = menuItem.getUI();
          if (!(ui instanceof DepthPublisher)) {
            continue;
          }

          ui = menuItem.getUI();
          DepthPublisher bui = (DepthPublisher) ui;
          if (bui.getItemState() .isSelectable()) {
            MenuItemState state = bui.getItemState();
            if (!state.isHidden()) {
              return false;
            }
          }
        }
        return true;
      }
      isHidden = false;
    }
    return isHidden;
  }

  /**
   * A null item falls through both top-level tests and is not a DynamicMenu, so it returns true
   * without reaching the popup scan below.
   */
  public boolean isSelectable()
  {
    int mode = BuildFlags.mode;
    JMenu item = (JMenu) getMenuItem();
    boolean isSelectable = false;
    boolean isEmpty = item instanceof MainMenuComponent;

    if (mode == 0) {
      if (!isEmpty) {
        if (item != null) {
          isEmpty = item.getParent() instanceof MainMenuComponent;
          if (isEmpty) {
            isSelectable = true;
          }
        }
      } else {
        isSelectable = true;
      }

      // Only DynamicMenu instances or menus at or under MainMenuComponent reach the scan. An empty
      // popup, or one with only headers or invisible items, gives false.
      isEmpty = item instanceof DynamicMenu;
      if (!isEmpty) {
        if (!isSelectable) {
          return true;
        }
      }
    }

    Component[] components = item.getPopupMenu().getComponents();
    int length = components.length;
    int i = 0;
    while (i < length) {
      Component component = components[i];
      isEmpty = component instanceof JMenuItem;
      if (mode != 0) {
        return isEmpty;
      }
      if (isEmpty) {
        JMenuItem menuItem = (JMenuItem) component;
        if (!(menuItem instanceof feature.selector.menu.GroupHeaderItem)) {
          if (isItemVisible( menuItem)) {
            return true;
          }
        }
      }
      i++;
    }
    return false;
  }

  /**
   * Unlike the base setup, with BuildFlags.mode 0 the handler is always replaced but an existing
   * key is kept, so the first non-null key wins.
   */
  public void setup( feature.selector.menu.FeatureAccess handler, feature.selector.FeatureKey state)
  {
    setMenuHandler(handler);
    int mode = BuildFlags.mode;
    JMenuItemState s = this;
    if (mode == 0) {
      if (s.getState() != null) {
        return;
      }
      s = this;
    }
    s.setState(state);
  }
}
