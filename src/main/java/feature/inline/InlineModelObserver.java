/*
 * Watches the current DataModel. For an update carrying an Order that the model is for, it calls
 * the owner's onOrderUpdate hook and then triggers the owner's scheduler. Any other update, and
 * any update while the owner has no model, is ignored.
 */
package feature.inline;

import java.util.Observable;

import jclient.ObserverAdapter;
import jclient.Order;

class InlineModelObserver extends ObserverAdapter {
    final InlineModel owner;
    InlineModelObserver(InlineModel owner) {
        this.owner = owner;
    }

    @Override
    public void update(Observable observable, Object arg) {
        if (InlineModel.getModelOf(this.owner) == null) {
            return;
        }
        if (!(arg instanceof Order)) {
            return;
        }
        Order order = (Order)arg;
        if (!InlineModel.getModelOf(this.owner).isFor(order)) {
            return;
        }
        this.owner.onOrderUpdate();
        InlineModel.getSchedulerOf(this.owner).trigger();
    }
}
