/*
 * Links one placed order's fill back to its investment model. The fill callback hands the work to
 * the session dispatcher as a task, which later calls allocateFillFor. allocateFill then records
 * the order on the model, adds an allocation for group accounts and stages the order through the
 * model's transmitter. Each handle is put in the model's pending list before its order is placed.
 */
package portfolio.model;

import jclient.Order;

import jfa.profiles.Allocation;
import jfa.profiles.AllocationProfile;

import trader.order.FillInfo;
import trader.order.OrderCallback;

class AllocationHandle implements OrderCallback {

   final InvestmentModel model;

   AllocationHandle(final InvestmentModel model)
   {
      this.model = model;
   }
   
   @Override
   public void onOrderFilled(final Order order, final FillInfo fillInfo)
   {
      InvestmentModel.sessionOf().dispatch(new AllocateFillTask(this, order));
   }

   private void allocateFill(final Order order)
   {
      boolean actionTaken;

      // Removing this handle from the pending list means only the first fill is handled; a later
      // fill for the same handle finds nothing and returns.
      actionTaken = InvestmentModel.pendingOf(model).remove(this);
      if (!actionTaken)
         return;

      order.setModelId(InvestmentModel.idOf(model));
      InvestmentModel.ordersOf(model).add(order);

      // orders on a group account get an allocation to the model's account
      actionTaken = order.getAccount().isGroup();
      if (actionTaken)
      {
         Allocation allocation = new Allocation(
               InvestmentModel.accountOf(model).getAccountId(), order.getQuantity());
         AllocationProfile profile = new AllocationProfile(null, allocation, 3);
         order.setAllocationProfile(profile);
      }
      
      InvestmentModel.supportOf(model).stageOrder(order);
   }

   static void allocateFillFor(final AllocationHandle handle, final Order order)
   {
      handle.allocateFill(order);
   }
}
