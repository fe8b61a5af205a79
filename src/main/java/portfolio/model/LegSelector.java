package portfolio.model;

import jclient.Instrument2;
import jclient.OrderCreator;
import jclient.PriceListener;

import trader.order.OrderCallback;

/**
 * Prices an order of an investment: with the price asked for, the order is placed at it; without
 * one, the order is dropped from the pending allocations.
 */
class LegSelector implements PriceListener {

   final InvestmentModel model;
   final OrderCreator creator;
   final Instrument2 contract;
   final OrderCallback allocation;

   LegSelector(final InvestmentModel model, final OrderCreator creator,
         final Instrument2 contract, final OrderCallback allocation) {
      this.model = model;
      this.creator = creator;
      this.contract = contract;
      this.allocation = allocation;
   }

   public void onPrice(final double price) {
      // Double.MAX_VALUE is the listener's sign that no price came. The allocation leaves the
      // pending set, so the investment no longer waits on it.
      if (price == Double.MAX_VALUE) {
         InvestmentModel.logFor(model, "No price for %s, order dropped",
               new Object[] {InvestmentModel.describeContractOf(contract)});
         InvestmentModel.pendingOf(model).remove(allocation);
         return;
      }
      // The price is set on the creator before the dispatch, so the order goes out with it.
      creator.setPrice(price);
      InvestmentModel.dispatchOrderFor(contract, creator, allocation);
   }
}
