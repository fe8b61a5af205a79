/*
 * Hides the ContractFundamentalsListener panel on any mouse press and restarts the strip's timers
 * with true. A press inside the frame's root pane is also forwarded there through EventForwarder.
 * The panel's window ancestor must be a JFrame.
 */
package veldaren.plaf.blade;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

class PopupCloser extends MouseAdapter {
  final TabStrip owner;
  final ContractFundamentalsListener popup;

  PopupCloser(ContractFundamentalsListener popup, TabStrip owner) {
    this.popup = popup;
    this.owner = owner;
  }

  @Override
  public void mousePressed(MouseEvent e) {
    boolean debug = TabStrip.debugFlag;
    JPanel c = popup;
    Point p = e.getPoint();
    // In any other window type the cast throws ClassCastException; outside any window, f is null.
    JFrame f = (JFrame) SwingUtilities.getWindowAncestor(c);
    JRootPane rp = f.getRootPane();
    // In root pane coordinates, a negative y means the press lies above the root pane's top edge.
    Point pp = SwingUtilities.convertPoint(c, p, rp);
    // The panel is hidden before forwarding, so the forwarded event is not delivered back to it.
    c.setVisible(false);
    if (debug) {
      return;
    }
    // Presses above the root pane only restart the timers and are not forwarded.
    if (pp.y < 0) {
      popup.tabStrip.startTimers(true);
      return;
    }
    popup.tabStrip.startTimers(true);
    eventutil.EventForwarder.forward(rp, e);
  }
}
