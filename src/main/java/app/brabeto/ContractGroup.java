package app.brabeto;

import java.util.HashMap;
import java.util.Set;

import com.ib.jolt.ref.contract.ContractID;

import ia.var.HierarchyNode;

/**
 * The contract group a hierarchy loader works for, which is its interest-risk hierarchy: these
 * give the loader the hierarchy's state.
 */
final class ContractGroup
{
   /**
    * Not instantiable; the class only forwards to static members of InterestRiskHierarchy.
    */
   private ContractGroup()
   {
   }

   static Flusher getFlusher(InterestRiskHierarchy group)
   {
      return InterestRiskHierarchy.getFlusher(group);
   }

   static Set getResolvedIds(InterestRiskHierarchy group)
   {
      return InterestRiskHierarchy.getResolvedIds(group);
   }

   /** The ids whose contracts are being loaded. */
   static Set getPendingIds(InterestRiskHierarchy group)
   {
      // Forwards to the hierarchy's query ids; no separate pending set is kept here.
      return InterestRiskHierarchy.getQueryIds(group);
   }

   static Set getPendingSet(InterestRiskHierarchy group)
   {
      // The three pending accessors forward to three different hierarchy members; check which one
      // a caller needs.
      return InterestRiskHierarchy.getQueryIdSet(group);
   }

   static Set getPendingSetAlt(InterestRiskHierarchy group)
   {
      return InterestRiskHierarchy.getOpenQueryIds(group);
   }

   static HierarchyNode getRootNode(InterestRiskHierarchy group)
   {
      return InterestRiskHierarchy.getRootNode(group);
   }

   static HierarchyNode getRootNodeAlt(InterestRiskHierarchy group)
   {
      return InterestRiskHierarchy.rootNodeOf(group);
   }

   /** The nodes of the hierarchy by contract id. */
   static HashMap getEntryMap(InterestRiskHierarchy group)
   {
      // getEntryMap, getEntryMapAlt and getEntryMapCopy each forward to a different hierarchy
      // accessor.
      return InterestRiskHierarchy.getNodes(group);
   }

   static HashMap getEntryMapAlt(InterestRiskHierarchy group)
   {
      return InterestRiskHierarchy.getNodeMap(group);
   }

   static HashMap getEntryMapCopy(InterestRiskHierarchy group)
   {
      return InterestRiskHierarchy.nodesOf(group);
   }

   static void processContractFor(InterestRiskHierarchy group, ContractID id)
   {
      // The same entry point the retry task and DataPublisher call.
      InterestRiskHierarchy.handleContract(group, id);
   }
}
