/*
 * Value function keeping only the negative part of a position's value: -5 stays -5, while 3 and 0
 * both give 0.
 */
package talrenex;

class NegativeValueCalc implements ValueFunction {

          final ContractGroup owner;

          NegativeValueCalc(ContractGroup owner) {

               this.owner = owner;
          }

          @Override
          public double value(PositionEntry position) {

               double value = position.getValue();

               value = value < 0 ? value : 0;

               return value;
          }
     }
