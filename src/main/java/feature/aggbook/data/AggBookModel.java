/*
 * Holds a current contract and an observing flag, and notifies registered listeners with an
 * AggBookModelEvent built in notifyListeners. The static muted flag, shared by every instance,
 * forces a notification even when nothing changed and stops the listener loop after the first
 * listener.
 */
package feature.aggbook.data;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import jclient.Contract2;

import veldaren.wintab.ColumnOwner;
import veldaren.wintab.FormattedValueColumn;
import veldaren.wintab.EndEventListener;

import jutils.StringUtils;

import obtator.trader.common.ConditionComponent;
import trader.common.DataModel;

public class AggBookModel implements ColumnOwner, FormattedValueColumn, ConditionComponent, DataModel {

  private boolean observing;
  /**
   * A copy-on-write set, so the loop in notifyListeners walks a snapshot and listeners may add or
   * remove themselves during dispatch; adding the same listener twice keeps it once.
   */
  private final Set<EndEventListener> listeners = new CopyOnWriteArraySet<>();
  public static boolean muted;

  private Contract2 contract;

  public Contract2 getContract() {
    return contract;
  }
  public boolean getObserving() {
    return observing;
  }

  public AggBookModel() {
  }

  public void setContract(Contract2 contract) {
    // The contract is assigned at once and only the notification is posted. For example, with
    // muted false, a contract that Contract2.isSame judges equal leaves the field unchanged and
    // posts nothing.
    if (muted || !isSameContract(contract)) {
      this.contract = contract;
      postEvent(AggBookModelEvent.Type.CONTRACT_CHANGED);
    }
  }

  public boolean isSameContract(Contract2 contract) {
    return Contract2.isSame(this.contract, contract);
  }

  public void destroy() {
    listeners.clear();
  }

  public void setObserving(boolean observing) {
    // The whole update is posted, so getObserving may still return the old value right after this
    // call.
    StringUtils.post(() ->
        applyObserving(observing)
    );
  }

  private void applyObserving(boolean observing) {
    // When muted, the stored flag is left unchanged, yet listeners are still notified.
    boolean changed = muted || this.observing != observing;
    if (!muted) {
      this.observing = observing;
      if (!changed) return;
    }
    notifyListeners(AggBookModelEvent.Type.OBSERVING_STATUS);
  }

  public void addListener(EndEventListener l) {
    listeners.add(l);
  }
  public void removeListener(EndEventListener l) {
    listeners.remove(l);
  }

  private void postEvent(AggBookModelEvent.Type type) {
    StringUtils.post(() ->
      notifyListeners(type)
    );
  }

  private void notifyListeners(AggBookModelEvent.Type type) {
    AggBookModelEvent evt = new AggBookModelEvent(this, type, null);
    for (var l : listeners) {
      l.onEvent(evt);
      // With muted set, only the first listener in iteration order receives the event.
      if (muted) break;
    }
  }


}
