/*
 * Row visitor that writes a position size to the option hedge writer for fills whose contract the
 * HedgeOwner allows writing under the writer's spec.
 */
package talrenex;

import feature.optionhedger.write.OptionHedgeWriter;

import jclient.ContractSpec;

class HedgeWriter implements RowVisitor {

          final AccountPositions owner;

          final HedgeOwner filter;

          final OptionHedgeWriter writer;

          HedgeWriter(AccountPositions owner, HedgeOwner filter, OptionHedgeWriter writer) {

               this.owner = owner;
               this.filter = filter;
               this.writer = writer;
          }

          @Override
          public void onFill(ContractSpec cospec_, PositionRow position) {

               // A fill without a contract is dropped before the owner is asked.
               if (cospec_ == null) return;

               if (!HedgeOwner.isWritable(this.filter, cospec_, this.writer.getSpec())) return;

               // The int cast truncates toward zero, so 12.7 becomes 12 and -3.9 becomes -3. That
               // integer is both checked and written.
               int fund = (int) position.getQuantity();

               if (!HedgeOwner.acceptsPositionSize(this.filter, fund)) return;

               this.writer.writePositionSize(fund);
          }
     }
