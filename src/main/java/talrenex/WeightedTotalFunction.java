package talrenex;

/**
 * An entry's position times its average cost; an entry without a cost counts at the group's first cost.
 */
class WeightedTotalFunction implements ValueFunction {

          final ContractGroup owner;

          final double firstValue;

          WeightedTotalFunction(ContractGroup owner, double firstValue) {
               this.owner = owner;
               this.firstValue = firstValue;
          }

          @Override
          public double value(PositionEntry entry) {
               return entry.getWeightedCost(this.firstValue);
          }
     }
