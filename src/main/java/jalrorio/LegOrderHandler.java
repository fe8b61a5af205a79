/*
 * Takes the first contract of a leg-lookup reply and passes it, with this handler, to a
 * LegOrderTask queued through StringUtils.runLater. An empty reply instead shows the
 * Leg_Not_Supported error against the trade record.
 */
package jalrorio;

import jclient.AppContext;
import jclient.ReplyHandler;
import jclient.TradeRecord;
import elrelin.ComponentRequest;
import elrelin.Contract2;
import elrelin.ContractList;
import jutils.StringUtils;

import ji18n.Language;

class LegOrderHandler implements ReplyHandler {
   private LegOrderHandler(LegOrderPanel owner) {
      this.owner = owner;
   }

   public void process(ComponentRequest request, AppContext context, TradeRecord record) {
      Object result = request.getContracts();
      if (ComboLegs.flowState == 0) {
         if (((ContractList)result).size() < 1) {
            StringUtils.showError(record, Language.get("Leg_Not_Supported"));
            return;
         }
         // Any contracts after the first are ignored.
         result = request.getContracts().get(0);
      }

      Contract2 contract = (Contract2)result;
      StringUtils.runLater(new LegOrderTask(this, contract));
   }

   // lets the enclosing panel reach the private constructor
   LegOrderHandler(LegOrderPanel owner, LegOrderPanelAccess access) {
      this(owner);
   }

   final LegOrderPanel owner;
}
