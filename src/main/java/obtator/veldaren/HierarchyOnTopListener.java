/*
 * Keeps an owner window's "tws_ontop" listener attached only while the dialog held by the
 * WindowHolder is visible, re-evaluating on each hierarchy change.
 */
package obtator.veldaren;

import java.awt.Window;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.beans.PropertyChangeListener;

import obtator.trader.common.WindowHolder;

class HierarchyOnTopListener implements HierarchyListener {

  final WindowHolder holder;
  final Window window;
  final PropertyChangeListener ownerListener;

  HierarchyOnTopListener(final WindowHolder holder, final Window window, final PropertyChangeListener ownerListener) {
    this.holder = holder;
    this.window = window;
    this.ownerListener = ownerListener;
  }

  public void hierarchyChanged(HierarchyEvent e) {
    // Events with any other id are ignored.
    switch (e.getID()) {
      case HierarchyEvent.HIERARCHY_CHANGED:
        break;
      default:
        return;
    }

    // follow the owner's on-top flag only while this window is visible
    if (holder.getWindow().isVisible()) {
      // Removing before adding keeps exactly one registration, however many hierarchy changes
      // arrive while the dialog is visible.
      window.removePropertyChangeListener("tws_ontop", ownerListener);
      window.addPropertyChangeListener("tws_ontop", ownerListener);
      return;
    }

    window.removePropertyChangeListener("tws_ontop", ownerListener);
  }
}
