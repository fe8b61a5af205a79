/*
 * Row visitor that acts on fills whose contract the HedgeOwner deems routable for the writer's
 * spec. For such a fill it walks the position's rows through AccountPositions with a
 * HedgeForwarder bound to this router. That forwarder sends accepted requests to the same writer.
 */
package talrenex;

import feature.optionhedger.write.OptionHedgeWriter;

import jclient.ContractSpec;

class HedgeRouter implements RowVisitor {

          final AccountPositions owner;

          final HedgeOwner filter;

          final OptionHedgeWriter writer;

          HedgeRouter(AccountPositions owner, HedgeOwner filter, OptionHedgeWriter writer) {

               this.owner = owner;
               this.filter = filter;
               this.writer = writer;
          }

          @Override
          public void onFill(ContractSpec cospec_, PositionRow position) {

               if (!HedgeOwner.isRoutable(filter, cospec_, this.writer.getSpec())) return;

               AccountPositions.forEachRow(this.owner, position, new HedgeForwarder(this));
          }
     }
