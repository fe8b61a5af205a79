/*
 * Tab key that accepts only blotter tab items and asks the helper whether the item's target fits
 * the stored symbol and destination type.
 */
package feature.blotter;

import feature.destination.DestinationType;
import trader.tab.TabItem;
import trader.tab.TabKey;

class DestinationFilter implements TabKey {
    final String symbol;
    final DestinationType destinationType;
    final BlotterHelper router;

    DestinationFilter(BlotterHelper router, String symbol, DestinationType destinationType) {
        this.router = router;
        this.symbol = symbol;
        this.destinationType = destinationType;
    }

    public boolean matches(TabItem item) {
        if (item instanceof BlotterTabItem) {
            BlotterTabItem tabItem = (BlotterTabItem) item;
            return router.matches(symbol, destinationType, tabItem.getTarget());
        }
        // Any other item type never matches.
        return false;
    }
}
