package feature.algotrader;

import optionmodel.MarketDataSubscriber;
import optionmodel.MarketDataUpdate;

/**
 * Listens to an option contract's market data on behalf of an algo's condition manager, which
 * reads the implied volatility from it.
 */
class AttributeWriter implements MarketDataSubscriber {
    private final AlgoConditionManager manager;

    AttributeWriter(AlgoConditionManager manager) {
        this.manager = manager;
    }

    @Override
    public void onUpdate(MarketDataUpdate update) {
        // Every update is passed on unfiltered; the condition manager picks the implied volatility
        // out itself.
        manager.onUpdate(update);
    }
}
