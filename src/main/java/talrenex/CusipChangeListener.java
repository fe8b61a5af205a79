/*
 * Reacts to contract changes for an execution panel. A contract that needs a CUSIP opens the entry
 * dialog and stops there. A contract that already has one adds its CUSIP to the order context's
 * list and refreshes the window's table.
 */
package talrenex;

import jclient.Contract2;
import pelbetec.EnterCusipAction;
import jutils.StringUtils;
import trader.common.data.ContractListener;

class CusipChangeListener
  implements ContractListener
{
  final ExecutionFrame window;
  final ExecutionPanel owner;
  
  CusipChangeListener(ExecutionFrame w, ExecutionPanel o)
  {
    window = w;
    owner = o;
  }
  
  public void contractChanged(Contract2 contract) {
    boolean cx = ActivityMonitorKind.bypass;
    
    if ((cx) || (contract.needsCusip())) {
      EnterCusipAction.show(contract, window.getTableModel(), owner.getOrderContext());
      if (!cx) return;
    }
    if ((cx) || (StringUtils.isNotEmpty(contract.getSecurity().getCusip())))
    {
      owner.getOrderContext().getCusipList().add(contract.getSecurity().getCusip());
      window.getTableModel().fireTableDataChanged();
    }
  }
}
