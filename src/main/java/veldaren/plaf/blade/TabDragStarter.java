/*
 * Starts a move drag from whichever component reported the drag, either the tab panel or its
 * label, using that component's transfer handler. Once the drag is handed off, the event is marked
 * consumed.
 */
package veldaren.plaf.blade;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

class TabDragStarter extends MouseMotionAdapter {
  final BladeTab tab;

  TabDragStarter(BladeTab tab) {
    this.tab = tab;
  }

  @Override
  public void mouseDragged(MouseEvent e) {
    JComponent src = (JComponent) e.getSource();
    javax.swing.TransferHandler th = src.getTransferHandler();
    // With the flag clear, components without a transfer handler are left alone.
    if (TabStrip.debugFlag || th != null) {
      th.exportAsDrag(src, e, TransferHandler.MOVE);
      e.consume();
    }
  }
}
