package feature.algotrader;

import jclient.Order;

/**
 * Hint label for the order of an algo order panel.
 */
class AlgoHintLabel extends AbstractAlgoHintLabel {
    AlgoHintLabel(AlgoOrderPanel algoOrderPanel) {
        super();
        owner = algoOrderPanel;
    }

    /**
     * Panel whose order the hint shows.
     */
    final AlgoOrderPanel owner;

    @Override
    protected Order getOrder() {
        // Called on every icon, tooltip and refresh request.
        return AlgoOrderPanel.extractOrder( owner);
    }
}
