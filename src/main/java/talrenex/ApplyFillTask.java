/*
 * Runnable that applies a fill of the given amount and quantity to one trade, passing null as the
 * first argument, and then refreshes a second trade when one was supplied.
 */
package talrenex;

class ApplyFillTask implements Runnable {
          final Trade order;

          final LabeledValue amount;

          final double quantity;

          final Trade secondOrder;

          ApplyFillTask(Trade order, LabeledValue amount, double quantity, Trade secondOrder) {

               this.order = order;
               this.amount = amount;
               this.quantity = quantity;
               this.secondOrder = secondOrder;
          }

          @Override
          public void run() {

               this.order.applyFill(null, this.amount, this.quantity);

               // Without a second trade the task ends after the fill.
               if (this.secondOrder == null) return;

               this.secondOrder.refresh();
          }
     }
