package talrenex;

/**
 * The cost basis of an entry.
 */
class CostBasisFunction implements ValueFunction {

          final ContractGroup owner;

          CostBasisFunction(ContractGroup owner) {
               this.owner = owner;
          }

          @Override
          public double value(PositionEntry entry) {
               // Taken straight from the entry; the owner plays no part.
               return entry.getCostBasis();
          }
     }
