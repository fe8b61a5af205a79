package talrenex;

/**
 * A price applied to an entry's position and multiplier.
 */
class ScaleFunction implements ValueFunction {

          final ContractGroup owner;

          final double factor;

          ScaleFunction(ContractGroup owner, double factor) {
               this.owner = owner;
               this.factor = factor;
          }

          @Override
          public double value(PositionEntry entry) {
               // The same factor for every entry; the entry supplies its own quantity and
               // multiplier.
               return entry.getScaledByQuantity(this.factor);
          }
     }
