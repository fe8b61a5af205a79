/*
 * Order-tracker listener for an InlineModel. A change to the order behind the current model posts
 * an OrderRefreshTask through StringUtils.invokeLater. An orders reset posts a ModelClearTask, and
 * state changes are ignored.
 */
package feature.inline;

import jclient.Order;
import jclient.OrderListener;

import jutils.StringUtils;

class InlineOrderListener implements OrderListener {
    final InlineModel owner;
    InlineOrderListener(InlineModel owner) {
        this.owner = owner;
    }

    @Override
    public void orderStateChanged(final Order order, final boolean newActive) {
    }

    @Override
    public void orderChanged(final Order order) {
        if (InlineModel.getModelOf(this.owner) == null) {
            return;
        }
        if (InlineModel.getModelOf(this.owner).isFor(order)) {
            StringUtils.invokeLater(new OrderRefreshTask(this));
        }
    }

    public void ordersReset() {
        StringUtils.invokeLater(new ModelClearTask(this));
    }
}
