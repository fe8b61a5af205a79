package talrenex;

/**
 * One value of an entry, picked by its code.
 */
class CharSumFunction implements ValueFunction {

          final ContractGroup owner;

          final char key;

          /**
           * The code is set once at construction and handed to the entry as is.
           */
          CharSumFunction(ContractGroup owner, char key) {
               this.owner = owner;
               this.key = key;
          }

          @Override
          public double value(PositionEntry entry) {
               return entry.getCharValue(this.key);
          }
     }
