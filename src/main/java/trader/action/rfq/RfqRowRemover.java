/*
 * Command that removes its row from the owner panel's RFQ table model and reports that single
 * index as deleted.
 */
package trader.action.rfq;

import jclient.Command;
import jclient.RowEntry;

class RfqRowRemover implements Command {

  final RowEntry row;

  final RfqPanel owner;

  RfqRowRemover(RfqPanel owner, RowEntry row) {
    this.owner = owner;
    this.row = row;
  }

  @Override
  public void execute() {
    int rowIndex = owner.rfqTable.getTableModel().indexOf(new RowMatcher(this));

    // A negative index means no row matched, so nothing is removed.
    if (rowIndex < 0) return;
    owner.rfqTable.getTableModel().removeRow(rowIndex);
    owner.rfqTable.getTableModel().fireTableRowsDeleted(rowIndex, rowIndex);
  }
}
