/*
 * Re-sends mouse presses and releases from components inside a TableFlags ancestor to that table,
 * with the point converted into the table's coordinates. translateEvent returns null when the
 * source is already a table or has no such ancestor, and then both handlers do nothing.
 */
package feature.details.order.ui;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import jtable.basic.TableFlags;

class TableMouseForwarder extends MouseAdapter {
  final LayoutHost owner;

  TableMouseForwarder(LayoutHost owner) {
    this.owner = owner;
  }

  @Override
  public void mousePressed(MouseEvent e) {
    MouseEvent mouseEvent = translateEvent(e);
    if (mouseEvent != null) {
      if (mouseEvent.getSource() instanceof TableFlags) {
        ((TableFlags) mouseEvent.getSource()).forwardMousePressed(mouseEvent);
      }
    }
  }

  @Override
  public void mouseReleased(MouseEvent e) {
    MouseEvent mouseEvent = translateEvent(e);
    if (mouseEvent != null) {
      if (mouseEvent.getSource() instanceof TableFlags) {
        ((TableFlags) mouseEvent.getSource()).forwardMouseReleased(mouseEvent);
      }
    }
  }

  private MouseEvent translateEvent(MouseEvent e) {
    MouseEvent translated = null;
    // Events whose source is already a table are never translated.
    if (!(e.getSource() instanceof TableFlags)) {
      TableFlags table =
          (TableFlags) SwingUtilities.getAncestorOfClass(TableFlags.class, e.getComponent());
      if (table != null) {
        // The point is converted from the component itself, whose coordinates it is in.
        Component originalSource = e.getComponent();
        Point clickPoint = SwingUtilities.convertPoint(originalSource, e.getPoint(), table);
        // The new event copies ID, time, modifiers, click count, popup flag and button from the
        // original; only the source and the point change.
        translated = new MouseEvent(table, e.getID(), e.getWhen(), e.getModifiers(), clickPoint.x,
            clickPoint.y, e.getClickCount(), e.isPopupTrigger(), e.getButton());
      }
    }
    return translated;
  }
}
