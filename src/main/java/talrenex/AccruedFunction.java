package talrenex;

/**
 * The accrued interest of an entry.
 */
class AccruedFunction implements ValueFunction {

          final ContractGroup owner;

          AccruedFunction(ContractGroup owner) {
               this.owner = owner;
          }

          @Override
          public double value(PositionEntry entry) {
               // Taken as the entry reports it; the owner plays no part.
               return entry.getAccrued();
          }
     }
