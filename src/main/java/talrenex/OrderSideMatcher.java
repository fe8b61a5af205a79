/*
 * Trade filter passing an execution only when the holder's current contract has the execution's
 * contract id. The execution's side must also equal the window type's code.
 */
package talrenex;

import jutils.StringUtils;

import trader.common.ContractHolder;
import trader.order.WindowType;

public class OrderSideMatcher extends TradeFilter {

       private final WindowType order;

       private final ContractHolder source;

       public OrderSideMatcher(WindowType order, ContractHolder source) {

            this.order = order;
            this.source = source;
       }

       @Override
       public boolean matches(Trade execution) {

            // A holder without a contract matches nothing.
            if (this.source.getContract() == null) return false;

            if (this.source.getContract().getConId() != execution.getConId()) return false;

            return StringUtils.equal(execution.getSide(), this.order.getCode()) ? true : false;
       }
}
