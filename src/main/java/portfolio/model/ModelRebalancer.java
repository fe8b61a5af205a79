/*
 * Plans and queues the orders and cash transfers that invest an amount into one account's share of
 * a named model, or withdraw it (a negative amount). The constructor starts asynchronous requests
 * for core and account plan data, optional cash positions, and every contract in the model,
 * marking each contract as a NOT_LOADED placeholder. Static package methods let other classes
 * store that data, read the placeholder maps and re-run the readiness check; onDataUpdate goes on
 * only once everything is present, collects this model's open orders, merges all contracts and
 * schedules the planning on the event queue. planRebalance builds a PlanTable from model values,
 * account values, target weights and cash, then turns each planned row into an order plus cash
 * transfers. These go into the InvestmentModel batch, which is handed back through
 * completePlanner; a withdrawal leaving less than MIN_ORDER_VALUE instead closes every position
 * and deletes the model.
 */
package portfolio.model;

import feature.messages.ConfirmationMessages;

import app.brabeto.FxPosition;

import jalrotor.CashPosition;
import jalrotor.def.AccountSpec;

import norrivio.attribs.Clearing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.Order;
import jclient.OrderCreator;
import jclient.PriceType;

import jcolumn.style.StyleDecoratedRenderer;

import jfa.allocations.AllocationParams;
import jfa.models.Model;
import jfa.models.ModelPosition;

import jfix.CashTransfer;
import jfix.OrderUtil;
import jfix.SecurityType;

import jmarketrules.PriceRule;

import jutils.StringUtils;

import trader.portfolio.TraderSettings;
import trader.common.data.ContractListener;
import trader.rebalance.InvestUsingTargetAllocationsDlg$State;
import trader.rebalance.TargetAllocationsPrompt;

class ModelRebalancer {
   /**
    * Base-currency value a withdrawal must leave behind for a partial sale to be planned; for
    * example a 1000 account with investAmount -995 leaves 5, so planRebalance closes everything
    * and deletes the model.
    */
   public static final double MIN_ORDER_VALUE = 10.0D;
   /**
    * Plan data requested for accountSpec and coreSpec; both must be non-null before onDataUpdate
    * proceeds, and planRebalance reads values, cash balances and currency positions from each.
    */
   private InvestmentPlanModel accountData;
   private InvestmentPlanModel modelData;
   /**
    * Cash positions per currency, waited for only when useNonBaseCcy is set, since only then does
    * planRebalance move existing currency cash.
    */
   private AccountPositions cashAccounts;
   /**
    * This model's active master-account orders grouped by conid; filled once in onDataUpdate and
    * added onto the plan as already invested value.
    */
   private final HashMap<Integer, List<Order>> openOrdersByConid = new HashMap();
   /**
    * Every contract that gets a plan row, keyed by conid; built up in onDataUpdate and rebalance
    * before planning reads it.
    */
   private final HashMap<Integer, Instrument2> contractsByConid = new HashMap();
   /**
    * Model stock contracts keyed by conid; each holds Instrument2.NOT_LOADED until its contract
    * arrives, which is what allPricesReceived checks.
    */
   private final HashMap<Integer, Instrument2> conidContracts = new HashMap();
   /**
    * Model currency contracts keyed by currency code, with the same NOT_LOADED placeholder rule as
    * conidContracts.
    */
   private final HashMap<String, Instrument2> currencyContracts = new HashMap();
   /**
    * Set once the rebalance starts, so later data updates are ignored and the plan is built at
    * most once per planner.
    */
   private boolean rebalancing;
   private final AccountSpec accountSpec;
   private final AccountSpec coreSpec;
   private final double investAmount;
   private final InvestmentModel orderBatch;
   private final InvestmentTransmitter pricingService;
   private boolean useNonBaseCcy;

   public int getClientId() {
      return this.orderBatch.getId();
   }

   public int getPlanId() {
      return this.pricingService.getModelId();
   }

   private boolean isLiquidating() {
      return this.investAmount < 0.0D;
   }

   private static AppContext getApp() {
      return AppContext.getInstance();
   }

   private static TraderSettings getSession() {
      return getApp().getTraderSettings();
   }

   private static String describeContract(Instrument2 ec) {
      return StyleDecoratedRenderer.getTextContractDesc(ec);
   }

   /**
    * The core spec pairs the session's primary account with the same model name and supplies the
    * model-side values; all data requests are sent here, so readiness is decided later by
    * onDataUpdate.
    */
   public ModelRebalancer(InvestmentTransmitter pricingService, AccountSpec accountSpec, double investAmount, boolean useNonBaseCcy) {
      this.pricingService = pricingService;
      this.useNonBaseCcy = useNonBaseCcy;
      this.investAmount = investAmount;
      this.orderBatch = new InvestmentModel(pricingService, accountSpec);
      this.accountSpec = accountSpec;
      this.coreSpec = new AccountSpec(getSession().getPrimaryAccount(), this.accountSpec.getModel());
      this.logMessage("%s with %s useNonBaseCcy = %s", new Object[]{this.pricingService.getInvestmentType(), StringUtils.formatAmount(investAmount), this.useNonBaseCcy});
      if (this.useNonBaseCcy) {
         pricingService.subscribeCash(this.accountSpec.accountOnly(), new AccountUpdateListener(this));
      }

      pricingService.requestPlanData(this.coreSpec, new AccountDataListener(this));
      pricingService.requestPlanData(this.accountSpec, new PositionListener(this));
      this.loadModelContracts();
   }

   private void loadModelContracts() {
      // With no model of that name, nothing is requested, both contract maps stay empty and
      // allPricesReceived is satisfied at once.
      Model model = (Model)getApp().getFaManager().getModels().findByName(this.coreSpec.getModel());
      if (model != null) {
         List<ModelPosition> currEntries = new ArrayList();
         List<ModelPosition> stockEntries = new ArrayList();
         model.collectEntries(currEntries, stockEntries);

         for (ModelPosition be : stockEntries) {
            // Every placeholder is stored before any request goes out, so an early reply cannot
            // make allPricesReceived pass while other contracts are still unrequested.
            this.conidContracts.put(be.getConid(), Instrument2.NOT_LOADED);
         }

         for (ModelPosition be : currEntries) {
            this.currencyContracts.put(be.getCurrency(), Instrument2.NOT_LOADED);
         }

         for (Integer conid : this.conidContracts.keySet()) {
            getApp().getContractManager().requestByConid(conid.intValue(), "ANYEXCH", "ModelInvestmentPlanerRebalance", new ContractPriceListener(this, conid));
         }

         String baseCcy = getSession().getCurrency().getCode();

         for (String ccy : this.currencyContracts.keySet()) {
            // Each model currency is requested as a pair against the session base currency.
            this.requestMarketData(baseCcy, ccy, new EcRequestListener(this, ccy, baseCcy));
         }
      }
   }

   private void requestMarketData(String id, String Ccy, ContractListener listener) {
      getApp().getContractManager().requestFxPair(id, Ccy, "IDEALPRO", getApp().getMainFrame(), listener, false);
   }

   /**
    * Stops at the first contract still holding NOT_LOADED and logs which one, so a false result
    * names the missing conid or currency.
    */
   private boolean allPricesReceived() {
      for (Map.Entry<Integer, Instrument2> pv : this.conidContracts.entrySet()) {
         if (pv.getValue() == Instrument2.NOT_LOADED) {
            this.logMessage("ec not received yet for conid %s", new Object[]{pv.getKey()});
            return false;
         }
      }

      for (Map.Entry<String, Instrument2> pv : this.currencyContracts.entrySet()) {
         if (pv.getValue() == Instrument2.NOT_LOADED) {
            this.logMessage("ec not received yet for currency %s", new Object[]{pv.getKey()});
            return false;
         }
      }

      return true;
   }

   private void subscribeAccountUpdates() {
      getApp().addListener(new ModelAccountListener(this));
   }

   private void logMessage(String format, Object[] arguments) {
      // Prefix is "I", the plan id, "-", the client id, then the account spec padded or cut to 20
      // characters, so lines from concurrent planners can be told apart.
      String prefix = String.format("I%s-%s %-20.20s ", this.getPlanId(), this.getClientId(), this.accountSpec);
      StringUtils.log(prefix + String.format(format, arguments));
   }

   public void onDataUpdate(AccountDataRequest request) {
      this.logMessage("on data %s m_accountData = %s m_modelData  = %s", new Object[]{request == null ? "NULL" : request.getType(), this.accountData != null, this.modelData != null});
      // Wait until account data, model data, cash positions and all contracts have arrived
      if (this.rebalancing) {
         return;
      }

      if (this.accountData == null || this.modelData == null) {
         return;
      }

      if (this.useNonBaseCcy && this.cashAccounts == null) {
         return;
      }

      if (!this.allPricesReceived()) {
         return;
      }

      // Set before the order scan and the rebalance, so any update arriving later returns at the
      // first check, even if rebalance throws.
      this.rebalancing = true;
      Iterator orders = getApp().getOrderManager().getOrders().iterator();

      while (orders.hasNext()) {
         Order orderRow = (Order)orders.next();
         // Counts only working orders with quantity left that belong to this model and sit in the
         // session master account.
         if (orderRow.isActive()
               && orderRow.getRemaining() != 0
               && this.coreSpec.getModel().equals(orderRow.getAccountSpec().getModel())
               && orderRow.getAccount().equals(getSession().getMasterAccount())) {
            this.logMessage("my order[%s %s, %s, %s, %s, %s, %s]", new Object[]{orderRow.getOrderId(), orderRow.getAccountSpec().getModel(), orderRow.getAccount(), orderRow.getConid(), orderRow.getContract().getSymbol(), orderRow.getRemaining(), orderRow.getSide()});
            // The first order for a conid also records its contract and subscribes its price, so
            // sumOrderValue can value it and planRebalance gives it a row.
            if (!this.openOrdersByConid.containsKey(orderRow.getConid())) {
               this.openOrdersByConid.put(orderRow.getConid(), new ArrayList());
               this.contractsByConid.put(orderRow.getConid(), orderRow.getContract());
               this.pricingService.subscribe(orderRow.getContract());
            }

            ((List)this.openOrdersByConid.get(orderRow.getConid())).add(orderRow);
         }
      }

      // Any failure is only logged; rebalancing stays true, so no later update retries.
      try {
         this.rebalance();
      } catch (Throwable var5) {
         StringUtils.logError(var5);
      }
   }

   /**
    * Net base value of the working orders: each is price times remaining quantity times
    * multiplier, added for side '1' and subtracted otherwise; for example a buy of 10 at 20 and a
    * sell of 5 at 20 give 100.
    */
   private double sumOrderValue(List<Order> orders) {
      double value = 0.0D;

      for (Order order : orders) {
         Instrument2 ec = order.getContract();
         if (order.isWorking()) {
            double eachValue = this.getMarketPrice(ec) * order.getRemaining() * ec.getMultiplier();
            // Skips only a product exactly equal to Double.MAX_VALUE; a product that overflows to
            // infinity passes and is cleared by the check below.
            if (eachValue != Double.MAX_VALUE) {
               value += order.getSide() == '1' ? eachValue : -eachValue;
            }
         }
      }

      // A near-zero, infinite or NaN total becomes 0, so the plan treats such open orders as worth
      // nothing.
      if (StringUtils.isZero(value) || Double.isInfinite(value) || Double.isNaN(value)) {
         value = 0.0D;
      }

      return value;
   }

   private void rebalance() {
      this.logMessage("\nmodel  %s \naccount %s \nrebalance conids %s \nrebalance currencies %s", new Object[]{this.modelData.getMarketValues(), this.accountData.getMarketValues(), this.conidContracts, this.currencyContracts});
      // Later maps override earlier ones for the same conid: account contracts win over model
      // contracts, and loaded model contracts win over both.
      this.contractsByConid.putAll(this.modelData.getContractByConid());
      this.contractsByConid.putAll(this.accountData.getContractByConid());
      this.contractsByConid.putAll(this.conidContracts);

      for (Map.Entry<String, Instrument2> ccy : this.currencyContracts.entrySet()) {
         // Currency contracts are re-keyed by their own conid so they get plan rows like stocks.
         this.contractsByConid.put(ccy.getValue().getConid(), ccy.getValue());
      }

      // Planning runs later on the event queue, outside the data callback that triggered it.
      this.scheduleRebalance();
   }

   private void planRebalance(boolean doOrders) {
      // One row per contract plus a final cash row.
      PlanTable planTable = new PlanTable(this.contractsByConid.size() + 1, doOrders);
      double modelOrderValue = 0.0D;
      double accountOrderValue = 0.0D;
      int index = 0;
      // Account cash as a fraction of model cash, clamped to [0, 1]; for example 2000 against
      // 10000 gives 0.2, and positive cash over a zero model balance gives infinity, clamped to 1.
      double accountToModelRatio = Math.min(1.0D, Math.max(0.0D, this.accountData.getCashBalance() / this.modelData.getCashBalance()));
      Model model = (Model)getApp().getFaManager().getModels().findByName(this.coreSpec.getModel());

      for (Map.Entry<Integer, Instrument2> p : this.contractsByConid.entrySet()) {
         Integer conid = p.getKey();
         Instrument2 ec = p.getValue();
         double acntVal = this.accountData.getConvertedValue(conid);
         double modelVal = this.modelData.getConvertedValue(conid);
         double weight = this.getTargetWeight(model, conid.intValue(), ec);
         if (!this.openOrdersByConid.containsKey(conid)) {
            // Without open orders the row holds plain model and account values; the cash-like flag
            // marks currency rows.
            planTable.setRow(index++, conid, describeContract(p.getValue()), modelVal, acntVal, weight, ec.getSecType().isCashLike());
         } else {
            // Open orders count as already invested, scaled down to the account's size for the account column
            double modelOpenValue = this.sumOrderValue((List)this.openOrdersByConid.get(conid));
            // Open orders were placed for the whole model, so the account's share is scaled; 10000
            // of open model orders at ratio 0.2 adds 2000 to the account value.
            double accountOpenValue = modelOpenValue * accountToModelRatio;
            modelOrderValue += modelOpenValue;
            accountOrderValue += accountOpenValue;
            planTable.setRow(index++, conid, describeContract(p.getValue()), modelVal + modelOpenValue, acntVal + accountOpenValue, weight, ec.getSecType().isCashLike());
            this.logMessage("open order %s model %12.2f  account %12.2f", new Object[]{conid, modelOpenValue, accountOpenValue});
         }
      }

      this.logMessage("Total open order model %12.2f  account %12.2f", new Object[]{modelOrderValue, accountOrderValue});
      // Cash is reduced by the open orders already counted in the rows, so that value is not
      // invested twice; the MAX_VALUE weight means no target weight.
      planTable.setRow(index, "Cash", getSession().getBaseCurrency(), this.modelData.getCashBalance() - modelOrderValue, this.accountData.getCashBalance() - accountOrderValue, Double.MAX_VALUE, true);
      double accountTotal = planTable.getAccountTotal();
      double invAmt;
      if (this.investAmount < 0.0D) {
         // Value left in the account after the withdrawal; a positive investAmount skips this
         // branch.
         invAmt = accountTotal + this.investAmount;
         // Withdrawing all but under MIN_ORDER_VALUE of the account closes the whole position
         // and deletes the model instead of planning a partial sale.
         if (invAmt < MIN_ORDER_VALUE) {
            this.createRebalanceOrders();
            this.logMessage("Delete model %s %s %s", new Object[]{this.accountSpec, accountTotal, this.investAmount});
            this.orderBatch.requestDeleteAll();
            this.pricingService.completePlanner(this, this.orderBatch);
            return;
         }
      }

      // Fills the per-row amounts to buy (positive) or sell (negative) for the requested amount.
      planTable.computeInvestPlan(this.investAmount);
      this.logMessage("Plan to invest : %s \n%s", new Object[]{StringUtils.formatAmount(this.investAmount), planTable});
      // The model total after planning scales the virtual FX adjustments below.
      invAmt = planTable.getModelTotal();

      double planTotal = invAmt;
      double totalCoreTransfer = 0.0D;
      double totalCashTransfer = 0.0D;

      // Visits the contract rows only; the cash row at index size is left out, and each row's
      // label is its conid, so the contract is looked up by label rather than by map order.
      for (int size = 0; size < this.contractsByConid.size(); ++size) {
         double pos = planTable.getInvestValue(size);
         if (StringUtils.isNonZero(pos)) {
            Object label = planTable.getLabel(size);
            Instrument2 ec = this.contractsByConid.get(label);
            if (this.useNonBaseCcy && ec.getSecType() == SecurityType.CASH && this.investAmount > 0.0D && pos > 0.0D) {
               // Move existing non-base cash into the model before buying the currency
               String ccy = StringUtils.isEqual(ec.getCurrency(), getSession().getBaseCurrency()) ? ec.getSymbol() : ec.getCurrency();
               CashPosition cashPos = this.cashAccounts.getPosition(ccy);
               // A negative balance counts as zero and the amount is capped at the planned buy;
               // 1500 held against a planned 1100 moves 1100.
               double cashAmt = cashPos == null ? 0.0D : Math.max(cashPos.getBalance(), 0.0D);
               cashAmt = Math.min(cashAmt, pos);
               this.logMessage("Transfer %s %s cash", new Object[]{cashAmt, ccy});
               if (cashAmt > 0.0D) {
                  // Converts the base-currency value into units of that currency; 1100 at 1 unit =
                  // 1.10 base becomes 1000.
                  this.orderBatch.addCashTransfer(this.createTransfer(this.accountSpec.getAccount(), "Core", this.accountSpec.getModel(), ccy, cashAmt / getSession().convertToBase(1.0D, ccy)));
                  pos -= cashAmt;
                  totalCashTransfer += cashAmt;
               }
            }

            // Liquidating is passed as isCashAccount, which switches placeOrderForPosition to its
            // transfer-based branch.
            double positionValue = this.placeOrderForPosition(pos, this.investAmount < 0.0D, ec, label, this.accountSpec);
            this.logMessage(" Positon value for %s is %s", new Object[]{describeContract(ec), positionValue});
            // Adds each order's signed base value, which the withdrawal transfer below uses.
            totalCoreTransfer += positionValue;
         }
      }

      ArrayList fillsList = new ArrayList(this.modelData.getCurrencyPositions().size());
      StringUtils.trace("virtualFxPositions size =  " + this.modelData.getCurrencyPositions().size());
      Iterator fxPositions = this.modelData.getCurrencyPositions().values().iterator();

      while (fxPositions.hasNext()) {
         FxPosition p = (FxPosition)fxPositions.next();
         // Splits each virtual FX position in proportion to the investment, truncated toward zero;
         // invest 5000, quantity 20000 and plan total 100000 give 1000.
         int invSize = (int)(this.investAmount * (double)p.getQuantity() / planTotal);
         int qty = this.accountData.getQuantity(Integer.valueOf(p.getContract().getConid()));
         // Moves the account's recorded quantity from its current value to that value plus the
         // share.
         FxAdjustment fxaj = new FxAdjustment(this.getClientId(), this.accountSpec, p.getContract(), 1.0D, qty, qty + invSize);
         this.logMessage("VirtualFxAdj %s = (%s * %s) / %s -> %s ", new Object[]{invSize, this.investAmount, p.getQuantity(), planTotal, fxaj});
         fillsList.add(fxaj);
      }

      this.orderBatch.addFills(fillsList);
      String from;
      String to;
      double amount;
      if (!(this.investAmount < 0.0D)) {
         from = "Core";
         to = this.accountSpec.getModel();
         // Cash already moved in its own currency is not sent again; invest 10000 with 3000
         // transferred leaves 7000 from Core.
         amount = this.investAmount - totalCashTransfer;
      } else {
         from = this.accountSpec.getModel();
         to = "Core";
         // Withdrawing 5000 with orders worth -4800 leaves 200 to send from the model to Core;
         // orders worth -5300 give -300, turned into 300 sent from Core to the model.
         amount = -this.investAmount + totalCoreTransfer;
         if (amount < 0.0D) {
            amount = -amount;
            from = "Core";
            to = this.accountSpec.getModel();
         }
      }

      // The constructor takes the destination before the source, the same order createTransfer
      // uses.
      this.orderBatch.addTransfer(new CashTransfer(this.accountSpec.getAccount(), to, from, getSession().getCurrency().getCode(), amount, this.getClientId()));
      this.pricingService.completePlanner(this, this.orderBatch);
   }

   private void scheduleRebalance() {
      StringUtils.invokeLater(new RebalanceTask(this));
   }

   private InvestUsingTargetAllocationsDlg$State getInvestState() {
      // Withdrawals, and models with no target weight for any row contract, always plan by current
      // positions.
      InvestUsingTargetAllocationsDlg$State state = InvestUsingTargetAllocationsDlg$State.POSITION;
      if (this.isLiquidating()) {
         return state;
      }

      if (!this.hasPricedPosition()) {
         return state;
      }

      // While the confirmation is still enabled the user picks in a dialog; otherwise the saved
      // choice 0 selects target allocations and any other value selects positions.
      if (ConfirmationMessages.INVEST_IN_MODELS_USING_TARGET_ALLOCATIONS.shouldAsk()) {
         TargetAllocationsPrompt dlg = new TargetAllocationsPrompt(getApp().getMainFrame());
         dlg.showDialog();
         state = dlg.getState();
         return state;
      }

      state = ConfirmationMessages.INVEST_IN_MODELS_USING_TARGET_ALLOCATIONS.getSavedChoice() == 0 ? InvestUsingTargetAllocationsDlg$State.TARGET : InvestUsingTargetAllocationsDlg$State.POSITION;
      return state;
   }

   /**
    * True as soon as any contract in contractsByConid has a target weight; with a missing model
    * every weight is MAX_VALUE, so the result is false.
    */
   private boolean hasPricedPosition() {
      Model model = (Model)getApp().getFaManager().getModels().findByName(this.coreSpec.getModel());

      for (Map.Entry<Integer, Instrument2> p : this.contractsByConid.entrySet()) {
         Integer conid = p.getKey();
         Instrument2 ec = p.getValue();
         double weight = this.getTargetWeight(model, conid.intValue(), ec);
         if (weight != Double.MAX_VALUE) {
            return true;
         }
      }

      return false;
   }

   // Target weight as a fraction, or Double.MAX_VALUE when the model has none for the contract
   private double getTargetWeight(Model model, int conid, Instrument2 ec) {
      String symb = ec.getUnderlying() == null ? null : ec.getUnderlying().getSymbol();
      // Looks up the target by conid first, then by the underlying's symbol; a percent of 25
      // becomes 0.25, while MAX_VALUE passes through unchanged.
      double pct = model == null ? Double.MAX_VALUE : model.getTargetPercent("" + conid);
      if (pct == Double.MAX_VALUE && StringUtils.isNotEmpty(symb)) {
         pct = model == null ? pct : model.getTargetPercent(symb);
      }

      pct = pct == Double.MAX_VALUE ? Double.MAX_VALUE : pct / 100.0D;
      return pct;
   }

   /**
    * Closes the whole account for a full withdrawal: each account currency position is adjusted
    * with 0 and its negated quantity, then one order per contract sells or buys back its converted
    * value.
    */
   private void createRebalanceOrders() {
      ArrayList fillsList = new ArrayList(this.accountData.getCurrencyPositions().size());
      Iterator fxPositions = this.accountData.getCurrencyPositions().values().iterator();

      while (fxPositions.hasNext()) {
         FxPosition p = (FxPosition)fxPositions.next();
         int qty = this.accountData.getQuantity(Integer.valueOf(p.getContract().getConid()));
         FxAdjustment fxaj = new FxAdjustment(this.getClientId(), this.accountSpec.accountOnly(), p.getContract(), 1.0D, 0, -qty);
         fillsList.add(fxaj);
      }

      this.orderBatch.addFills(fillsList);

      for (Map.Entry<Integer, Instrument2> ecPair : this.contractsByConid.entrySet()) {
         Integer conid = ecPair.getKey();
         // Negating the account value gives the trade that brings it to zero; anything below 0.01
         // in magnitude gets no order.
         double positionValue = -this.accountData.getConvertedValue(conid);
         if (Math.abs(positionValue) >= 0.01D) {
            Instrument2 ec = ecPair.getValue();
            double price = this.getMarketPrice(ec);
            PriceRule priceRule = ec.getPriceRule();
            if (priceRule != null) {
               price = priceRule.round(price);
            }

            double basePrice = getSession().convertToBase(price, ec.getCurrency());
            // Size is value over base price over multiplier, rounded; -1000 at 25 with multiplier
            // 1 gives -40, and a missing price (MAX_VALUE) gives 0.
            int size = price == Double.MAX_VALUE ? 0 : (int)Math.round(positionValue / basePrice / ec.getMultiplier());
            OrderCreator plc = OrderCreator.forSource(this.orderBatch.getOrigin().source());
            plc.setAccount(this.accountSpec.accountOnly());
            if (getApp().allocationsEnabled()) {
               AllocationParams params = new AllocationParams();
               plc.setPriceType(PriceType.DEFAULT);
               plc.getAttributes().setClearing(Clearing.of("", "IB"));
               params.setAccount(this.accountSpec.accountOnly());
               plc.setAllocation(params);
            }

            if (ec.getSecType() == SecurityType.CASH && !StringUtils.isEqual(ec.getCurrency(), getSession().getBaseCurrency())) {
               // A pair quoted in a non-base currency is traded from the opposite side, so the
               // side is reversed.
               plc.setSide(OrderUtil.reverseSide(plc.getSide()));
            }

            if (size < 0) {
               // A negative size reverses the side once more and is made positive, because the
               // order quantity is unsigned.
               plc.setSide(OrderUtil.reverseSide(plc.getSide()));
               size = -size;
            }

            int volume = size;
            plc.setQuantity(volume);
            this.logMessage("Create order for %s %s %s", new Object[]{describeContract(ec), plc.getDescription(), volume});
            this.orderBatch.placeOrder(plc, ec);
         }
      }
   }

   private CashTransfer createTransfer(String id, String from, String to, String ccy, double amount) {
      // A negative amount swaps source and destination and flips the sign, so (Core to M, EUR,
      // -200) becomes 200 EUR from M to Core.
      return amount < 0.0D ? this.createTransfer(id, to, from, ccy, -amount) : new CashTransfer(id, to, from, ccy, amount, this.getClientId());
   }

   /**
    * Returns the signed base-currency value of the placed order, or 0 when no order is placed;
    * isCashAccount is true when liquidating and then adds the matching transfers before the order.
    */
   private double placeOrderForPosition(double positionValue, boolean isCashAccount, Instrument2 ec, Object planId, AccountSpec accountSpec) {
      if (StringUtils.isZero(positionValue)) {
         return 0.0D;
      }

      double price = this.getMarketPrice(ec);
      PriceRule priceRule = ec.getPriceRule();
      if (priceRule != null) {
         price = priceRule.round(price);
      }

      double basePrice = getSession().convertToBase(price, ec.getCurrency());
      // For example a 1010 value at base price 25 with multiplier 1 is 40.4, rounded to 40; a
      // missing price gives 0.
      int size = price == Double.MAX_VALUE ? 0 : (int)Math.round(positionValue / basePrice / ec.getMultiplier());
      this.logMessage("[%s %s] mkPrc[%s] orderSize [%s] = (orderAmt [%s] * mkPrcBase{%s}) / pos.m_ec.amountMultiplier() [%.2f] ", new Object[]{planId, describeContract(ec), price, size, positionValue, basePrice, ec.getMultiplier()});
      // A zero size places no order and adds no transfer.
      if (size == 0) {
         return 0.0D;
      }

      OrderCreator plc = OrderCreator.forSource(this.orderBatch.getOrigin().source());
      if (isCashAccount) {
         if (ec.getSecType() == SecurityType.CASH) {
            // Same currency choice as in planRebalance; the transfer is converted into that
            // currency's units, so size 1000 at base price 1.10 and rate 1.10 moves 1000 units.
            String ccy = StringUtils.isEqual(ec.getCurrency(), getSession().getBaseCurrency()) ? ec.getSymbol() : ec.getCurrency();
            double value = basePrice * ec.getMultiplier() * (double)size / getSession().convertToBase(1.0D, ccy);
            CashTransfer t = this.createTransfer(accountSpec.getAccount(), "Core", accountSpec.getModel(), ccy, value);
            this.orderBatch.addCashTransfer(t);
            // Liquidation sizes are negated here, before the side flips further down.
            size *= -1;
            plc.setAccount(accountSpec.accountOnly());
         } else {
            size *= -1;
            // The position itself is recorded as a transfer with its absolute size, base value per
            // unit and side.
            CashTransfer t = new CashTransfer(accountSpec.getAccount(), "Core", accountSpec.getModel(), ec.getConid(), Math.abs(size), basePrice * ec.getMultiplier(), size > 0 ? OrderUtil.LONG_SIDE : OrderUtil.SHORT_SIDE, this.getClientId());
            this.orderBatch.addCashTransfer(t);
            if (!StringUtils.isEqual(ec.getCurrency(), getSession().getBaseCurrency())) {
               // Example: a sell planned as -550 at base price 55 gives size -10, negated to 10,
               // so value is -550; with 1 EUR = 1.10 base this moves 500 EUR from Core to the
               // model and 550 base from the model to Core, after createTransfer turns both round.
               double value = -basePrice * ec.getMultiplier() * (double)size;
               double rate = getSession().convertToBase(1.0D, ec.getCurrency());
               this.logMessage("1 %s = %s %s", new Object[]{ec.getCurrency(), rate, getSession().getBaseCurrency()});
               this.orderBatch.addCashTransfer(this.createTransfer(accountSpec.getAccount(), accountSpec.getModel(), "Core", ec.getCurrency(), value / rate));
               this.orderBatch.addCashTransfer(this.createTransfer(accountSpec.getAccount(), "Core", accountSpec.getModel(), getSession().getBaseCurrency(), value));
            }

            plc.setAccount(accountSpec.accountOnly());
         }
      } else {
         plc.setAccount(accountSpec);
      }

      if (getApp().allocationsEnabled()) {
         AllocationParams allocParams = new AllocationParams();
         plc.setPriceType(PriceType.DEFAULT);
         plc.getAttributes().setClearing(Clearing.of("", "IB"));
         // Allocations go to the account's Core when liquidating and to the master account's model
         // share otherwise.
         AccountSpec allocAccount = isCashAccount ? new AccountSpec(accountSpec.getAccount(), "Core") : new AccountSpec(getSession().getMasterAccount(), accountSpec.getModel());
         allocParams.setAccount(allocAccount);
         plc.setAllocation(allocParams);
      }

      if (isCashAccount) {
         // Up to three independent side reversals follow (liquidation, non-base pair, negative
         // size); the final side depends on how many apply.
         plc.setSide(OrderUtil.reverseSide(plc.getSide()));
      }

      double priceMul = 1.0D;
      if (ec.getSecType() == SecurityType.CASH && !StringUtils.isEqual(ec.getCurrency(), getSession().getBaseCurrency())) {
         plc.setSide(OrderUtil.reverseSide(plc.getSide()));
         // priceMul keeps the returned value's sign consistent with the reversed quoting of the
         // pair.
         priceMul = -1.0D;
      }

      if (size < 0) {
         plc.setSide(OrderUtil.reverseSide(plc.getSide()));
         size = -size;
      }

      plc.setQuantity(size);
      this.orderBatch.placeOrder(plc, ec);
      // 49 is the character code of '1', the side counted as positive in sumOrderValue, so the
      // result is positive for side '1' and negative otherwise, times priceMul.
      return (double)size * basePrice * ec.getMultiplier() * (double)(plc.getSide() == 49 ? 1 : -1) * priceMul;
   }

   /**
    * Static package methods give other classes access to the planner's private maps, service, data
    * fields and checks.
    */
   static HashMap<Integer, Instrument2> getConidContracts(ModelRebalancer planner) {
      return planner.conidContracts;
   }

   static HashMap<String, Instrument2> getCurrencyContracts(ModelRebalancer planner) {
      return planner.currencyContracts;
   }

   static InvestmentTransmitter getPricingService(ModelRebalancer planner) {
      return planner.pricingService;
   }

   static boolean allPricesReceived(ModelRebalancer planner) {
      return planner.allPricesReceived();
   }

   static boolean checkPricesReceived(ModelRebalancer planner) {
      // Performs the same check as allPricesReceived(ModelRebalancer).
      return planner.allPricesReceived();
   }

   /**
    * Every contract of the model is in: the planner hears account updates from now on, and
    * checks at once whether the rebalance can start.
    */
   static void subscribeUpdates(ModelRebalancer planner) {
      planner.subscribeAccountUpdates();
      planner.onDataUpdate(null);
   }

   /**
    * Lets another class request a further currency pair through the same exchange and frame
    * settings.
    */
   static void requestMarketDataFor(ModelRebalancer planner, String baseCcy, String ccy, ContractListener listener) {
      planner.requestMarketData(baseCcy, ccy, listener);
   }

   /**
    * These setters only store data; a new onDataUpdate call is needed for the planner to check
    * readiness again.
    */
   static void setModelData(ModelRebalancer planner, InvestmentPlanModel data) {
      planner.modelData = data;
   }

   static void setAccountData(ModelRebalancer planner, InvestmentPlanModel data) {
      planner.accountData = data;
   }

   static void setCashAccounts(ModelRebalancer planner, AccountPositions positions) {
      planner.cashAccounts = positions;
   }

   /** Plans the rebalance, by the target allocations or by the current positions as the user chose. */
   static void planRebalanceFor(ModelRebalancer planner) {
      planner.planRebalance(planner.getInvestState() == InvestUsingTargetAllocationsDlg$State.TARGET);
   }

   public double getMarketPrice(Instrument2 ec) {
      // Subscribes on every call, then reads the current price; callers treat Double.MAX_VALUE as
      // no price and size such orders at 0.
      this.pricingService.subscribe(ec);
      return this.pricingService.getPositionPrice(ec);
   }
}
