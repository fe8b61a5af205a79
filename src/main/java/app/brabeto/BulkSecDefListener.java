/*
 * Takes one batch of security definitions from a bulk request and files each in the owning
 * BulkQuery by security type and as received. It then collects conids that are still needed
 * (underlyings, legs and basket components) and attaches each received definition to the pending
 * basket component waiting for it. If anything is still needed, it sends a follow-up bulk request
 * with a new listener, so the lookup repeats until a batch needs nothing more. Only then is the
 * owner told the content is ready, and later results to that listener are ignored.
 */
package app.brabeto;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import jclient.AppContext;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;

import elrelin.ContractList;

import jutils.StringUtils;

class BulkSecDefListener implements elrelin.batch.BulkSecDefCallback
{
   private boolean done;
   /**
    * Copy of the requested conids, so removals here leave the caller's set unchanged; it only
    * feeds the log of conids that never came back.
    */
   private final Set pendingConids;
   final BulkQuery owner;

   public BulkSecDefListener(BulkQuery owner, Set conids)
   {
      this.owner = owner;
      done = false;
      pendingConids = new HashSet(conids);
   }

   public void onBulkResult(ContractList contracts)
   {
      if (done)
      {
         StringUtils.warn("Unexpected bulk secdef");
         return;
      }

      StringUtils.log("Received bulk query " + contracts.size());

      AppContext ctx = AppContext.getInstance();

      for (int i = 0; i < contracts.size(); ++i)
      {
         elrelin.SecDef ct = (elrelin.SecDef) contracts.get(i);
         jfix.SecurityType secType = ct.getSecType();
         int conid;
         conid = ct.getConid();
         pendingConids.remove(conid);
         BulkQuery.getSecDefsByType(owner, secType).put(conid, ct);
         BulkQuery.getReceivedConids(owner).add(conid);
      }

      // Missing conids are only logged; they are not requested again.
      if (pendingConids.size() > 0)
      {
         StringUtils.log("bulk ec no return for " + pendingConids);
      }

      // Filled by the BulkQuery helpers with conids whose definitions are still needed.
      Set fwdIds = new HashSet();

      for (int i = 0; i < contracts.size(); ++i)
      {
         elrelin.SecDef c = (elrelin.SecDef) contracts.get(i);
         int conid = c.getConid();
         BulkQuery.addUnderlyings(owner, conid, c.getUnderlyings(), fwdIds);
         BulkQuery.addLegs(owner, c, conid, fwdIds);
         BulkQuery.addBasketComponents(owner, c, fwdIds);
         // The waiting component list is removed from the map, so the link is made once. Only the
         // first non-combo component with this conid gets the definition.
         if (BulkQuery.getPendingBaskets(owner).containsKey(conid))
         {
            // required conids for combo
            elrelin.BasketComponentList bl = (elrelin.BasketComponentList)
               BulkQuery.getPendingBaskets(owner).remove(conid);
            for (int j = 0, sz = bl.size(); j < sz; ++j)
            {
               elrelin.BasketComponent bc = bl.get(j);
               if (!bc.isComboType() && conid == bc.getConid())
               {
                  bc.setComponent(c);
                  break;
               }
            }
         }
      }

      if (fwdIds.size() > 0)
      {
         ArConidExchangePair conidList = new ArConidExchangePair();
         for (Iterator ii = fwdIds.iterator(); ii.hasNext();)
         {
            Integer fwdId = (Integer) ii.next();
            // Every follow-up conid is paired with the same fixed exchange string.
            conidList.add(new ConidExchangePair(fwdId.intValue(), "ANYEXCH"));
         }

         // The new listener tracks only the forwarded conids; this listener stays not done, so a
         // later batch to it is still processed.
         ctx.getSecDefService().requestBulk(conidList, new BulkSecDefListener(owner, fwdIds));
      }
      else
      {
         done = true;
         owner.onSecDefContentReady();
      }
   }
}
