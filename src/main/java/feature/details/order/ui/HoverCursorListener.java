/*
 * Tells its LayoutHost when the mouse enters or leaves a component and, on entry, puts the host's
 * hover cursor on the enclosing window. An entry is ignored when the component has no window
 * ancestor.
 */
package feature.details.order.ui;

import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class HoverCursorListener extends MouseAdapter {

  final LayoutHost owner;

  HoverCursorListener(LayoutHost owner) {
    this.owner = owner;
  }

  @Override
  public void mouseEntered(MouseEvent e) {
    Window window = SwingUtilities.getWindowAncestor(e.getComponent());
    if (window != null) {
      LayoutHost.componentEntered(owner, e.getComponent());
      window.setCursor(LayoutHost.hoverCursor(owner));
      // Flushes the toolkit so the cursor change shows at once.
      Toolkit.getDefaultToolkit().sync();
    }
  }

  @Override
  public void mouseExited(MouseEvent e) {
    LayoutHost.componentExited(owner, e.getComponent());
  }
}
