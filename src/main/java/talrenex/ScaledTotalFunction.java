package talrenex;

/**
 * An amount scaled by an entry's multiplier.
 */
class ScaledTotalFunction implements ValueFunction {

          final ContractGroup owner;

          final double amount;

          ScaledTotalFunction(ContractGroup owner, double amount) {
               this.owner = owner;
               this.amount = amount;
          }

          @Override
          public double value(PositionEntry entry) {
               // The same amount for every entry; only the entry's multiplier varies the result.
               return entry.getScaled(this.amount);
          }
     }
