/*
 * Drives one account's investment model through order placement, fill allocation and transfers.
 * placeOrder registers an AllocationHandle in the pending list and requests a price. When the
 * order fills, the handle moves the order into the orders list, and submitOrders later transmits
 * all staged orders and runs the queued fill processors. transferPositions either deletes the
 * whole model or runs the queued transfers followed by the single transfer target, and it acts
 * only once per instance. The package-level static accessors let helper classes in this package
 * reach the private state.
 */
package portfolio.model;

import jalrotor.def.AccountSpec;
import jalrotor.models.AccountModels;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.Order;
import jclient.OrderCreator;
import jclient.PriceType;

import jcolumn.style.StyleDecoratedRenderer;

import jfix.OrderTicketKind;
import jfix.TransferTarget;

import jutils.StringUtils;

import portfolio.Portfolio;
import portfolio.PortfolioPageModelsSupport.InvestmentType;
import trader.portfolio.TraderSettings;
import trader.order.OrderCallback;
import trader.order.OrderManager;

/*
 * Tracks the pending allocations, orders, fills and transfers of one account's investment model.
 */
public class InvestmentModel {

   private final LinkedList pendingAllocations = new LinkedList();
   private final LinkedList transfers = new LinkedList();
   private final ArrayList fills = new ArrayList();
   private final LinkedList orders = new LinkedList();

   /**
    * Taken from a shared counter, so each instance gets the next number; it is stamped on filled
    * orders and appears in every log line.
    */
   private final int modelId = Portfolio.modelIds.incrementAndGet();
   private final AccountSpec account;
   private final InvestmentTransmitter support;

   private TransferTarget transferTarget;
   private boolean deleteAll;
   /**
    * Guard for transferPositions; nothing here clears it, so a second transfer call on the same
    * model returns at once.
    */
   private boolean transferring;

   public int getId()
   {
      return modelId;
   }

   public AccountSpec getAccount()
   {
      return account;
   }

   public InvestmentType getInvestmentType()
   {
      return support.typ();
   }

   private static AppContext getSession()
   {
      return AppContext.getInstance();
   }

   private static OrderManager getOrderManager()
   {
      return getSession().getOrderManager();
   }

   private static TraderSettings getTradeManager()
   {
      return getSession().getTraderSettings();
   }

   private static AccountModels getAccountModels()
   {
      return getTradeManager().getAccountModels();
   }

   private static String describeContract(final Instrument2 ec)
   {
      return StyleDecoratedRenderer.getTextContractDesc(ec);
   }

   public InvestmentModel(final InvestmentTransmitter support,
         final AccountSpec spec)
   {
      this.account = spec;
      this.support = support;
   }

   public void cancelOrders()
   {
      Order order;

      log("Executor Cancel orders " + orders.size(), new Object[0]);
      // The loop's update clause cancels each order right after the body reads it, so every order
      // reaches support.cancelOrder before the list is cleared.
      for (Iterator iterator = orders.iterator(); iterator.hasNext(); support
            .cancelOrder(order))
         order = (Order) iterator.next();

      orders.clear();
   }

   private void submitOrders()
   {
      Order order;

      log("Executor Submit orders " + orders.size(), new Object[0]);
      for (Iterator iterator = orders.iterator(); iterator.hasNext();)
      {
         order = (Order) iterator.next();
         // placeOrder creates orders with transmit off, and transmit is switched on only here,
         // just before sending.
         order.setTransmit(true);
         support.transmitOrder(order);
      }

      orders.clear();
      // Fill processors run only after all orders are sent; clearing the list afterwards keeps a
      // later submit from running them again.
      for (FillProcessor fillProcessor : (ArrayList<FillProcessor>) fills)
         fillProcessor.process();

      fills.clear();
   }

   /**
    * Makes the next transfer delete the whole model instead of transferring positions.
    */
   public void requestDeleteAll()
   {
      deleteAll = true;
   }

   /**
    * Each element must be a FillProcessor, because submitOrders casts every element to that type.
    */
   public void addFills(final ArrayList fillIds)
   {

      fills.addAll(fillIds);

   }

   /** The kind of investment the orders are placed for. */
   public InvestmentType getOrigin()
   {
      return getInvestmentType();
   }

   /** Queues a cash or position transfer, run with the other transfers. */
   public void addCashTransfer(final jfix.CashTransfer transfer)
   {
      addTransfer(transfer);
   }

   public void setTransferTarget(final TransferTarget spec)
   {
      transferTarget = spec;
   }

   public void addTransfer(final TransferTarget spec)
   {
      transfers.add(spec);
   }

   /**
    * Returns true while allocations or orders are still pending.
    */
   public boolean isIdle()
   {
      if (pendingAllocations.isEmpty() && orders.isEmpty())
         return false;
      return true;
   }

   private OrderCallback newPendingAllocation()
   {

      final AllocationHandle response = new AllocationHandle(this);
      pendingAllocations.add(response);
      return response;

   }

   private void transferPositions(final TransferCallback listener)
   {
      if (transferring)
         return;
      transferring = true;

      // Deleting the model replaces the whole transfer: queued transfers and the target are
      // skipped, and the listener is not called here.
      if (deleteAll)
      {

         log("delete entire model", new Object[0]);
         getAccountModels().deleteModel(account,
               new BooleanResultHandler(this));
         return;
      }
      log("Transfer positions and cash " + transfers.size(), new Object[0]);
      // Queued transfers run in the order they were added, and each is removed before it executes.
      while (!transfers.isEmpty())
      {
         TransferTarget spec2 = (TransferTarget) transfers.removeFirst();
         log("transfer %s ", new Object[]
         {spec2});
         TransferTarget.execute(spec2);
      }

      // With no target set, the method returns without notifying the listener.
      if (transferTarget == null)
         return;

      // a "Core" target is transferred directly, any other goes through the account models
      if (transferTarget.getKind().equals("Core"))
      {
         TransferTarget.execute(transferTarget);
         log("transfer %s ", new Object[]
         {transferTarget});
         listener.onTransferCompleted();
         return;
      }

      // A false result means the account models did not accept the transfer, and every staged
      // order is then cancelled.
      boolean canIssueTransfers = getAccountModels().transfer(transferTarget, new DynamicColorsListener(this, listener));

      if (!canIssueTransfers)
         cancelOrders();
   }

   /**
    * startTransfer and onSaveInvestmentOrders share transferPositions and differ only in the
    * listener that is told of completion.
    */
   public void startTransfer()
   {
      transferPositions(new TransferStarter(this));
   }

   public void onSaveInvestmentOrders()
   {
      transferPositions(new TransferListener(this));
   }

   private static void dispatchOrder(final Instrument2 ec,
         final OrderCreator fill, final OrderCallback listener)
   {
      StringUtils.runAsync(new PlaceOrderTask(ec, fill, listener));
   }

   public void placeOrder(final OrderCreator orderCreator,
         final Instrument2 contract)
   {

      orderCreator.getOrder().setSource(getInvestmentType().source().getCode());

      // Special ticket kinds mark the order for special handling.
      if (contract.getTicketKind() == OrderTicketKind.SPECIAL)
         orderCreator.getOrder().setSpecialHandling(true);
      orderCreator.setTransmit(false);
      // The handle is queued before the price request so that the fill callback can find it and
      // remove it.
      final OrderCallback pendingAllocation = newPendingAllocation();
      // Side '1' is priced off the ask and any other side off the bid.
      contract.getPriceSource().requestPrice(orderCreator.getSide() == '1' ? PriceType.ASK
            : PriceType.BID, 2000,
            new LegSelector(this, orderCreator, contract,
                  pendingAllocation));
   }

   private void log(final String message, final Object[] args)
   {
      // The prefix is "I", the transmitter id, "-", the model id, then the account padded or cut
      // to 20 characters. The message itself goes through String.format, so a literal percent sign
      // in it must be written as %%.
      String s1 = String.format("I%s-%s %-20.20s ", support.getId(), modelId, account);
      StringUtils.log(s1 + String.format(message, args));
   }

   static AppContext sessionOf()
   {
      return getSession();
   }

   static LinkedList pendingOf(final InvestmentModel model)
   {
      return model.pendingAllocations;
   }

   static int idOf(final InvestmentModel model)
   {
      return model.modelId;
   }

   static LinkedList ordersOf(final InvestmentModel model)
   {
      return model.orders;
   }

   static AccountSpec accountOf(final InvestmentModel model)
   {
      return model.account;
   }

   static InvestmentTransmitter supportOf(final InvestmentModel model)
   {
      return model.support;
   }

   static void submitOrdersOf(final InvestmentModel model)
   {
      model.submitOrders();
   }

   static OrderManager orderManagerOf()
   {
      return getOrderManager();
   }

   static String describeContractOf(final Instrument2 ec)
   {
      return describeContract(ec);
   }

   static void logFor(final InvestmentModel model, final String message,
         final Object[] args)
   {
      model.log(message, args);
   }

   static void dispatchOrderFor(final Instrument2 ec,
         final OrderCreator fill, final OrderCallback listener)
   {
      dispatchOrder(ec, fill, listener);
   }

}
