package talrenex;

/**
 * The realized P\&L of an entry.
 */
class RealizedPnlFunction implements ValueFunction {

          final ContractGroup owner;

          RealizedPnlFunction(ContractGroup owner) {
               this.owner = owner;
          }

          @Override
          public double value(PositionEntry entry) {
               // The entry's realized amount as it stands, with no scaling applied.
               return entry.getRealized();
          }
     }
