/*
 * Property listener that rescales a title-pane button's icons, by its index, when the button's
 * "icon" or, with BuildFlags.mode 0, "rolloverIcon" property changes.
 */
package veldaren.plaf;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;

class IconChangeListener
  implements PropertyChangeListener
{
  final AbstractButton button;
  final int index;

  IconChangeListener(AbstractButton button, int index)
  {
    this.button = button;
    this.index = index;
  }

  public void propertyChange(PropertyChangeEvent e)
  {
    String iconPropertyName = e.getPropertyName();
    boolean matchParam = "icon".equals(iconPropertyName);

    // The "icon" match rescales and returns at once. Otherwise the same flag is reused for the
    // rollover check, so a single scaling call serves both names.
    if (BuildFlags.mode == 0) {
      if (matchParam) {
        BladeTitlePane.scaleButtonIcons( button, index);
        return;
      }
      String rolloverIconPropertyName = "rolloverIcon";
      matchParam = rolloverIconPropertyName.equals( iconPropertyName);
    }

    if (!matchParam) {
      return;
    }

    BladeTitlePane.scaleButtonIcons( button, index);
  }
}
