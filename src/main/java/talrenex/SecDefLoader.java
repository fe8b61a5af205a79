/*
 * Handles a security-definition reply by taking each component contract in the request and storing
 * its getIntValueOrOne value under its conid in the owner model's leg-quantity map. The AppContext
 * and TradeRecord arguments are not read.
 */
package talrenex;

import jclient.AppContext;
import jclient.SecDefHandler;
import jclient.TradeRecord;
import elrelin.ComponentRequest;
import elrelin.Contract2;

class SecDefLoader
  implements SecDefHandler
{
  final TicketLegTableModel owner;
  
  SecDefLoader(TicketLegTableModel o)
  {
    owner = o;
  }
  

  public void process(ComponentRequest request, AppContext lifecycle, TradeRecord tr)
  {
    for (int i = 0; i < request.getComponents().size(); i++) {
      Contract2 contract = (Contract2)request.getComponents().get(i);
      TicketLegTableModel.getLegQuantities(owner).put(contract.getConid(), contract.getIntValueOrOne());
      if (ActivityMonitorKind.bypass)
        break;
    }
  }
}
