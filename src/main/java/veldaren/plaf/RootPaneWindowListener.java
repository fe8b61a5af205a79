/*
 * Window listener that keeps the root pane UI's active flag and title pane in step with the
 * window. It reports maximize-related state changes and iconify events to the window state tracker
 * while the application runs.
 */
package veldaren.plaf;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

import jclient.AppContext;

class RootPaneWindowListener
  extends WindowAdapter
{
  final BladeRootPaneUI owner;

  private RootPaneWindowListener(BladeRootPaneUI owner)
  {
    this.owner = owner;
  }

  public void windowActivated(WindowEvent ev)
  {
    BladeRootPaneUI.setWindowActive(owner, true);
    // Activation defers the follow-up to a later event-queue turn, while deactivation below
    // updates at once.
    SwingUtilities.invokeLater( new ActivationTask(this));
  }

  public void windowDeactivated(WindowEvent ev)
  {
    BladeRootPaneUI.setWindowActive(owner, false);
    owner.updateActiveState();
  }

  public void windowStateChanged(WindowEvent ev)
  {
    int mode = BuildFlags.mode;
    BladeTitlePane titlePane = BladeRootPaneUI.getTitlePane(owner);
    // With BuildFlags.mode 0 a missing title pane is skipped rather than refreshed.
    if (mode == 0) {
      if (titlePane != null) {
        titlePane = BladeRootPaneUI.getTitlePane(owner);
        titlePane.refreshWindowState();
      }
    } else {
      titlePane.refreshWindowState();
    }

    int windowState = AppContext.isRunning() ? 1 : 0;
    if (mode == 0) {
      if (windowState == 0) {
        return;
      }
      windowState = ev.getNewState();
    }

    // 6 is Frame.MAXIMIZED_BOTH
    if (mode == 0) {
      if (windowState == 6) {
        WindowStateTracker.getInstance().update();
        return;
      }
      windowState = ev.getOldState();
    }

    // A change is reported when either the new or the old state is exactly maximized. Normal to
    // maximized (0 to 6) reports through the earlier branch, and maximized to normal (6 to 0)
    // reports here. Normal to iconified (0 to 1) does not report. A combined state such as 7 does
    // not match.
    if (windowState != 6) {
      return;
    }
    WindowStateTracker.getInstance().update();
  }

  public void windowIconified(WindowEvent e)
  {
    if (AppContext.isRunning()) {
      WindowStateTracker.getInstance().windowIconified(e);
    }
  }

  public void windowDeiconified(WindowEvent e)
  {
    if (AppContext.isRunning()) {
      WindowStateTracker.getInstance().windowDeiconified(e);
    }
  }

  /**
   * Ignores the marker and delegates to the private constructor, letting package code create the
   * listener.
   */
  RootPaneWindowListener(BladeRootPaneUI bladeRootPaneUI, RootPaneAccess marker)
  {
    this(bladeRootPaneUI);
  }
}
