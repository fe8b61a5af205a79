/*
 * Adds or removes the root pane UI's mouse handler, as both mouse and motion listener, on each
 * component passed in. Install and uninstall share one filter, so uninstall removes exactly what
 * install added.
 */
package veldaren.plaf;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

import obtator.trader.common.traverse.ComponentHandler;

class RootPaneMouseInstaller
  implements ComponentHandler
{
  RootPaneMouseInstaller(BladeRootPaneUI ui)
  {
    owner = ui;
  }

  public void install(Component c) {
    if (shouldInstallListener(c)) {
      c.addMouseListener(BladeRootPaneUI.getMouseHandler(owner));
      c.addMouseMotionListener(BladeRootPaneUI.getMouseHandler(owner));
    }
  }

  public void uninstall(Component c) {
    if (shouldInstallListener(c)) {
      c.removeMouseListener(BladeRootPaneUI.getMouseHandler(owner));
      c.removeMouseMotionListener(BladeRootPaneUI.getMouseHandler(owner));
    }
  }



  private boolean shouldInstallListener(Component c)
  {
    // JMenu is tested first because it is itself a JMenuItem and an AbstractButton, which the
    // later checks exclude. In mode 0 other menu items, separators and buttons are skipped and
    // every other component gets the handler; outside mode 0 only menus do.
    boolean isMenu = c instanceof JMenu;
    if (ToolFrame.mode == 0) {
      if (isMenu) {
        return true;
      }

      if ((ToolFrame.mode == 0) && 
        ((c instanceof JMenuItem)))
        return false;
      if ((ToolFrame.mode == 0) && 
        ((c instanceof JSeparator)))
        return false;
      if ((ToolFrame.mode == 0) && 
        ((c instanceof AbstractButton)))
        return false;
      return true;
    }
    return isMenu;
  }

  final BladeRootPaneUI owner;
}
