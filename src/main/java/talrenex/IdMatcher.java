/*
 * Trade filter matching executions by contract id against one source picked by the constructor: a
 * ContractSpec, the contract a ContractHolder holds, or a ConIdSet. Each public constructor passes
 * null for the other two sources, so their checks fall through.
 */
package talrenex;

import jclient.ContractSpec;

import trader.common.ConIdSet;
import trader.common.ContractHolder;

public class IdMatcher extends TradeFilter {

     private final ContractSpec order;

     private final ContractHolder trade;

     private final ConIdSet quantityCheck;

     public IdMatcher(ContractSpec order) {

          this(order, null, null);
     }

     public IdMatcher(ContractHolder trade) {

          this(null, trade, null);
     }

     public IdMatcher(ConIdSet quantityCheck) {

          this(null, null, quantityCheck);
     }

     private IdMatcher(ContractSpec order, ContractHolder trade, ConIdSet quantityCheck) {

          this.order = order;
          this.trade = trade;
          this.quantityCheck = quantityCheck;
     }

     @Override
     public boolean matches(Trade execution) {

          int conId = execution.getConId();

          if (this.order != null) if (this.order.getConId() == conId) return true;

          // The holder's contract is read at match time, so the trade is compared with whatever
          // contract the holder holds then. A holder with no contract matches nothing.
          if (this.trade != null) if (this.trade.getContract() != null) if (this.trade.getContract().getConId() == conId) return true;

          // Without an id set, anything not matched above is rejected.
          if (this.quantityCheck == null) return false;

          if (!this.quantityCheck.contains(conId)) return false;

          return true;
     }
}
