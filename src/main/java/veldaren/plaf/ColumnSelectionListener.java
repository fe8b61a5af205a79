/*
 * Stops the owner's cell highlight on any column selection change, but only while the owner has a
 * selected cell; otherwise the event is ignored.
 */
package veldaren.plaf;

import javax.swing.event.ListSelectionEvent;

import jutils.ColumnModelAdapter;

public class ColumnSelectionListener extends ColumnModelAdapter {
  final JtsTableUI owner;

  protected ColumnSelectionListener(JtsTableUI owner) {
    this.owner = owner;
  }

  @Override
  public void columnSelectionChanged(ListSelectionEvent evt) {
    if (JtsTableUI.selectedCellOf(owner) == null) return;
    JtsTableUI.highlighterOf(owner).stopHighlight();
  }
}
