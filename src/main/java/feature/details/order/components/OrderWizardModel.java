/*
 * Holds the order wizard's state: the current order session (a DataModel), the wizard mode, the
 * current order structure and the steps. Listeners are notified of each change with an integer
 * event code. setContract acts only when updateSession reports a new session. It then clears the
 * structure, resets item selections, updates the steps and restores or replaces the previous
 * structure. An observer on the session triggers a TaskTimer built with an OrderChangeTask. The
 * constructor registers an order listener with the app's order events, and destroy removes it,
 * disposes the steps and calls updateSession with null.
 */
package feature.details.order.components;

import feature.details.common.DataModel;
import feature.details.common.DisposableModel;
import feature.details.common.filter.ItemHandler;
import feature.details.order.WizardEvent;
import feature.details.order.WizardEventListener;
import feature.details.order.structure.OrderStructure;
import feature.details.order.structure.StepList;
import feature.details.order.structure.StepSet;
import feature.details.order.structure.StructureBuilder;
import feature.details.order.ui.WizardController;

import java.util.HashSet;
import java.util.Observer;
import java.util.Set;

import jclient.AppContext;
import jclient.Contract2;
import jclient.Order;
import jclient.OrderListener;

import belvalio.OrderWizardMode;

import jutils.CommonUtils;
import jutils.thread.TaskTimer;

import trader.order.proc.TradeListener;

public class OrderWizardModel implements DisposableModel {
   /**
    * Shared handler that clears selection on order items; applyStepState runs it over each step's
    * items.
    */
   public static final ItemHandler DEFAULT_LISTENER = new OrderSelectionListener();
   private DataModel dataModel;
   private OrderWizardMode wizardMode;
   private OrderStructure currentStructure;
   private final StructureBuilder structureBuilder;
   private final StepList stepList;
   private final StepSet stepSet;
   /**
    * A HashSet, so the order of notification is unspecified and adding the same listener twice has
    * no effect.
    */
   private final Set listeners;
   /**
    * Triggered by OrderUpdateObserver when the session's order changes.
    */
   private final TaskTimer threadPool;
   private final Observer orderObserver;
   private final OrderListener orderListener;
   private final WizardController wizardPanel;

   public DataModel getOrderSession() {
      return this.dataModel;
   }

   public OrderWizardMode getWizardMode() {
      return this.wizardMode;
   }

   /** The order wizard's settings. */
   public belvalio.OrderWizardSettings getSettings() {
      return AppContext.getSettings().getOrderWizardSettings();
   }

   public StepList getStepList() {
      return this.stepList;
   }

   public StepSet getStepSet() {
      return this.stepSet;
   }

   public StructureBuilder getStructureBuilder() {
      return this.structureBuilder;
   }

   private AppContext getContext() {
      return AppContext.getInstance();
   }

   public OrderWizardModel() {
      this.structureBuilder = new StructureBuilder(this);
      this.stepList = new StepList();
      this.stepSet = new StepSet();
      this.listeners = new HashSet<>();
      this.threadPool = TaskTimer.create(5, new OrderChangeTask(this));
      this.orderObserver = new OrderUpdateObserver(this);
      this.orderListener = new ModelOrderListener(this);
      this.wizardPanel = new ModelWizardController(this);
      // Undone only in destroy; a model that is never destroyed stays registered with the order
      // events.
      this.getContext().getOrderEvents().addOrderListener(this.orderListener);
      this.initStructureBuilder();
   }

   private void initStructureBuilder() {
      this.structureBuilder.initialize();
   }

   /**
    * When updateSession reports no change, nothing fires and the structure is kept. Otherwise
    * event 1 fires, then clearStructure fires 6 if a structure was set. Next come the selection
    * reset and refreshSteps, which fires 7, and updateStructure fires 6 again.
    */
   public void setContract(Order order) {
      OrderWizardModel model = this;
      if (BaseOrderPanel.constructionCount == 0) {
         if (!model.updateSession(order)) {
            return;
         }

         this.fireEvent(1);
         model = this;
      }

      // Saved before clearStructure nulls the field, so updateStructure can reinstate it if it is
      // still valid.
      OrderStructure previous = model.currentStructure;
      this.clearStructure();
      this.applyStepState();
      this.refreshSteps();
      this.updateStructure(previous);
   }

   /**
    * Keeps a session that matches the order. Otherwise the old session is unobserved, stopped and
    * dropped, and a non-null order gets a new, started session with the observer attached. A null
    * order never creates a session. Returns true when a session was dropped or created.
    */
   private boolean updateSession(Order order) {
      int flag = BaseOrderPanel.constructionCount;
      boolean changed = false;
      DataModel session = this.dataModel;
      if (flag == 0) {
         if (session != null) {
            session = this.dataModel;
            if (flag == 0) {
               if (!session.matches(order)) {
                  // The observer is removed before stop, so the old session no longer reaches this
                  // model through it.
                  this.dataModel.removeOrderObserver(this.orderObserver);
                  this.dataModel.stop();
                  this.dataModel = null;
                  changed = true;
               }

               session = this.dataModel;
            }
         } else {
            session = this.dataModel;
         }
      }

      if (session == null && order != null) {
         this.dataModel = new DataModel(order);
         this.dataModel.addOrderObserver(this.orderObserver);
         this.dataModel.start();
         changed = true;
      }

      return changed;
   }

   public WizardController getWizardPanel() {
      return this.wizardPanel;
   }

   /**
    * Fires event 4 only when the mode changes; setting the same mode again does nothing.
    */
   public void setWizardMode(OrderWizardMode wm) {
      OrderWizardModel model = this;
      if (BaseOrderPanel.constructionCount == 0) {
         if (model.wizardMode == wm) {
            return;
         }

         this.wizardMode = wm;
         model = this;
      }

      model.fireEvent(4);
   }

   /**
    * Unregisters the order listener, drops all wizard listeners, disposes and clears the steps,
    * then hands null to updateSession.
    */
   public void destroy() {
      int flag = BaseOrderPanel.constructionCount;
      this.getContext().getOrderEvents().removeOrderListener(this.orderListener);
      this.listeners.clear();

      for (int index = 0; index < this.stepList.size(); ++index) {
         this.stepList.get(index).dispose();
         if (flag != 0) {
            return;
         }

         if (flag != 0) {
            break;
         }
      }

      this.stepList.clear();
      this.updateSession((Order) null);
   }

   /**
    * Reached through handleOrderChanged. Without a session nothing happens. A finished session
    * sends event 12 and skips the step update. Otherwise refreshSteps runs, firing 7, and event 2
    * follows.
    */
   private void onOrderChanged() {
      int flag = BaseOrderPanel.constructionCount;
      DataModel session = this.dataModel;
      OrderWizardModel model;
      checked: {
         if (flag == 0) {
            if (session == null) {
               return;
            }

            model = this;
            if (flag != 0) {
               break checked;
            }

            session = model.dataModel;
         }

         if (session.isFinished()) {
            this.notifyListeners(new WizardEvent(this, 12, this.dataModel));
            if (flag == 0) {
               return;
            }
         }

         this.refreshSteps();
         model = this;
      }

      model.notifyListeners(new WizardEvent(this, 2, this.dataModel));
   }

   public boolean hasSession() {
      return this.dataModel != null;
   }

   /** Whether the wizard was opened for an account, and whether it works in account mode. */
   private boolean accountContext;
   private boolean accountMode;

   public boolean hasAccountContext() {
      return accountContext;
   }

   public void setAccountContext(boolean accountContext) {
      this.accountContext = accountContext;
   }

   public boolean isAccountMode() {
      return accountMode;
   }

   public void setAccountMode(boolean accountMode) {
      this.accountMode = accountMode;
   }

   /**
    * Returns null without a session or for a compound session; otherwise it returns the contract
    * descriptor's name, even when that is still empty.
    */
   public String getOrderName() {
      int flag = BaseOrderPanel.constructionCount;
      DataModel session = this.dataModel;
      if (flag == 0) {
         if (session == null) {
            return null;
         }

         session = this.dataModel;
      }

      if (flag == 0) {
         if (session.isCompound()) {
            return null;
         }

         session = this.dataModel;
      }

      Contract2 contract = session.getContract();
      String name = contract.getDescriptor().getName();
      if (flag != 0) {
         return name;
      } else {
         // Name not known yet: ask for it, the callback updates later.
         if (CommonUtils.isEmpty(name)) {
            this.getContext().getContractServices().getNameResolver().resolve(contract, new OrderNameCallback(this));
         }

         return name;
      }
   }

   /**
    * Without a session the listener is not kept for a later one.
    */
   public void onTradeEvent(TradeListener listener) {
      DataModel session = this.dataModel;
      if (BaseOrderPanel.constructionCount == 0) {
         if (session == null) {
            return;
         }

         session = this.dataModel;
      }

      session.addTradeListener(listener);
   }

   /**
    * Each step updates from the session in list order; event 7 fires even when there is no
    * session.
    */
   public void refreshSteps() {
      int flag = BaseOrderPanel.constructionCount;
      OrderWizardModel model = this;
      if (flag == 0) {
         if (model.dataModel != null) {
            for (int index = 0; index < this.stepList.size(); ++index) {
               this.stepList.get(index).update(this.dataModel);
               if (flag != 0) {
                  return;
               }
            }
         }

         model = this;
      }

      model.fireEvent(7);
   }

   /**
    * Event 6 fires only if a structure was set, so a second clear sends nothing.
    */
   private void clearStructure() {
      OrderWizardModel model = this;
      if (BaseOrderPanel.constructionCount == 0) {
         if (model.currentStructure == null) {
            return;
         }

         this.currentStructure = null;
         model = this;
      }

      model.fireEvent(6);
   }

   /**
    * Does nothing without a session.
    */
   public void applyStepState() {
      if (this.dataModel != null) {
         int index = 0;

         do {
            if (index >= this.stepList.size()) {
               return;
            }

            this.stepList.get(index).getItems().forEachItem(DEFAULT_LISTENER);
            ++index;
         } while (BaseOrderPanel.constructionCount == 0);

      }
   }

   /**
    * A missing or invalid previous structure is replaced by the builder's default, and a valid one
    * is kept; event 6 fires with the result already in place.
    */
   private void updateStructure(OrderStructure st) {
      int flag = BaseOrderPanel.constructionCount;
      OrderStructure structure = st;
      if (flag == 0) {
         if (structure == null) {
            structure = this.structureBuilder.createDefault();
            this.currentStructure = structure;
            this.fireEvent(6);
            return;
         }

         structure = st;
      }

      if (flag == 0) {
         if (structure.isValid()) {
            structure = st;
         } else {
            structure = this.structureBuilder.createDefault();
         }
      }

      this.currentStructure = structure;
      this.fireEvent(6);
   }

   /**
    * Runs the process (preview, transmit or cancel) on the session's order; without a session
    * nothing runs.
    */
   public void updateStructure(trader.order.proc.OrderProcess process) {
      if (this.dataModel != null && this.dataModel.getOrder() != null) {
         process.process(this.dataModel.getOrder());
      }
   }

   public void addListener(WizardEventListener el) {
      this.listeners.add(el);
   }

   public void removeListener(WizardEventListener el) {
      this.listeners.remove(el);
   }

   /**
    * Each event carries the current session, which may be null.
    */
   public void fireEvent(int eventType) {
      this.notifyListeners(new WizardEvent(this, eventType, this.dataModel));
   }

   private void notifyListeners(WizardEvent event) {
      // The set is iterated directly, and a HashSet iterator fails on concurrent modification, so
      // listeners must not add or remove listeners from inside onEvent.
      for (WizardEventListener listener : (Set<WizardEventListener>) this.listeners) {
         listener.onEvent(event);
         if (BaseOrderPanel.constructionCount != 0) {
            break;
         }
      }
   }

   public OrderStructure getStructure() {
      return this.currentStructure;
   }

   /**
    * Unlike updateStructure, fires no event.
    */
   public void setStructure(OrderStructure currentStructure) {
      this.currentStructure = currentStructure;
   }

   /**
    * Package-level accessors for helper classes; OrderUpdateObserver reads the session and the
    * timer through getSessionOf and getThreadPoolOf.
    */
   static void handleOrderChanged(OrderWizardModel m) {
      m.onOrderChanged();
   }

   static DataModel getSessionOf(OrderWizardModel m) {
      return m.dataModel;
   }

   static TaskTimer getThreadPoolOf(OrderWizardModel m) {
      return m.threadPool;
   }

   static void dispatchEvent(OrderWizardModel m, WizardEvent event) {
      m.notifyListeners(event);
   }
}
