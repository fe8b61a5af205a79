package talrenex;

/**
 * The unrealized P\&L of an entry.
 */
class UnrealizedPnlFunction implements ValueFunction {

          final ContractGroup owner;

          UnrealizedPnlFunction(ContractGroup owner) {
               this.owner = owner;
          }

          @Override
          public double value(PositionEntry entry) {
               return entry.getUnrealized();
          }
     }
