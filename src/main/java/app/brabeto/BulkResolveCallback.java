/*
 * Finishes a bulk security-definition lookup for a ConidResolver. It drops the conids the bulk
 * query could not resolve, then collects the contracts that did resolve into a map keyed by conid
 * and hands them to the resolver as pending batches; the collected contracts include combo legs,
 * basket-component legs and price-unit contracts. It then installs three fresh follow-up queries
 * on the owner and starts one or all of them. If nothing resolved, it marks all three done and
 * lets the owner finish. The owner's conid set, resolved set and pending batches are changed in
 * place, and start() must run first so the elapsed-time log has a base.
 */
package app.brabeto;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jclient.AppContext;
import jclient.Contract2;
import jclient.ContractStore;
import jclient.LogHandle;

import elrelin.NetPriceKind;

import jutils.StringUtils;

class BulkResolveCallback extends BulkQuery
{
   final ConidResolver owner;
   /**
    * Start of the bulk query in milliseconds; read only by the elapsed-time log in onBulkResolved.
    */
   private long lastBulkTime;

   public BulkResolveCallback(ConidResolver owner, LogHandle log, Collection conids)
   {
      super(log, conids);
      this.owner = owner;
   }

   /**
    * The time is taken before sending, so the logged duration covers the full round trip up to the
    * resolved callback.
    */
   public void start()
   {
      lastBulkTime = System.currentTimeMillis();
      sendBulkQuery();
   }

   /**
    * The map's keys are cast to Integer, so it must hold Integer conids; each value's toString
    * becomes the reported failure reason.
    */
   @Override
   protected void onBulkResolved(Map unresolvedScanCodes)
   {
      // ScanCountTask reads and clears this flag, skipping its count on the tick that sees it set.
      ConidResolver.setFailed(owner, true);

      StringUtils.log(unresolvedScanCodes.size() + " conids not bulk resolved1 " + unresolvedScanCodes);
      // The owner is told the query is done before its conid set is pruned below.
      owner.onEcQueryDone();

      if (unresolvedScanCodes.size() > 0)
      {
         StringUtils.log(unresolvedScanCodes.size() + " conids not bulk resolved " + unresolvedScanCodes);
         Iterator it = unresolvedScanCodes.entrySet().iterator();
         while (it.hasNext())
         {
            Map.Entry thisEntry = (Map.Entry) it.next();
            ContractID cid = new ContractID((Integer) thisEntry.getKey());
            // A failure is reported only when the owner's model holds that contract, but the conid
            // is removed from the owner's set in either case, so the loop below sees only resolved
            // conids.
            if (ConidResolver.getModel(owner).findContract(cid.getConid()) != null)
            {
               ia.jalvatra.JalvaTraRegistry.getInstance().reportFailure(cid, thisEntry.getValue().toString(), ConidResolver.getModel(owner).getName());
            }
            ConidResolver.getConids(owner).remove(cid);
         }
      }

      // go through bulk resolved conids
      HashMap tws3Conids = new HashMap();

      // The map is keyed by conid, so a combo reached from several member conids, or a leg shared
      // by several baskets, is stored only once.
      Iterator i = ConidResolver.getConids(owner).iterator();
      while (i.hasNext())
      {
         ContractID cid = (ContractID) i.next();
         Contract2 c = AppContext.getInstance().getContractStore().lookup(cid.getConid());
         Contract2 basket = null; // combo
         // A conid missing from the contract store is dropped through the iterator, avoiding a
         // ConcurrentModificationException, and gets no resolved entries.
         if (c == null)
         {
            StringUtils.warn("ec disappear from sec " + cid);
            i.remove();
            continue;
         }
         else
         {
            basket = c.getCombo();
            // For a conid inside a combo, the combo is queued instead of the member contract. The
            // combo's legs are collected only the first time its conid is seen, but its basket
            // components are walked on every visit.
            if (basket != null)
            {
               if (!tws3Conids.containsKey(basket.getConid()))
               {
                  collectLegConids(basket.getSecDef(), ConidResolver.getResolvedConids(owner), tws3Conids);
               }

               tws3Conids.put(basket.getConid(), basket);
               collectBasketLegs(basket.getSecDef(), ConidResolver.getResolvedConids(owner), tws3Conids);
            }
            else
            {
               tws3Conids.put(c.getConid(), c);
               collectBasketLegs(c.getSecDef(), ConidResolver.getResolvedConids(owner), tws3Conids);
            }
         }

         // This walks the original contract, not the combo, down its underlying chain. For
         // example, a contract whose underlying has its own underlying adds three conids to the
         // resolved set.
         while (c != null)
         {
            ConidResolver.getResolvedConids(owner).add(new ContractID(c.getConid()));
            c = c.getUnderlying();
         }
      }

      // Only the contract values are queued; the conid keys are discarded.
      ConidResolver.getPendingBatches(owner).addAll(tws3Conids.values());

      // Elapsed time is shown in seconds, e.g. 2500 ms prints t=2.5.
      StringUtils.log(ConidResolver.getConids(owner).size() + " bulk ec checked t=" + (System.currentTimeMillis() - lastBulkTime) / 1000.0);
      // New query objects replace any the owner held from an earlier call.
      ConidResolver.setEcQuery(owner, new StockLoanKind(owner));
      ConidResolver.setBatchQuery(owner, new BulkCovChecker(owner));
      ConidResolver.setPositionQuery(owner, new PendingItem(owner));
      if (ConidResolver.getResolvedConids(owner).size() > 0)
      {
         // When the owner reports finished, all three queries start now; otherwise only the ec
         // query is started here.
         if (ConidResolver.isFinished(owner))
         {
            ConidResolver.getEcQuery(owner).start();
            ConidResolver.getBatchQuery(owner).start();
            ConidResolver.getPositionQuery(owner).start();
         }
         else
         {
            ConidResolver.getEcQuery(owner).start();
         }
      }
      else
      {
         // With no resolved conids no query would run, so each is marked done directly and
         // finishIfDone lets the owner complete.
         StockLoanKind.setDone(ConidResolver.getEcQuery(owner), true);
         BulkCovChecker.setDone(ConidResolver.getBatchQuery(owner), true);
         PendingItem.setDone(ConidResolver.getPositionQuery(owner), true);
         owner.finishIfDone();
      }
   }

   /**
    * Only non-combo components are visited. A component whose definition was never attached to it
    * (BulkSecDefListener does the attaching) is warned about and skipped.
    */
   private void collectBasketLegs(elrelin.SecDef basket, Set resolvedConids, Map tws3Conids)
   {
      if (basket == null)
         return;
      elrelin.BasketComponentList basketComponents = basket.getBasketComponents();
      if (basketComponents != null)
      {
         for (int i = 0, len = basketComponents.size(); i < len; ++i)
         {
            elrelin.BasketComponent bc = basketComponents.get(i);
            if (!bc.isComboType())
            {
               elrelin.SecDef bcDef = (elrelin.SecDef) bc.getComponent();
               if (bcDef != null)
               {
                  collectLegConids(bcDef, resolvedConids, tws3Conids);
               }
               else
               {
                  StringUtils.warn("IA: missing basket legDef: " + basket.getConid() + " / " + bc.getConid());
               }
            }
         }
      }
   }

   /**
    * Adds each leg with a positive conid that the contract store knows, and likewise the
    * price-unit contract, to both the resolved set and the map. Conids of zero or below and store
    * misses are ignored without a log.
    */
   private void collectLegConids(elrelin.SecDef basket, Set resolvedConids, Map tws3Conids)
   {
      ContractStore db = AppContext.getInstance().getContractStore();
      if (basket == null)
         return;

      int conid = 0;
      List legs = basket.getLegs();
      if (legs != null)
      {
         for (NetPriceKind leg : (List<NetPriceKind>) legs)
         {
            conid = leg.getConid();
            if (conid > 0)
            {
               Contract2 legDetail = db.lookup(conid);
               if (legDetail != null)
               {
                  resolvedConids.add(new ContractID(conid));
                  tws3Conids.put(conid, legDetail);
               }
            }
         }
      }
      // The price unit is handled exactly like one more leg, reusing the same conid variable.
      conid = basket.getPriceUnit();
      if (conid > 0)
      {
         Contract2 legDetail = db.lookup(conid);
         if (legDetail != null)
         {
            resolvedConids.add(new ContractID(conid));
            tws3Conids.put(conid, legDetail);
         }
      }
   }
}
