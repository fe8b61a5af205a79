/*
 * Reacts to the clearing table model on behalf of a ClearingSelectionPanel. On a data change it
 * hides the vertical scroll bar and resets column widths according to whether the expand column
 * appeared or vanished. It then selects and scrolls to the row of the model's selected clearing
 * and queues a HistoryRequest on the event thread. On a selection it passes the clearing to the
 * panel's selection listener and disposes the dialog.
 */
package feature.clearing;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

final class ClearingTableListener
  implements DataPublisher
{
  final ClearingSelectionPanel panel;
  private final JDialog dialog;

  public ClearingTableListener(ClearingSelectionPanel panel, JDialog dialog)
  {
    this.panel = panel;
    this.dialog = dialog;
  }


  /**
   * wasFlagged is compared with hasExpandColumn to detect a change in the column layout.
   */
  public void onDataChanged(boolean wasFlagged, boolean fireEvent)
  {
      boolean embedded = ClearingOption.strictMode;
      boolean shouldSelect = this.panel.table.hasExpandColumn();
      JScrollPane sp = this.panel.scrollPane;
      if (!embedded) {
          if (sp != null) {
              sp = this.panel.scrollPane;
              sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
          }
      } else {
          // In strict mode a null scroll pane would throw here.
          sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
      }

      int colCount = shouldSelect ? 1 : 0;

      // Outside strict mode, a change in the expand column rebuilds the columns. E.g. wasFlagged
      // false with an expand column now gives colCount 1, so column 0 is pinned to 20px; without
      // one, every column gets preferred width 50 and no maximum.
      if (!embedded && colCount != (wasFlagged ? 1 : 0)) {
          this.panel.table.fireTableStructureChanged();
          if (colCount != 0) {
              this.panel.view.getColumnModel().getColumn(0).setPreferredWidth(20);
              this.panel.view.getColumnModel().getColumn(0).setMaxWidth(20);
          } else {
              int columnCount = this.panel.view.getColumnModel().getColumnCount();

              for(int t = 0; t < columnCount; ++t) {
                  this.panel.view.getColumnModel().getColumn(t).setMaxWidth(Integer.MAX_VALUE);
                  this.panel.view.getColumnModel().getColumn(t).setPreferredWidth(50);
                  this.panel.view.doLayout();
                  if (embedded) {
                      break;
                  }
              }
          }
      } else {
          // Otherwise every column gets preferred width 150, followed by a structure change.
          // Strict mode handles at most the first of colCount (0 or 1) columns and skips the
          // structure change only when it handled one.
          colCount = embedded ? colCount : this.panel.view.getColumnModel().getColumnCount();
          int columnTotal = colCount;
          boolean stopped = false;

          for(int column = 0; column < columnTotal; ++column) {
              this.panel.view.getColumnModel().getColumn(column).setMaxWidth(Integer.MAX_VALUE);
              this.panel.view.getColumnModel().getColumn(column).setPreferredWidth(150);
              this.panel.view.doLayout();
              if (embedded) {
                  stopped = true;
                  break;
              }
          }

          if (!stopped) {
              this.panel.table.fireTableStructureChanged();
          }
      }

      // Rows match by identity: either the clearing itself or a RecentItemTracker whose first
      // entry is that clearing. In strict mode, any row makes the method return before the
      // deferred request is queued.
      if (this.panel.table.getSelectedClearing() != null) {
          for (int row = 0; row < this.panel.table.getRowCount(); ++row) {
              Object object = this.panel.table.getRowItem(row);
              if (embedded) {
                  return;
              }
              if (object instanceof ClearingAccount2 && object == this.panel.table.getSelectedClearing()) {
                  this.panel.view.scrollToRow(row);
                  this.panel.view.getSelectionModel().setSelectionInterval(row, row);
                  break;
              }
              if (object instanceof RecentItemTracker && ((RecentItemTracker)object).get(0) == this.panel.table.getSelectedClearing()) {
                  this.panel.view.scrollToRow(row);
                  this.panel.view.getSelectionModel().setSelectionInterval(row, row);
                  break;
              }
          }
      }

      SwingUtilities.invokeLater(new HistoryRequest(this, fireEvent));
  }


  /**
   * Disposes the dialog after forwarding the choice.
   */
  public void onSelected(ClearingAccount2 destination)
  {
    ContractSelectionCallback.select(this.panel.selection, destination);

    this.dialog.dispose();
  }
}
