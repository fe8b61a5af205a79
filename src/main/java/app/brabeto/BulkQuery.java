package app.brabeto;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jclient.AppContext;
import jclient.Contract2;
import jclient.ContractStore;
import jclient.LogHandle;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;
import jfix.SecurityType;

import elrelin.BasketComponent;
import elrelin.BasketComponentList;
import elrelin.NetPriceKind;
import elrelin.SecDef;

import jutils.StringUtils;

/**
 * Asks for the definitions (SecDef) of a set of contract ids in bulk, and then for those of the
 * contracts they depend on (underlyings, combo legs, basket components), round after round. When
 * no new contract is needed, the definitions are kept with the session's contracts and the ids
 * that got no definition are handed to onBulkResolved.
 */
abstract class BulkQuery
{
   private final LogHandle log;
   /** The contract ids asked for by the caller. */
   private final Set conids;
   /** Every contract id asked for so far, so that none is asked twice. */
   private final Set requestedConids = new HashSet();
   /**
    * Ids that got a definition; the listeners fill it through getReceivedConids, and the final
    * report checks against it.
    */
   private final Set receivedConids = new HashSet();
   /** SecurityType -> (conid -> SecDef) */
   private final Map secDefsByType = new HashMap();
   /** component conid -> the basket component list that waits for it */
   private final Map pendingBaskets = new HashMap();

   BulkQuery(LogHandle log, Collection conids)
   {
      this.log = log;
      // The ids are copied, so later changes to the caller's collection alter neither what is
      // asked nor what is reported.
      this.conids = new HashSet(conids);
   }

   /** Told the contract ids that got no definition, each with the reason. */
   protected abstract void onBulkResolved(Map unresolvedScanCodes);

   /** Sends the first round: the definitions of all the contract ids asked for. */
   protected void sendBulkQuery()
   {
      // The ids are marked as requested before sending, so no later round asks for them again.
      requestedConids.addAll(conids);
      ArConidExchangePair conidList = new ArConidExchangePair(conids.size());
      for (Iterator it = conids.iterator(); it.hasNext();)
      {
         // Every id must be an Integer; any other element throws ClassCastException here.
         conidList.add(new ConidExchangePair(((Integer) it.next()).intValue(), "ANYEXCH"));
      }
      StringUtils.log("Send bulk query " + conidList.size());
      AppContext.getInstance().getSecDefService().requestBulk(conidList, new BulkSecDefListener(this, conids));
   }

   /**
    * All rounds are done: the definitions go to the session's contracts (a contract the session
    * does not know yet is made from its definition), and the ids without one are reported.
    */
   void onSecDefContentReady()
   {
      ContractStore store = AppContext.getInstance().getContractStore();
      for (Iterator types = secDefsByType.values().iterator(); types.hasNext();)
      {
         for (Iterator defs = ((Map) types.next()).values().iterator(); defs.hasNext();)
         {
            SecDef def = (SecDef) defs.next();
            Contract2 contract = store.lookup(def.getConid());
            // A contract missing from the store gets only its id, symbol and type; the rest comes
            // from the definition set below.
            if (contract == null)
            {
               contract = new Contract2();
               contract.setConid(def.getConid());
               contract.setSymbol(def.getSymbol());
               contract.setSecType(def.getSecType());
               store.add(contract);
            }
            contract.setSecDef(def);
         }
      }

      Map unresolved = new HashMap();
      // Only the caller's ids are reported; dependencies that got no definition are left out.
      for (Iterator it = conids.iterator(); it.hasNext();)
      {
         Object conid = it.next();
         if (!receivedConids.contains(conid))
         {
            // When every id resolved, onBulkResolved receives an empty map.
            unresolved.put(conid, "no definition");
         }
      }
      onBulkResolved(unresolved);
   }

   private void requestIfNew(int conid, Set fwdIds)
   {
      // Ids of zero or less are skipped, and a false result from Set.add drops repeats:
      // underlyings {5, 0, 5} add only 5, and only once.
      if (conid > 0 && requestedConids.add(Integer.valueOf(conid)))
      {
         fwdIds.add(Integer.valueOf(conid));
      }
   }

   static Map getSecDefsByType(BulkQuery query, SecurityType secType)
   {
      // The inner map is created on first use, so callers never get null.
      Map defs = (Map) query.secDefsByType.get(secType);
      if (defs == null)
      {
         defs = new HashMap();
         query.secDefsByType.put(secType, defs);
      }
      return defs;
   }

   static Set getReceivedConids(BulkQuery query)
   {
      return query.receivedConids;
   }

   static Map getPendingBaskets(BulkQuery query)
   {
      return query.pendingBaskets;
   }

   /** The underlyings of the contract not asked for yet go to the next round. */
   static void addUnderlyings(BulkQuery query, int conid, int[] underlyings, Set fwdIds)
   {
      // A contract without underlyings adds nothing to the next round.
      if (underlyings == null)
         return;
      for (int i = 0; i < underlyings.length; i++)
      {
         query.requestIfNew(underlyings[i], fwdIds);
      }
   }

   /** The legs and the price unit of a combo not asked for yet go to the next round. */
   static void addLegs(BulkQuery query, SecDef def, int conid, Set fwdIds)
   {
      List legs = def.getLegs();
      if (legs != null)
      {
         for (int i = 0; i < legs.size(); i++)
         {
            Object leg = legs.get(i);
            // Only legs that are NetPriceKind carry a conid to fetch; other legs are skipped.
            if (leg instanceof NetPriceKind)
            {
               query.requestIfNew(((NetPriceKind) leg).getConid(), fwdIds);
            }
         }
      }
      // The price unit passes the same filter, so a unit of 0 is not requested.
      query.requestIfNew(def.getPriceUnit(), fwdIds);
   }

   /**
    * The plain components of a basket that have no definition yet go to the next round; the basket
    * waits for each of them.
    */
   static void addBasketComponents(BulkQuery query, SecDef def, Set fwdIds)
   {
      BasketComponentList components = def.getBasketComponents();
      if (components == null)
         return;
      for (int i = 0; i < components.size(); i++)
      {
         BasketComponent bc = components.get(i);
         // Combo components, components that already hold a definition and ids of zero or less are
         // not fetched.
         if (!bc.isComboType() && bc.getComponent() == null && bc.getConid() > 0)
         {
            // Keyed by component id, so a component shared by two baskets keeps only the list put
            // last.
            query.pendingBaskets.put(Integer.valueOf(bc.getConid()), components);
            query.requestIfNew(bc.getConid(), fwdIds);
         }
      }
   }
}
