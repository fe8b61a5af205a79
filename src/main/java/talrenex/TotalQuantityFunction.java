package talrenex;

/**
 * The size of an entry's position, whatever its side.
 */
class TotalQuantityFunction implements ValueFunction {

          final ContractGroup owner;

          TotalQuantityFunction(ContractGroup owner) {
               this.owner = owner;
          }

          @Override
          public double value(PositionEntry entry) {
               // A short of -5 and a long of 5 both give 5.
               return Math.abs(entry.getPosition());
          }
     }
