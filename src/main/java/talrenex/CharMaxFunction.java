package talrenex;

/**
 * The quantity of an entry a code picks.
 */
class CharMaxFunction implements ValueFunction {

          final ContractGroup owner;

          final char key;

          /**
           * The code is fixed at construction; the entry decides what it picks.
           */
          CharMaxFunction(ContractGroup owner, char key) {
               this.owner = owner;
               this.key = key;
          }

          @Override
          public double value(PositionEntry entry) {
               return entry.getCharQuantity(this.key);
          }
     }
