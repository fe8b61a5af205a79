package talrenex;

/**
 * The commissions paid on an entry's executions.
 */
class CommissionFunction implements ValueFunction {

          final ContractGroup owner;

          CommissionFunction(ContractGroup owner) {
               this.owner = owner;
          }

          @Override
          public double value(PositionEntry entry) {
               // Taken straight from the entry; the owner plays no part.
               return entry.getCommission();
          }
     }
