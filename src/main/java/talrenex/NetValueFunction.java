package talrenex;

/**
 * The market value of an entry less its commissions.
 */
class NetValueFunction implements ValueFunction {

          final ContractGroup owner;

          NetValueFunction(ContractGroup owner) {
               this.owner = owner;
          }

          @Override
          public double value(PositionEntry entry) {
               // Unset (Double.MAX_VALUE) when the entry has no market price. In that case no
               // commission is subtracted either.
               return entry.getNetValue();
          }
     }
