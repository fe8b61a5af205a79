package trader.action.rfq;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import pelbetec.selection.SelectionAction;

/**
 * The three items of the RFQ actions menu and the actions that decide, for the selected row,
 * whether each item is shown and enabled.
 */
class LayoutContext
{
  /**
   * Each action goes with the item at the same place, and it decides whether that item is shown
   * and enabled.
   */
  final SelectionAction firstAction;
  final SelectionAction secondAction;
  final SelectionAction rowRemoverAction;
  final JMenuItem firstItem;
  final JMenuItem secondItem;
  final JMenuItem rowRemoverItem;

  LayoutContext(SelectionAction firstAction, JMenuItem firstItem,
      SelectionAction secondAction, JMenuItem secondItem,
      SelectionAction rowRemoverAction, JMenuItem rowRemoverItem)
  {
    this.firstAction = firstAction;
    this.firstItem = firstItem;
    this.secondAction = secondAction;
    this.secondItem = secondItem;
    this.rowRemoverAction = rowRemoverAction;
    this.rowRemoverItem = rowRemoverItem;
  }

  /** Puts the three items in the menu, in their order. */
  void addItemsTo(JMenu menu)
  {
    // The items go into the menu in this order. Adding them to another menu moves them there, as a
    // Swing component has one parent.
    menu.add(firstItem);
    menu.add(secondItem);
    menu.add(rowRemoverItem);
  }
}
