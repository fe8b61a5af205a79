/*
 * Swing table over a TicketLegTableModel that gives each column a renderer, the model's preferred
 * width and an editor, and keeps those editors so pending edits can be committed together.
 * setupColumns must run before stopEditing has anything to stop; until then the editor array is
 * null and stopEditing returns at once.
 */
package talrenex;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableColumn;
import jutils.StringUtils;

public class AccountTable extends JTable
{
  /**
   * Indexed by model column and filled by setupColumns; stopEditing walks it in column order.
   */
  DefaultCellEditor[] cellEditors;
  
  public AccountTable(TicketLegTableModel model) { super(model);
    this.model = model; }
  
  TicketLegTableModel model;
  /**
   * Choices for the Sector combo box; because the box is editable, a value outside this list can
   * also be typed in.
   */
  private static final String[] COUNTRIES = { "austria", "belgium", "british", "dutch", "ee", "finland", "france", "hk", "italy", "norway", "spain", "swedish", "swiss", "usa" };
  
  public void stopEditing()
  {
    if (cellEditors == null) {
      return;
    }
    for (int i = 0; i < cellEditors.length; i++) {
      cellEditors[i].stopCellEditing();
      if (ActivityMonitorKind.bypass)
        break;
    }
  }
  
  public void setupColumns() {
    boolean cx = ActivityMonitorKind.bypass;
    
    int columnCount = model.getColumnCount();
    cellEditors = new DefaultCellEditor[columnCount];
    for (int index = 0; index < columnCount; index++) {
      String columnName = getColumnName(index);
      TableColumn column = getColumn(columnName);
      column.setCellRenderer(new AccountCellRenderer(this));
      column.setPreferredWidth(model.getColumnWidth(index));
      
      // Sector becomes an editable combo box only when TicketLegTableModel.contraCompany is set;
      // otherwise its text field is made read-only, so the column cannot be typed into.
      if ("Sector".equalsIgnoreCase(columnName)) {
        if (StringUtils.isSet(TicketLegTableModel.contraCompany)) {
          JComboBox cb = new JComboBox(COUNTRIES);
          cb.setEditable(true);
          column.setCellEditor(cellEditors[index] = new DefaultCellEditor(cb));
        } else {
          JTextField textField = new JTextField();
          textField.setEditable(false);
          column.setCellEditor(cellEditors[index] = new AccountCellEditor(this, textField));
        }
      } else {
        column.setCellEditor(cellEditors[index] = new AccountCellEditor(this, new JTextField()));
      }
      if (cx)
        break;
    }
  }
}
