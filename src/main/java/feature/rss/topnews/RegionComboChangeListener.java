/*
 * Watches global menu selection for one RegionComboUI and, while it is marked shown, restores its
 * unselected colors and clears the flag once the selection path empties.
 */
package feature.rss.topnews;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * listens for menu selection changes
 */
class RegionComboChangeListener implements ChangeListener {
  final RegionComboUI owner;


  RegionComboChangeListener(RegionComboUI owner) {
    this.owner = owner;
  }


  public void stateChanged(ChangeEvent e) {
    // The default manager reports changes from every menu, so they are ignored unless this combo
    // is marked shown.
    if ( !RegionComboUI.isShown(owner) ) return;

    //no path - means popup is closed
    if ( RegionComboUI.getMenuManager(owner).getSelectedPath().length == 0 ) {
      RegionComboUI.resetUnselectedColors(owner);
      RegionComboUI.setShown(owner, false);
    }
  }
}
