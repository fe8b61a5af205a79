/*
 * Row view created by PositionsTransferTable. It leaves the shared currency selection layout when
 * removed from its parent and reports a fixed preferred width.
 */
package portfolio.model;

import java.awt.Dimension;

import javax.swing.table.TableColumnModel;

import jtable.basic.ColumnedTableModel;
import jtable.basic.TableFlags;

class PositionsTable extends TableFlags {
  final PositionsTransferTable owner;

  PositionsTable(PositionsTransferTable owner, ColumnedTableModel model, TableColumnModel columnModel) {
    super(model, columnModel);
    this.owner = owner;
  }

  @Override
  public void removeNotify() {
    // Pairs with the addTable call in createRowModel, running before Swing's own teardown.
    PositionsTransferTable.getLayout(this.owner).removeTable(this);
    super.removeNotify();
  }

  // fixed width, wider when more than one column is shown
  @Override
  public Dimension getPreferredSize() {
    int width = this.getColumnCount();
    if (!AppContext.DEBUG) {
      // Example: three columns give 240 pixels and one column gives 140; the height comes from the
      // superclass.
      width = width > 1 ? 240 : 140;
    }

    Dimension size = super.getPreferredSize();
    size.width = width;
    return size;
  }
}
