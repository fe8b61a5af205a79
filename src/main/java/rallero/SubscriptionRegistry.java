/*
 * Records subscription clauses in three levels: a map per data type, inside it a map per security
 * type, and inside that each reqId mapped to a clause. addEntry creates the inner maps on first
 * use. removeEntries deletes entries whose stored value equals the given reqId or its wildcard.
 * isSubscribed checks whether reqId is a key. No locking is done here.
 */
package rallero;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jfix.SecurityType;

import rallero.EsignalUtilities.DataType;

import jutils.StringUtils;

class SubscriptionRegistry {
   public static final String OPTION_TYPE = "OPT";
   /**
    * Slots start null, so a data type has a map only after its first addEntry; lookups treat a
    * null slot as not subscribed.
    */
   private final Map[] typeMaps = new Map[DataType.values().length];

   private Map getMap(DataType requestType) {
      return this.typeMaps[requestType.ordinal()];
   }

   private Map getSnapshotMap(DataType requestType) {
      // External queries read the live maps, as internal queries do.
      return this.getMap(requestType);
   }

   public void addEntry(DataType requestType, SecurityType contractType, String reqId, String clause) {
      Map byContract = this.getMap(requestType);
      if (byContract == null) {
         byContract = new HashMap();
         this.typeMaps[requestType.ordinal()] = byContract;
      }

      Map byClause = (Map)byContract.get(contractType);
      if (byClause == null) {
         byClause = new HashMap();
         byContract.put(contractType, byClause);
      }

      // Adding the same reqId again replaces its clause.
      byClause.put(reqId, clause);
   }

   // a null contract type removes the matching entries of every contract type
   public void removeEntries(DataType requestType, SecurityType contractType, String reqId) {
      // The wildcard is matched alongside reqId: "=*" when reqId starts with "=", otherwise "-*".
      // For example, "=ES" also removes entries whose value is "=*". A null reqId throws here.
      String reqIdInternal = reqId.startsWith("=") ? "=*" : "-*";
      Map byContract = this.getMap(requestType);
      if (byContract != null) {
         if (contractType == null) {
            Iterator typeIterator = byContract.keySet().iterator();

            while(typeIterator.hasNext()) {
               SecurityType aType = (SecurityType)typeIterator.next();
               Map byClause = (Map)byContract.get(aType);
               if (byClause != null) {
                  Iterator it = byClause.entrySet().iterator();

                  while(it.hasNext()) {
                     Map.Entry entry = (Map.Entry)it.next();
                     if (entry.getValue() != null && ((String)entry.getValue()).equals(reqId) || entry.getValue() != null && ((String)entry.getValue()).equals(reqIdInternal)) {
                        // Removing through the iterator avoids a ConcurrentModificationException
                        // on the map being walked.
                        it.remove();
                     }
                  }
               }
            }
         } else {
            Map byClause = (Map)byContract.get(contractType);
            if (byClause != null) {
               Iterator it = byClause.entrySet().iterator();

               while(it.hasNext()) {
                  Map.Entry entry = (Map.Entry)it.next();
                  if (entry.getValue() != null && ((String)entry.getValue()).equals(reqId) || entry.getValue() != null && ((String)entry.getValue()).equals(reqIdInternal)) {
                     it.remove();
                  }
               }
            }
         }
      }
   }

   public boolean isSubscribed(DataType requestType, SecurityType cType, String reqId, boolean internal) {
      boolean result = false;
      Map map = internal ? this.getMap(requestType) : this.getSnapshotMap(requestType);
      if (map != null) {
         Map introws = (Map)map.get(cType);
         if (introws != null) {
            boolean found;
            // For options, an empty reqId asks whether any entry sits under the "OPT" key; a
            // non-empty reqId is looked up as for any other type.
            if (cType == SecurityType.OPTION) {
               found = StringUtils.isEmpty(reqId);
               if (found) {
                  result = introws.containsKey("OPT");
                  return result;
               }

               found = introws.containsKey(reqId);
            } else {
               found = introws.containsKey(reqId);
            }

            result = found;
         }
      }

      return result;
   }

   public boolean containsSubscription(DataType requestType, SecurityType cType, String reqId) {
      return this.isSubscribed(requestType, cType, reqId, true);
   }
}
