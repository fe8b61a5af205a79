/*
 * Coordinates one investment run for a portfolio. It queues account and cash data requests and
 * keeps one ModelRebalancer per addInvestmentOrder call until each reports its finished
 * InvestmentModel. It then hands a transmit task to the client. Orders in flight are tracked in an
 * OrderBook, and once that is empty every contract listener this object added is removed. Contract
 * prices are cached by contract id after the first real quote.
 */
package portfolio.model;

import app.brabeto.FxPosition;

import jalrotor.def.AccountSpec;
import jalrotor.models.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jclient.ChangeListener2;
import jclient.ClientApp;
import jclient.Contract2;
import jclient.ContractEvent;
import jclient.Order;

import jutils.BatchQueue;
import jutils.StringUtils;

import portfolio.Portfolio;
import portfolio.PortfolioPageModelsSupport;

import trader.portfolio.AccountCache;
import trader.portfolio.TraderSettings;
import trader.order.OrderManager;

public class InvestmentTransmitter implements ChangeListener2 {

   /**
    * Fed by requestAccountData and requestPlanData; AccountDataTimeout is handed to it at
    * construction.
    */
   private BatchQueue accountDataQueue;
   /**
    * Fed by requestTransmitData and subscribeCash.
    */
   private BatchQueue transmitQueue;
   /**
    * Finished InvestmentModel objects in completion order, read by hasPendingOrders and
    * getInvestments.
    */
   private final LinkedList investments;
   /**
    * Planners added by addInvestmentOrder and removed as each calls completePlanner. Empty means
    * isIdle is true.
    */
   private final LinkedList pendingPlanners;
   /**
    * Maps contract id to its cached price. Only values other than Double.MAX_VALUE are stored.
    */
   private final Map ecPrices;
   /**
    * Contracts this object listens to; the set keeps registration to once per contract.
    */
   private final Set subscribedPositions;
   /**
    * Orders sent and not yet finished. When it empties, the contract listeners are released.
    */
   private final OrderBook orderUpdates;
   /**
    * Maps account name to its LookupCallbacks, created on first request.
    */
   private final Map accounts;

   private final Portfolio portfolio;
   private final int modelId;
   /**
    * Set by each transmit or save start and never set back to false in this class. Later
    * transmitOrders and onSaveInvestmentOrdersSingle calls therefore return at once.
    */
   private boolean transmitting;

   public boolean isTransmitting() {
      return transmitting;
   }

   public PortfolioPageModelsSupport.InvestmentType getInvestmentType() {
      return portfolio.getInvestmentType();
   }

   public int getModelId() {
      return modelId;
   }

   /**
    * Contract data updates are not acted on.
    */
   public void onDataUpdate(ContractEvent update) {
   }

   private static ClientApp getClient() {
      return ClientApp.getInstance();
   }

   private static TraderSettings getSettings() {
      return getClient().getSettings();
   }

   private static OrderManager getOrderManager() {
      return getClient().getOrderManager();
   }

   public InvestmentTransmitter(Portfolio portfolio) {
      accountDataQueue = new BatchQueue(Long.MAX_VALUE, new AccountDataTimeout(this));

      transmitQueue = new BatchQueue(Long.MAX_VALUE, new TransmitTimeout(this));

      investments = new LinkedList();
      pendingPlanners = new LinkedList();
      ecPrices = new HashMap();
      subscribedPositions = new HashSet();
      orderUpdates = new OrderBook();
      accounts = new HashMap();

      // Each instance takes the next id from the shared Portfolio counter; transmitOrders logs it
      // after an "I".
      modelId = Portfolio.modelIdCounter.incrementAndGet();
      this.portfolio = portfolio;
   }

   public void subscribe(Contract2 contract) {
      // Set.add returns false for a contract already held, so the listener is added only once.
      if (subscribedPositions.add(contract)) {
         contract.addListener(this, 6);
      }
   }

   public void requestAccountData(AccountSpec spec, ResultCallback callback) {
      accountDataQueue.enqueue(spec, callback);
   }

   public void requestTransmitData(AccountSpec spec, ResultCallback callback) {
      transmitQueue.enqueue(spec, callback);
   }

   // data of the current account is at hand; any other account is loaded separately
   private static void processAccountRequest(AccountDataRequest request) {
      AccountSpec accountSpec = request.getSpec();
      // Only the account names are compared here. The positions are then filtered by the full
      // spec, so each model of the account gets only its own positions.
      if (StringUtils.isEqual(accountSpec.getAccount(), getSettings().getCurrentAccount().getAccount())) {
         List allPositions = getClient().getPortfolioData().getPositions();
         // Sized for all positions because the share that belongs to this account is not known in
         // advance.
         List accountPositions = new ArrayList(allPositions.size());
         Iterator positionIterator = allPositions.iterator();

         while (positionIterator.hasNext()) {
            FxPosition position = (FxPosition) positionIterator.next();

            if (accountSpec.equals(position.getAccountSpec())) {
               accountPositions.add(position);
            }
         }

         request.setPositions(accountPositions);
         AccountCache accountCache = getSettings().getAccountCache();
         Iterator accountNames = accountCache.listNames(request.getSpec().getModel(), false).iterator();

         while (accountNames.hasNext()) {
            String accountName = (String) accountNames.next();
            // Adds the cached image of every name listed under the spec's model.
            request.addImage(accountCache.getImage(request.getSpec().getModel(), accountName));
         }

         // In this branch the request is answered before the method returns.
         request.onDataReceived();
      } else {
         new PositionLoader(request);
      }
   }

   /**
    * Creates one LookupCallbacks per account name on first use and caches it, so repeated calls
    * return the same object.
    */
   public LookupCallbacks getAccount(String account) {
      LookupCallbacks result = (LookupCallbacks) accounts.get(account);
      if (!AppContext.DEBUG && result == null) {
         result = new LookupCallbacks(account);
         accounts.put(account, result);
      }

      return result;
   }

   /**
    * Acts only when no tracked order remains. Iterating a copy lets the set shrink inside the loop
    * without a ConcurrentModificationException.
    */
   private void notifySubscribers() {
      if (orderUpdates.isEmpty()) {
         Iterator contractIterator = (new ArrayList(subscribedPositions)).iterator();

         while (contractIterator.hasNext()) {
            Contract2 contract = (Contract2) contractIterator.next();
            contract.removeListener(this);
            subscribedPositions.remove(contract);
            if (AppContext.DEBUG) {
               break;
            }
         }
      }
   }

   /**
    * An order update also unregisters the order from the order manager; a trade update only
    * removes it from the book.
    */
   public void onOrderUpdate(Order order) {
      getOrderManager().unregister(order.getOrderId());
      orderUpdates.removeOrder(order);
      notifySubscribers();
   }

   public void onTradeUpdate(Order order) {
      orderUpdates.removeOrder(order);
      notifySubscribers();
   }

   /**
    * Records the planner's result. Transmitting starts only when this was the last planner and no
    * finished investment reports isIdle. Listeners are told of the update in every case.
    */
   public void completePlanner(ModelRebalancer planner, InvestmentModel request) {
      boolean debug = AppContext.DEBUG;
      investments.add(request);
      pendingPlanners.remove(planner);
      if (!debug && pendingPlanners.isEmpty() && !hasPendingOrders()) {
         transmitOrders();
      }

      portfolio.fireModelUpdated();
   }

   public void onExecutionUpdate(Order order) {
      orderUpdates.addOrder(order);
   }

   /**
    * True while a planner is still open or any finished investment reports isIdle. Example: with
    * two planners and one done, the open one keeps this true.
    */
   public boolean hasPendingOrders() {
      if (!pendingPlanners.isEmpty()) {
         return true;
      }

      Iterator investmentIterator = investments.iterator();

      while (investmentIterator.hasNext()) {
         InvestmentModel request = (InvestmentModel) investmentIterator.next();

         if (request.isIdle()) {
            return true;
         }
      }

      return false;
   }

   /**
    * Finished investments are not considered; only open planners count.
    */
   public boolean isIdle() {
      return pendingPlanners.isEmpty();
   }

   /**
    * Unlike transmitOrders, this does not check the transmitting flag, so it starts a RefreshTask
    * even when a transmit has begun.
    */
   public void transmitAllOrders() {
      transmitting = true;
      portfolio.fireTransmitStarted();
      getClient().execute(new RefreshTask(this));
   }

   /**
    * Returns without effect once a transmit or save has started. Otherwise it sets the flag,
    * notifies listeners and passes a MonitorTask to the client's execute.
    */
   public void transmitOrders() {
      if (transmitting) {
         return;
      }

      StringUtils.info("I" + getModelId() + " transmit investment orders ");
      transmitting = true;
      portfolio.fireTransmitStarted();
      getClient().execute(new MonitorTask(this));
   }

   public void onSaveInvestmentOrdersSingle() {
      if (transmitting) {
         return;
      }

      transmitting = true;
      portfolio.fireTransmitStarted();
      getClient().execute(new SaveOrdersTask(this));
   }

   /**
    * Only queues the planner. The planner must later call completePlanner, or completePlanner
    * never starts transmitting.
    */
   public void addInvestmentOrder(AccountSpec accountSpec, double addToValue, boolean importData) {
      ModelRebalancer planner = new ModelRebalancer(this, accountSpec, addToValue, importData);
      pendingPlanners.add(planner);
   }

   // Double.MAX_VALUE marks a missing price; only real prices are cached
   public double getPositionPrice(Contract2 contract) {
      boolean debug = AppContext.DEBUG;
      // On a cache miss the last price is tried, then the close. The result is returned even when
      // both are Double.MAX_VALUE, so callers see that value. Example: with no last price and a
      // close of 1.0850, 1.0850 is cached and returned.
      if (!debug && !ecPrices.containsKey(contract.getConid())) {
         double price = contract.getPriceData().getLastPrice();
         if (price == Double.MAX_VALUE) {
            price = contract.getPriceData().getClose();
         }

         if (price != Double.MAX_VALUE) {
            ecPrices.put(contract.getConid(), price);
         }

         return price;
      } else {
         // The cached Double is unboxed here.
         return (Double) ecPrices.get(contract.getConid());
      }
   }

   /**
    * These two are aliases of getInvestmentType and getModelId.
    */
   public PortfolioPageModelsSupport.InvestmentType typ() {
      return getInvestmentType();
   }

   public int getId() {
      return modelId;
   }

   /** Asks for the positions and prices of the account; the callback gets the plan data. */
   public void requestPlanData(AccountSpec spec, ResultCallback callback) {
      requestAccountData(spec, callback);
   }

   /** Asks for the cash positions of the account; the callback gets them. */
   public void subscribeCash(String account, ResultCallback callback) {
      requestTransmitData(new AccountSpec(account), callback);
   }

   /** Keeps the price of the contract, which then follows its updates. */
   public void addPrice(Contract2 contract) {
      // Subscribing first lets later price updates reach this listener; the price call then fills
      // the cache.
      subscribe(contract);
      getPositionPrice(contract);
   }

   /** The order, not yet sent, joins the session's orders. */
   public void stageOrder(Order order) {
      getOrderManager().attach(order, getInvestmentType().source());
   }

   /** Sends the order; its executions are followed until it is done. */
   public void transmitOrder(Order order) {
      // The order joins the book before it is sent. An update arriving during the send therefore
      // finds it, and the book is not empty too early.
      onExecutionUpdate(order);
      subscribe(order.getContract());
      getOrderManager().transmit(order);
   }

   public void cancelOrder(Order order) {
      // The order leaves the book at once rather than waiting for an update, which may release the
      // contract listeners.
      getOrderManager().cancelOrder(order, getInvestmentType().source());
      orderUpdates.removeOrder(order);
      notifySubscribers();
   }

   /** Follows the price of the instrument when it is a contract. */
   public void subscribe(jclient.Instrument2 instrument) {
      if (instrument instanceof Contract2) {
         subscribe((Contract2) instrument);
      }
   }

   /** The price of the instrument when it is a contract; Double.MAX_VALUE otherwise. */
   public double getPositionPrice(jclient.Instrument2 instrument) {
      return instrument instanceof Contract2 ? getPositionPrice((Contract2) instrument) : Double.MAX_VALUE;
   }

   /**
    * Lets other classes in the package run the account lookup.
    */
   static void startAccountRequest(AccountDataRequest request) {
      processAccountRequest(request);
   }

   static LinkedList getInvestments(InvestmentTransmitter transmitter) {
      return transmitter.investments;
   }
}
