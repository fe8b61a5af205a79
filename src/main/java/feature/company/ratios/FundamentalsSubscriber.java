/*
 * Keeps a RatiosSet fed from its contract's market data. While subscribed, it listens on the
 * contract's data record and passes each record to RatiosSet.update. Each update is tagged FROZEN
 * or REGULAR by the frozen flag given at construction. The subscribed flag prevents a second
 * subscribe from registering again and makes unsubscribe a no-op when idle. The static helpers at
 * the end give package code access to the private start, stop and switch methods.
 */
package feature.company.ratios;

import jclient.AuctionData;
import jclient.ChangeListener2;
import jclient.Contract2;
import jclient.DataEvent;
import jclient.DataRecord;
import jclient.DataUpdate;
import jclient.LogHandle;
import jclient.Logger;
import jclient.TopView;
import jclient.record.LegSelector;
import jclient.record.RecordListener;

import torlerel.TickTag;

class FundamentalsSubscriber implements RecordListener, ChangeListener2, LegSelector {

   /**
    * Selects TopView.FROZEN instead of TopView.REGULAR for each update passed to the set.
    */
   private boolean frozen;
   private final LogHandle logHandle;
   /**
    * Set by subscribe and switchContract, cleared by unsubscribe.
    */
   private boolean subscribed;
   final RatiosSet set;


   public boolean isFrozen() {
      return this.frozen;
   }


   public boolean accepts(TickTag tag) {
      return false;
   }


   private FundamentalsSubscriber(RatiosSet set, boolean frozen) {
      this.set = set;
      this.logHandle = new Logger(FundamentalsSubscriber.class);
      this.frozen = frozen;
   }


   /**
    * Does nothing while the set has no contract.
    */
   private void subscribe() {
      Contract2 contract = RatiosSet.getContract(this.set);
      if (contract != null) {
         if (!RatiosHtml.frozen) {
            if (this.subscribed) {
               return;
            }

            contract.register(this.logHandle);
            this.subscribeTo(contract);
         }

         this.subscribed = true;
      }
   }


   private void subscribeTo(Contract2 contract) {
      contract.getDataRecord().addListener(this, RatiosSet.getSubscriptionMode(this.set));
      // Pushes the record's current contents at once, so the set does not have to wait for the
      // first change.
      this.onUpdate(contract.getDataRecord());
   }


   /**
    * Unsubscribes before RatiosSet.setContract, because unsubscribe reads the contract from the
    * set and has to detach from the old one; switching to the same contract skips that step.
    */
   private void switchContract(Contract2 contract) {
      Contract2 target = RatiosSet.getContract(this.set);
      if (!RatiosHtml.frozen) {
         if (target != contract) {
            if (this.subscribed) {
               this.unsubscribe();
            }
         }

         RatiosSet.setContract(this.set, contract);
         target = contract;
      }

      target.register(this.logHandle);
      this.subscribeTo(contract);
      this.subscribed = true;
   }


   /**
    * Takes the contract from the set, so it must run before the set's contract is replaced.
    */
   private void unsubscribe() {
      Contract2 contract = RatiosSet.getContract(this.set);
      if (!RatiosHtml.frozen) {
         if (!this.subscribed) {
            return;
         }

         contract.unregister(this.logHandle);
         contract.getDataRecord().removeListener(this);
      }

      this.subscribed = false;
   }


   @Override
   public void onUpdate(DataRecord record) {
      // The record is cast to AuctionData, so anything arriving here has to be one.
      RatiosSet.update(this.set, (AuctionData)record, this.frozen ? TopView.FROZEN : TopView.REGULAR);
   }

   /** The contract's market data, as subscribeTo passes it and as it is updated. */
   @Override
   public void onUpdate(DataUpdate update) {
      this.onUpdate((DataRecord) update);
   }

   /** A change of the contract's market data. */
   @Override
   public void onChange(DataEvent event) {
      // Events of other kinds are ignored.
      if (event instanceof AuctionData) {
         this.onUpdate((DataRecord) event);
      }
   }


   FundamentalsSubscriber(RatiosSet set, boolean frozen, ResolvedValue unused) {
      this(set, frozen);
   }


   static void switchSubscriberContract(FundamentalsSubscriber subscriber, Contract2 contract) {
      subscriber.switchContract(contract);
   }


   static void stopSubscriber(FundamentalsSubscriber subscriber) {
      subscriber.unsubscribe();
   }


   static void startSubscriber(FundamentalsSubscriber subscriber) {
      subscriber.subscribe();
   }

}
