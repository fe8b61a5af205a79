package talrenex;

/**
 * The market value of an entry.
 */
class MarketValueFunction implements ValueFunction {

          final ContractGroup owner;

          MarketValueFunction(ContractGroup owner) {
               this.owner = owner;
          }

          @Override
          public double value(PositionEntry entry) {
               // Unset (Double.MAX_VALUE) when the entry has no market price.
               return entry.getValue();
          }
     }
