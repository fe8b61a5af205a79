/*
 * Table property listener that, when the table's selection or column model is replaced, moves the
 * owner UI's listeners from the old model to the new one. The listeners thus always observe the
 * models currently installed.
 */
package veldaren.plaf;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;

public class TableSelectionListener
  implements PropertyChangeListener
{
  final JtsTableUI owner;

  protected TableSelectionListener(JtsTableUI owner)
  {
    this.owner = owner;
  }

  public void propertyChange( PropertyChangeEvent e)
  {
    int mode = BuildFlags.mode;
    boolean isSelectionModel = "selectionModel".equals(e.getPropertyName());
    Object listenerStr;
    if (mode == 0) {
      // Assumes both old and new values are non-null models. The listener is removed before it is
      // added, so it is never attached twice.
      if (isSelectionModel) {
        ((ListSelectionModel) e.getOldValue()) .removeListSelectionListener( JtsTableUI.getSelectionListener(owner));

        ((ListSelectionModel) e.getNewValue()) .addListSelectionListener( JtsTableUI.getSelectionListener(owner));
      }
      listenerStr = "columnModel";
      if (mode == 0) {
        // The same flag is reused to mean "columnModel" matched, which decides whether the column
        // listener is moved below.
        isSelectionModel = ((String) listenerStr).equals(e.getPropertyName());
      } else {
        ((TableColumnModel) listenerStr) .addColumnModelListener( JtsTableUI.getColumnModelListener(owner));
        return;
      }
    }

    if (!isSelectionModel) {
      return;
    }
    TableColumnModel cm = (TableColumnModel) e.getOldValue();
    cm.removeColumnModelListener( JtsTableUI.getColumnModelListener(owner));

    TableColumnModel cm2 = (TableColumnModel) e.getNewValue();
    cm2.addColumnModelListener( JtsTableUI.getColumnModelListener(owner));
  }
}
