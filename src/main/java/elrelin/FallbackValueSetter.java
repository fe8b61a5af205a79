/*
 * Visitor that writes one fixed multiplier text into the contracts it is applied to, for use with
 * ContractList.applyEach.
 */
package elrelin;

import jutils.StringUtils;

class FallbackValueSetter implements ContractVisitor {
   /**
    * Multiplier text written into each accepted contract.
    */
   final String value;
   final Connection owner;

   FallbackValueSetter(Connection owner, String value) {
      this.owner = owner;
      this.value = value;
   }

   public void apply(Contract2 contract) {
      if (Contract2.modeFlag == 0) {
         // only contracts without a portfolio tag receive the value
         if (!StringUtils.isBlank(contract.getPortfolioTag())) {
            return;
         }
      }

      contract.setMultiplierText(this.value);
   }
}
