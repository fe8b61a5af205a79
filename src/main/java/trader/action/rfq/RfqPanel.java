package trader.action.rfq;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import jclient.RowEntry;

/**
 * Panel listing the rows of the RFQs sent; a row is removed by running an RfqRowRemover.
 */
public class RfqPanel extends JPanel
{
  final RfqTable rfqTable = new RfqTable();

  public RfqPanel()
  {
    super(new BorderLayout());
    add(new JScrollPane(rfqTable), BorderLayout.CENTER);
  }

  /** Adds the row at the end of the table. */
  public void addRow(RowEntry row)
  {
    RfqTableModel model = rfqTable.getTableModel();
    model.addRow(row);
    // The model's addRow fires nothing, so the insert is announced here for the last index. With 3
    // rows after the add, row 2 alone is reported.
    model.fireTableRowsInserted(model.getRowCount() - 1, model.getRowCount() - 1);
  }

  /** Removes the row, as a command run later. */
  public jclient.Command createRemover(RowEntry row)
  {
    // Nothing is removed now; the row goes only when the command runs.
    return new RfqRowRemover(this, row);
  }

  /** The table of RFQ rows. */
  static class RfqTable extends JTable
  {
    RfqTable()
    {
      // The model is made here, so the cast in getTableModel holds unless setModel replaces it.
      super(new RfqTableModel());
    }

    RfqTableModel getTableModel()
    {
      return (RfqTableModel) getModel();
    }
  }

  /** One column showing each row. */
  static class RfqTableModel extends AbstractTableModel
  {
    private final List<RowEntry> rows = new ArrayList<RowEntry>();

    void addRow(RowEntry row)
    {
      rows.add(row);
    }

    void removeRow(int index)
    {
      // Fires nothing; the caller has to tell the table of the removal.
      rows.remove(index);
    }

    /** The index of the first row the matcher accepts; -1 when none does. */
    int indexOf(Predicate<RowEntry> matcher)
    {
      // When a row is listed twice, the first match wins.
      for (int i = 0; i < rows.size(); i++)
        if (matcher.test(rows.get(i)))
          return i;
      return -1;
    }

    public int getRowCount()
    {
      return rows.size();
    }

    public int getColumnCount()
    {
      // A single column; each cell holds the whole row entry.
      return 1;
    }

    public Object getValueAt(int row, int column)
    {
      return rows.get(row);
    }
  }
}
