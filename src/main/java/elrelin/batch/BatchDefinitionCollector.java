/*
 * Gathers contracts or security definitions for one exchange pair and hands them to a processor in
 * a batch, alongside a string-keyed table of definition handlers. The public constructors set
 * either a ContractSubmitter, which gets a set of pending contracts, or an InverseFormat content
 * processor, which gets a list of pending definitions; the other buffer stays null. Callers add
 * items, then call flushAndCommit, which submits the buffers and, when autoFlush is on, flushes
 * the session's batch service. The synchronized processing flag is only stored and read for
 * callers.
 */
package elrelin.batch;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jclient.AppContext;
import jclient.Instrument2;

import jfix.ArConidExchangePair;
import jfix.SecurityType;

import elrelin.Contract2;
import elrelin.ContractList;

import jutils.StringUtils;

public class BatchDefinitionCollector {
   private final boolean               persistent;
   private final boolean               autoFlush;
   private final ArConidExchangePair   exchangePair;
   /**
    * Handlers are kept in a Hashtable; getValues and getKeys return copies, so callers may iterate
    * them while handlers change.
    */
   private final Map                   entries;
   private boolean                     processing;
   private final ContractSubmitter        ecProcessor;
   /**
    * A set, so adding a contract equal to one already pending keeps a single entry; null when
    * there is no ContractSubmitter.
    */
   private final Set                      pendingContracts;
   private final InverseFormat contentProcessor;
   private final ContractList          pendingDefinitions;


   private AppContext getSession() {
      return AppContext.getInstance();
   }

   public boolean isPersistent() {
      return this.persistent;
   }

   public ArConidExchangePair getExchangePair() {
      return this.exchangePair;
   }

   public List getValues() {
      return new ArrayList(this.entries.values());
   }

   public List getKeys() {
      return new ArrayList(this.entries.keySet());
   }

   public synchronized boolean isProcessing() {
      return this.processing;
   }

   public synchronized void setProcessing(boolean completed) {
      this.processing = completed;
   }

   public BatchDefinitionCollector(ArConidExchangePair exchangePair, ContractSubmitter ecProcessor) {
      this(exchangePair, ecProcessor, false);
   }

   public BatchDefinitionCollector(ArConidExchangePair exchangePair, ContractSubmitter ecProcessor, boolean persistent) {
      // Every public constructor passes autoFlush true except the four-argument one, and the
      // persistent field stores whatever arrives as disableBatch.
      this(exchangePair, ecProcessor, (InverseFormat) null, persistent, true);
   }

   public BatchDefinitionCollector(ArConidExchangePair exchangePair, InverseFormat contentProcessor) {
      this(exchangePair, contentProcessor, false);
   }

   public BatchDefinitionCollector(ArConidExchangePair exchangePair, InverseFormat contentProcessor, boolean persistent) {
      this(exchangePair, (ContractSubmitter) null, contentProcessor, persistent, true);
   }

   public BatchDefinitionCollector(ArConidExchangePair exchangePair, InverseFormat contentProcessor, boolean disableBatch, boolean autoFlush) {
      this(exchangePair, (ContractSubmitter) null, contentProcessor, disableBatch, autoFlush);
   }

   private BatchDefinitionCollector(ArConidExchangePair exchangePair, ContractSubmitter ecProcessor, InverseFormat contentProcessor, boolean disableBatch, boolean autoFlush) {
      this.entries = new Hashtable();
      this.exchangePair = exchangePair;
      this.ecProcessor = ecProcessor;
      // Each pending buffer exists only when its processor is non-null, which hasEcProcessor and
      // hasDefinitionProcessor rely on.
      this.pendingContracts = this.ecProcessor != null ? new HashSet() : null;
      this.contentProcessor = contentProcessor;
      this.pendingDefinitions = this.contentProcessor != null ? new ContractList() : null;
      this.persistent = disableBatch;
      this.autoFlush = autoFlush;
   }

   void addContract(Instrument2 contract) {
      // Silently ignored when there is no ContractSubmitter.
      if (this.hasEcProcessor()) {
         this.pendingContracts.add(contract);
      }

   }

   public void addDefinitions(ContractList definitions) {
      AppContext session = this.getSession();

      for(int i = 0; i < definitions.size(); ++i) {
         Contract2 definition = (Contract2)definitions.get(i);
         // With a content processor, every definition is buffered as it is, so the bag check and
         // the ContractSubmitter path below are never reached.
         if (this.hasDefinitionProcessor()) {
            this.pendingDefinitions.add(definition);
            continue;
         }

         // With neither processor, or no session, this logs once and stops; since the condition is
         // the same for every item, nothing from the list is added.
         if (!this.hasEcProcessor() || session == null) {
            StringUtils.logError("Missing IBatchECProcessor and IBatchDefinitionContentProcessor");
            return;
         }

         // A BAG definition whose legs count as empty is logged and skipped; any other is turned
         // into a contract by the session's batch processors and added to the pending set. Of
         // three definitions where the second is a bag without legs, the first and third end up
         // pending.
         boolean bag = definition.getSecType() == SecurityType.BAG && SecurityType.isBagWithoutLegs(definition.getLegs());
         if (!bag) {
            this.pendingContracts.add(session.getBatchProcessors().getDefinitionContent(definition));
         } else {
            StringUtils.logWarning("Invalid definition, bag definition without legs" + definition.toString() + " " + definition.getConid());
         }
      }

   }

   void flushAndCommit() {
      // Exceptions from submitting are logged inside submitContracts, so the optional flush still
      // runs after a failed submission.
      this.submitContracts();
      if (this.autoFlush) {
         this.getSession().getBatchService().flush();
      }
   }

   void submitContracts() {
      try {
         // The pending buffers are handed over as they are; this method does not empty them.
         if (this.hasDefinitionProcessor()) {
            this.contentProcessor.addDefinitions(this.pendingDefinitions);
         }

         if (this.hasEcProcessor()) {
            this.ecProcessor.addContracts((Instrument2[])this.pendingContracts.toArray(new Instrument2[this.pendingContracts.size()]));
         }
      } catch (Exception e) {
         StringUtils.logException(e);
      }

   }

   private final boolean hasEcProcessor() {
      return this.ecProcessor != null && this.pendingContracts != null;
   }

   final boolean hasDefinitionProcessor() {
      return this.contentProcessor != null && this.pendingDefinitions != null;
   }

   public boolean containsContract(Instrument2 contract) {
      Set contracts = this.pendingContracts;
      // False whenever there is no ContractSubmitter, because the set is null then.
      if (contracts == null) {
         return false;
      }
      return (contracts.contains(contract));
   }

   public void addHandler(String key, DefinitionHandler handler) {
      // A handler added under an existing key replaces the earlier one; Hashtable rejects a null
      // key or handler with NullPointerException.
      this.entries.put(key, handler);
   }

   public void removeHandler(String key) {
      this.entries.remove(key);
   }

   public void clearHandlers() {
      this.entries.clear();
   }
}
