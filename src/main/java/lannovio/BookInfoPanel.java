package lannovio;

import jclient.Contract2;
import jclient.record.PriceRecord;
import trader.common.InfoPanel;

/**
 * The footer of a deep book window: the info of its contract, with the session's prices.
 */
class BookInfoPanel extends InfoPanel {

    private static final long serialVersionUID = 1L;

    final DeepBookFrame frame;
    final BookConfig config;
    private PriceRecord prices;

    BookInfoPanel(DeepBookFrame frame, BookConfig config, Contract2 contract, PriceRecord prices) {
        this.frame = frame;
        this.config = config;
        this.prices = prices;
        setContract(contract);
    }

    PriceRecord getPrices() {
        return prices;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Dropped after the base destroy; getPrices returns null from then on.
        prices = null;
        // The children are removed last, once the base destroy has run.
        removeAll();
    }
}
