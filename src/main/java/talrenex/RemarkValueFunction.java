package talrenex;

/**
 * An amount scaled by an entry, noting the remarks that apply to it.
 */
class RemarkValueFunction implements ValueFunction {

          final ContractGroup owner;

          final double amount;

          final talrenex.calc.RemarkSet remarks;

          RemarkValueFunction(ContractGroup owner, double amount, talrenex.calc.RemarkSet remarks) {
               this.owner = owner;
               this.amount = amount;
               this.remarks = remarks;
          }

          @Override
          public double value(PositionEntry entry) {
               // The amount and the remark set are the same for every entry this function values,
               // so one set takes the remarks of them all.
               return entry.getScaledWithRemarks(this.amount, false, this.remarks);
          }
     }
