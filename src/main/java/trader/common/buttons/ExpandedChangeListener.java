/*
 * Listens for changes to the "table_expanded" property and updates a TableExpandButton's icon and
 * tooltip to match, ignoring every other property.
 */
package trader.common.buttons;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import trader.common.ImageCatalog;

class ExpandedChangeListener implements PropertyChangeListener {
  final TableExpandButton button;

  ExpandedChangeListener(TableExpandButton button) {
    this.button = button;
  }

  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    if (!"table_expanded".equals(evt.getPropertyName())) {
      return;
    }
    // True shows the expanded icon with the checked-only tip; false shows the collapsed icon with
    // the hidden-items tip.
    boolean expanded = (Boolean) evt.getNewValue();
    button.setIcon(expanded ? ImageCatalog.expandedIcon : ImageCatalog.collapsedIcon);
    button.setToolTipText(expanded ? TableExpandButton.getCheckedOnlyTip(button) : TableExpandButton.getHiddenItemsTip(button));
    button.repaint();
  }
}
