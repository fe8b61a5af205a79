package app.brabeto;

import ia.var.HierarchyNode;

import jclient.Contract2;

/**
 * A node of the interest-risk hierarchy: one contract of the portfolio, or the root.
 */
class VolatilityKind extends HierarchyNode
{
   VolatilityKind(Contract2 contract)
   {
      // Only passes the contract on; the node adds nothing of its own.
      super(contract);
   }
}
