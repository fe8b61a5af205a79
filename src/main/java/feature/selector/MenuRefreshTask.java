package feature.selector;

import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import jclient.AppContext;

import obtator.trader.common.ConditionComponent;

/**
 * Keeps a tagged menu element in step with the features: each feature change refreshes it.
 * Destroying the task stops that and takes the element off the builder.
 */
class MenuRefreshTask implements ConditionComponent, EventListener2 {
    private final SelectorMenuBuilder builder;
    private final MenuElement element;

    MenuRefreshTask(SelectorMenuBuilder builder, MenuElement element, Object unused) {
        this.builder = builder;
        this.element = element;
        // When the context is not set up, the task never listens, yet destroy still takes the
        // element off the builder.
        FeatureManager features = features();
        if (features != null) {
            features.addListener(this);
        }
    }

    private static FeatureManager features() {
        return AppContext.isInitialized() ? AppContext.getInstance().getFeatureSelector() : null;
    }

    @Override
    public void onEvent(FeatureEvent event) {
        // Run later on the Swing event thread, whatever thread the event came on; each event
        // queues its own refresh.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                SelectorMenuBuilder.menusOf(builder).refresh(element, false);
            }
        });
    }

    @Override
    public void destroy() {
        // The manager is looked up again here, not kept from construction.
        FeatureManager features = features();
        if (features != null) {
            features.removeListener(this);
        }
        SelectorMenuBuilder.removeElement(builder, element);
    }
}
