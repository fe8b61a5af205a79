/*
 * Ok/cancel handler for an OrderComponent's feature selection. Cancel restores the component and
 * then queues a FundamentalsSubscriber on the event thread; OK applies each selected feature and
 * then applies the component's state once.
 */
package feature.integratedticket.orderentry;

import feature.selector.Feature;
import feature.selector.FeatureKey;
import feature.selector.menu.OkCancelListener;

import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

class SelectionHandler implements OkCancelListener {
    final OrderComponent component;

    SelectionHandler(OrderComponent component) {
        this.component = component;
    }

    public void onCancel() {
        OrderComponent.restore(component);
        SwingUtilities.invokeLater(new FundamentalsSubscriber(this));
    }

    public void onOK() {
        // Items must be FeatureKey objects; keys with no matching feature are skipped.
        Iterator iter = ((List) OrderComponent.getItems(component)).iterator();

        while (iter.hasNext()) {
            FeatureKey key = (FeatureKey) iter.next();
            Feature feature = OrderComponent.getService().getFeatures().find(key);

            if (feature != null) {
                // Each feature's selection gets its own begin/end update on the service, and the
                // binding is refreshed after every applied feature.
                OrderComponent.getService().beginUpdate();
                feature.applySelection(true);
                OrderComponent.getService().endUpdate();
                OrderComponent.getBinding(component).refresh();
            }
        }

        component.applyState();
    }
}
