/*
 * Picks one cash contract from a contract-lookup reply and stores it on the owning
 * StrategyCalculator. The chosen contract's description is shown in the calculator's contract
 * field. Contracts of other security types are ignored. When no cash contract is found, the
 * calculator's contract is set to null and the field is left as it was. An error reply is reported
 * and also clears the contract.
 */
package jalrorio;

import jclient.AppContext;
import jclient.ReplyCallback;
import jclient.TradeRecord;
import jfix.SecurityType;
import elrelin.ComponentRequest;
import elrelin.Contract2;
import jutils.StringUtils;

class ContractSelectionHandler implements ReplyCallback {
   private ContractSelectionHandler(StrategyCalculator owner) {
      this.owner = owner;
   }

   public void process(ComponentRequest request, AppContext context, TradeRecord record) {
      int flow = ComboLegs.flowState;
      int size = request.getContracts().size();
      // Stays null for an empty list or for one with no cash contract.
      Contract2 chosen = null;
      int start = size;
      Contract2 current;
      StrategyCalculator calculator;
      found: {
         scan: {
            if (flow == 0) {
               if (start <= 0) {
                  break scan;
               }
               start = 0;
            }
            int index = start;
            while (index < size) {
               Contract2 contract = (Contract2)request.getContracts().get(index);
               if (flow == 0) {
                  current = contract;
                  if (flow != 0) {
                     break found;
                  }
                  // the first cash contract is taken unless one trades on IDEALPRO
                  checked: {
                     if (current.getSecType() == SecurityType.CASH) {
                        Contract2 candidate = chosen;
                        keep: {
                           if (flow == 0) {
                              if (candidate != null) {
                                 break keep;
                              }
                              // The first cash contract is kept whatever its exchange, and the
                              // loop moves on without the IDEALPRO check.
                              candidate = contract;
                           }
                           chosen = candidate;
                           if (flow == 0) {
                              break checked;
                           }
                        }
                        // A later cash contract replaces the choice only when it is on IDEALPRO,
                        // so with several such contracts the last one wins. For example, [CASH on
                        // another exchange, STK, CASH on IDEALPRO] yields the third.
                        if ("IDEALPRO".equals(contract.getExchange())) {
                           chosen = contract;
                        }
                     }
                  }
                  index++;
               }
               if (flow != 0) {
                  break;
               }
            }
         }
         // Set even when null, so an earlier choice is dropped when the reply holds no cash
         // contract.
         StrategyCalculator.setContract(this.owner, chosen);
         calculator = this.owner;
         if (flow != 0) {
            StrategyCalculator.getContractField(calculator).setText(StrategyCalculator.getContract(this.owner).getSecType().describe(StrategyCalculator.getContract(this.owner), false));
            return;
         }
         current = StrategyCalculator.getContract(calculator);
      }

      if (current == null) {
         return;
      }
      calculator = this.owner;
      StrategyCalculator.getContractField(calculator).setText(StrategyCalculator.getContract(this.owner).getSecType().describe(StrategyCalculator.getContract(this.owner), false));
   }

   public void onError(AppContext context, String message) {
      StringUtils.reportError(message);
      // Clearing the contract keeps a failed lookup from leaving the earlier choice in place.
      StrategyCalculator.setContract(this.owner, null);
   }

   // lets the enclosing calculator reach the private constructor
   ContractSelectionHandler(StrategyCalculator owner, StrategyCalculatorAccess access) {
      this(owner);
   }

   final StrategyCalculator owner;
}
