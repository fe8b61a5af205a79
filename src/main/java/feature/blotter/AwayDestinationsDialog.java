/*
 * Lets the user edit a list of away locations in an OK/Cancel dialog. The caller's list is copied
 * into a working list. The table and the Up, Down and Delete buttons change only that working
 * list, and only OK writes it back. The working list is kept ending with one blank location that
 * serves as the entry row, so moves and deletes stop short of it. The static methods at the end
 * let other code in this package run the private actions and read the private fields.
 */
package feature.blotter;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import ji18n.Language;

import belvalio.ArAwayLocation;
import belvalio.AwayLocation;

import veldaren.ButtonPanel;

import jutils.OkCancelDialog;

import trader.common.tag.TextButton;

public class AwayDestinationsDialog extends OkCancelDialog {
  /**
   * The caller's list stays untouched until OK. OK then replaces its contents in place, so the
   * caller sees the result through the same object.
   */
  private final ArAwayLocation originalDestinations;
  /**
   * The list the table shows and edits; its last element is the blank entry row.
   */
  private final ArAwayLocation workingDestinations;
  private final AwayLocationTable destinationTable;
  private final AwayLocationTableModel tableModel;
  
  private final JButton upButton = new TextButton("Up"); 
  private final JButton downButton = new TextButton("Down"); 
  private final JButton deleteButton = new TextButton("Delete"); 
  
  public AwayDestinationsDialog(JFrame parent, ArAwayLocation originalDestinations) {
    super(parent);
    setTitle(Language.get("Away_Destinations"));
    
    this.originalDestinations = originalDestinations;
    
    // The list is copied rather than shared so that Cancel discards every change. Empty locations
    // are dropped before one blank location is appended as the entry row.
    workingDestinations = new ArAwayLocation();
    workingDestinations.addAll(originalDestinations);
    workingDestinations.removeEmptyLocations();
    workingDestinations.add(new AwayLocation());
    
    tableModel = new AwayLocationTableModel(this, null);
    destinationTable = new AwayLocationTable(this, tableModel, null);
    
    ButtonPanel buttons = new ButtonPanel();
    buttons.addButton(upButton);
    buttons.addButton(downButton);
    buttons.addSeparator();
    buttons.addButton(deleteButton);
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(buttons, "East");
    panel.add(new JScrollPane(destinationTable));
    setContent((JComponent) panel);
    setSize(400, 400);
    centerOnScreen();
    
    upButton.addActionListener(new UpButtonListener(this));
    downButton.addActionListener(new DownButtonListener(this));
    deleteButton.addActionListener(new DeleteButtonListener(this));
    
    // Starts on column 0 of the last row, the blank one, so the user can type a new destination at
    // once.
    AwayLocationTable.startEditing(destinationTable, workingDestinations.size() - 1, 0);
  }
  
  @Override
  public boolean onOk() {
    // Without stopping the editor first, the value still being typed in the open cell would not
    // reach the working list.
    if (destinationTable.isEditing()) {
      destinationTable.getCellEditor().stopCellEditing();
    }
    // This also drops the blank entry row, along with any row the user left empty.
    workingDestinations.removeEmptyLocations();
    originalDestinations.clear();
    originalDestinations.addAll(workingDestinations);
    return true;
  }
  
  private void onUp() {
    int rowIndex = destinationTable.getSelectedRow();
    // Row 0 cannot rise, the blank last row never moves, and fewer than three rows means at most
    // one real entry. Example: with four rows, selecting row 2 swaps it with row 1.
    if (rowIndex <= 0) {
      return;
    }
    if (rowIndex >= workingDestinations.size() - 1) {
      return;
    } 
    if (workingDestinations.size() < 3) {
      return;
    }
    workingDestinations.add(rowIndex - 1, workingDestinations.remove(rowIndex));
    tableModel.fireTableDataChanged();
    // Reselecting the moved row lets repeated clicks keep moving the same entry.
    destinationTable.setRowSelectionInterval(rowIndex - 1, rowIndex - 1);
  }
  
  private void onDown() {
    int rowIndex = destinationTable.getSelectedRow();
    if (rowIndex < 0) {
      return;
    }
    // The last real entry sits at size - 2 and must not pass into the blank row. With four rows,
    // only rows 0 and 1 can move down.
    if (rowIndex >= workingDestinations.size() - 2) {
      return;
    } 
    if (workingDestinations.size() < 3) {
      return;
    }
    workingDestinations.add(rowIndex + 1, workingDestinations.remove(rowIndex));
    tableModel.fireTableDataChanged();
    destinationTable.setRowSelectionInterval(rowIndex + 1, rowIndex + 1);
  }
  
  private void onDelete() {
    int rowIndex = destinationTable.getSelectedRow();
    if (rowIndex < 0) {
      return;
    }
    // The blank entry row at the end is never deleted.
    if (rowIndex < workingDestinations.size() - 1) {
      workingDestinations.remove(rowIndex);
      tableModel.fireTableDataChanged();
    }
  }
  
  public static void main(String[] args) {
    SwingUtilities.invokeLater(new AwayDestinationsDemo());
  }
  
  static void moveUp(AwayDestinationsDialog dialog) {
    dialog.onUp();
  }
  
  static void moveDown(AwayDestinationsDialog dialog) {
    dialog.onDown();
  }
  
  static void delete(AwayDestinationsDialog dialog) {
    dialog.onDelete();
  }
  
  static ArAwayLocation getWorkingDestinations(AwayDestinationsDialog dialog) {
    return dialog.workingDestinations;
  }
  
  static AwayLocationTable getDestinationTable(AwayDestinationsDialog dialog) {
    return dialog.destinationTable;
  }
}
