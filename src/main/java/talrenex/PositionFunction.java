package talrenex;

/**
 * The position of an entry.
 */
class PositionFunction implements ValueFunction {

          /**
           * The owner group is kept but plays no part in the value.
           */
          final ContractGroup owner;

          PositionFunction(ContractGroup owner) {
               this.owner = owner;
          }

          @Override
          public double value(PositionEntry entry) {
               // The entry's position as it stands, with no scaling or multiplier.
               return entry.getPosition();
          }
     }
