package trader.common.hotkey;

import feature.contract.NextContractLookup;

import jclient.Contract2;
import jclient.OrderCreator;

import pelbetec.selection.InputDefaults;
import pelbetec.selection.SelectionItem;

import trader.order.TransmitMode;

/**
 * Rolls one selected item to the next contract once it is found: a position is closed on its
 * contract and opened again, with the same size, on the next one; any other item has the next
 * contract opened in the page instead.
 */
class ResolvedValue implements NextContractLookup.Callback {
    final HotkeyHandler handler;
    final SelectionItem item;

    ResolvedValue(HotkeyHandler handler, SelectionItem item) {
        this.handler = handler;
        this.item = item;
    }

    @Override
    public void onNextContract(Contract2 next, boolean transmit) {
        Contract2 current = item.getContract();
        // Size is 0 for an item that is not a position, or whose contract has no market data or no
        // position.
        double size = !item.isPosition() || current.getMarketData() == null || current.getMarketData().getPosition() == null
                ? 0 : current.getMarketData().getPosition().getSize();
        // Nothing to roll, so the next contract is opened in a page with the item's defaults
        // instead.
        if (size == 0) {
            handler.getContext().getTabManager().openContract(next, InputDefaults.getKey(new SelectionItem[] { item }));
            return;
        }
        // A fractional size is cut down; for example -250.0 gives 250.
        int quantity = (int) Math.abs(size);
        // The current contract is closed first: a long of 100 gets '2' here and '1' on the next
        // contract, a short gets the reverse.
        handler.sendOrder(roll(quantity, size > 0 ? '2' : '1', transmit), current, TransmitMode.DEFAULT);
        handler.sendOrder(roll(quantity, size > 0 ? '1' : '2', transmit), next, TransmitMode.DEFAULT);
    }

    private OrderCreator roll(int quantity, char side, boolean transmit) {
        OrderCreator creator = new OrderCreator(handler.getOrigin());
        creator.setQuantity(quantity);
        creator.setSide(side);
        // The transmit flag from the lookup applies to both legs of the roll.
        creator.setTransmit(transmit);
        return creator;
    }
}
