/*
 * Reacts to an owner's "tws_ontop" change. A true value marks the held window on top first. Every
 * value, whether true, false or unrecognized (which is logged), ends with refreshWindow reapplying
 * the held window's stored flag.
 */
package obtator.veldaren;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import obtator.jutils.Log;
import obtator.trader.common.WindowHolder;

class OwnerPropertyListener implements PropertyChangeListener {

  final WindowHolder holder;

  OwnerPropertyListener(final WindowHolder holder) {
    this.holder = holder;
  }

  public void propertyChange(PropertyChangeEvent e) {
    boolean onTop = false;
    if (e.getNewValue() instanceof Boolean) {
      onTop = (Boolean) e.getNewValue();
    } else {
      Log.logWarning("can't recognize event value [" + e + "]");
      OnTopManager.refreshWindow(holder.getWindow());
      return;
    }

    if (!onTop) {
      OnTopManager.refreshWindow(holder.getWindow());
      return;
    }

    ((OnTopWindow) holder.getWindow()).setOnTop(true);

    OnTopManager.refreshWindow(holder.getWindow());
  }
}
