package trader.common.hotkey;

import jclient.AuctionData;
import jclient.Instrument2;
import jclient.OrderCreator;
import jclient.PriceType;
import jclient.TabContent;

import trader.order.TransmitMode;

/**
 * Once the snapshot of the contract's market data is in, adds an order for the contract to the
 * page, priced at the last price when there is one.
 */
class OrderListener implements AuctionData.SnapshotListener {
    final HotkeyHandler handler;
    final TabContent tab;
    final Instrument2 contract;

    OrderListener(HotkeyHandler handler, TabContent tab, Instrument2 contract) {
        this.handler = handler;
        this.tab = tab;
        this.contract = contract;
    }

    public void onSnapshot(AuctionData data) {
        OrderCreator creator = OrderCreator.forOrigin(handler.getOrigin());
        double last = data.getLastPrice();
        // Both Double.MAX_VALUE and 0 mean no last price; then the creator keeps its default price
        // type and price.
        if (last != Double.MAX_VALUE && last != 0) {
            creator.setPriceType(PriceType.ABSOLUTE);
            creator.setLimitPrice(last);
        }
        tab.prepareCreator(creator);
        tab.submit(contract, creator, TransmitMode.DEFAULT);
    }
}
