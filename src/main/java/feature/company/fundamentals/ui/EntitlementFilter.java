/*
 * Accepts a security definition only when the wrapped contract both has an entitlement check and
 * is entitlement-limited. The definition must also list on exchange "ONE" in currency "USD" while
 * the shared FundamentalsPanel4.flags value is zero. The two helper tests apply identical
 * conditions, so either one alone decides the result.
 */
package feature.company.fundamentals.ui;

import jclient.Contract2;
import elrelin.ContractPredicate;
import elrelin.SecurityDefinition;

class EntitlementFilter implements ContractPredicate {

   private final Contract2 contract;

   EntitlementFilter(Contract2 contract) {
      this.contract = contract;
   }

   public boolean accept(SecurityDefinition definition) {
      if (!this.contract.hasEntitlementCheck() || !this.contract.isEntitlementLimited()) {
         return false;
      }

      return matchesPrimary(definition) || matchesSecondary(definition);
   }

   // USD listings on the ONE exchange.
   private static boolean matchesPrimary(SecurityDefinition definition) {
      // Any nonzero flags value makes this return false, as does any other exchange or currency.
      int flags = FundamentalsPanel4.flags;
      if ("ONE".equals(definition.getExchange()) && flags == 0) {
         if ("USD".equals(definition.getCurrency())) {
            return true;
         }
      } else if (flags == 0) {
         return false;
      }

      return false;
   }

   private static boolean matchesSecondary(SecurityDefinition definition) {
      int flags = FundamentalsPanel4.flags;
      if ("ONE".equals(definition.getExchange()) && flags == 0) {
         if ("USD".equals(definition.getCurrency())) {
            return true;
         }
      } else if (flags == 0) {
         return false;
      }

      return false;
   }

}
