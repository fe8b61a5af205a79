/*
 * Value function keeping only the positive part of a position's value: 3 stays 3, while -5 and 0
 * both give 0.
 */
package talrenex;

class PositiveValueCalc implements ValueFunction {

          final ContractGroup owner;

          PositiveValueCalc(ContractGroup owner) {

               this.owner = owner;
          }

          @Override
          public double value(PositionEntry position) {

               double value = position.getValue();

               value = value > 0 ? value : 0;

               return value;
          }
     }
