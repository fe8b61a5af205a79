/*
 * Repaints the window of a WindowButtonManager when an "icon" property change arrives, and does
 * nothing while the manager has no window.
 */
package trader.common;

import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class IconChangeListener implements PropertyChangeListener {
  final WindowButtonManager owner;
  
  IconChangeListener(WindowButtonManager dialogButtonManager) {
    this.owner = dialogButtonManager;
  }

  public void propertyChange(PropertyChangeEvent evt) {
    // The name is compared by reference, so a property name that has the same text but is a
    // different String object does not cause a repaint.
    if ("icon" == evt.getPropertyName()) {
      Window w = owner.getWindow();
      if(w == null)
        return;
      w.repaint();
    }
  }
}
