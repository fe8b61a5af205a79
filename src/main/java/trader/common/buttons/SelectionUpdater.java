/*
 * Applies a pending selection to the TabGroup's button items. setSelection stores the latest
 * ChildRegistry under a lock, and run takes and clears it. run then enables each item by asking
 * its ColumnOwner or TickBase target, and for binding-enabled FieldBinder targets it rewrites the
 * matching toolbar buttons' text and tooltip. Several setSelection calls before one run collapse
 * into the last selection, and a run with nothing pending does nothing.
 */
package trader.common.buttons;

import javax.swing.JButton;

import pelbetec.selection.ChildRegistry;
import pelbetec.selection.FieldBinder;

class SelectionUpdater implements Runnable {
  final TabGroup panel;
  private final Object selectionLock;
  private ChildRegistry selection;

  private SelectionUpdater(TabGroup panel) {
    this.panel = panel;
    selectionLock = new Object();
  }

  void setSelection(ChildRegistry selection) {
    synchronized (selectionLock) {
      this.selection = selection;
    }
  }

  @Override
  public void run() {
    ChildRegistry selection;
    // The pending selection is taken and cleared under the lock, and the button loop runs outside
    // it, so setSelection is not blocked while the buttons update.
    synchronized (selectionLock) {
      if (this.selection == null) {
        return;
      }
      selection = this.selection;
      this.selection = null;
    }

    for (int i = 0; i < TabGroup.buttonItemsOf(panel).size(); i++) {
      ConfigurableButtonItem item = (ConfigurableButtonItem) TabGroup.buttonItemsOf(panel).get(i);
      // Targets that are neither ColumnOwner nor TickBase always end up enabled.
      boolean enabled = true;
      if (item.getTarget() instanceof pelbetec.selection.ColumnOwner) {
        enabled = ((pelbetec.selection.ColumnOwner) item.getTarget()).isEnabledFor(selection);
      } else if (item.getTarget() instanceof pelbetec.selection.TickBase) {
        enabled = ((pelbetec.selection.TickBase) item.getTarget()).isEnabledFor(selection);
      }
      item.setEnabled(enabled);

      if (item.getTarget() instanceof FieldBinder
          && item.getConfigButton().getStyle().isBindingEnabled()) { // support binding

        FieldBinder selectionClient = (FieldBinder) item.getTarget();
        // buildText with true gives the button label and with false gives the tooltip; both are
        // passed through formatText before use.
        String label = selectionClient.buildText(selection.getParent(), selection.getChild(), true); //button text
        String tooltips = selectionClient.buildText(selection.getParent(), selection.getChild(), false); //toolTips
        // Every toolbar button whose action is this item is updated, so an item shown on more than
        // one button changes on all of them.
        for (Object o : TabGroup.toolbarButtonsOf(panel)) {
          JButton btn = (JButton) o;
          if (btn.getAction() == item) {
            btn.setText(item.getTarget().formatText(label));
            btn.setToolTipText(item.getTarget().formatText(tooltips));
          }
        }
      }
    }
  }

  /**
   * Only items with ColumnOwner or TickBase targets are disabled; all other items keep their
   * current state.
   */
  private void disableButtons() {
    for (int i = 0; i < TabGroup.buttonItemsOf(panel).size(); i++) {
      ConfigurableButtonItem item = (ConfigurableButtonItem) TabGroup.buttonItemsOf(panel).get(i);
      if (item.getTarget() instanceof pelbetec.selection.ColumnOwner
          || item.getTarget() instanceof pelbetec.selection.TickBase) {
        item.setEnabled(false);
      }
    }
  }

  SelectionUpdater(TabGroup panel, PositionChangedTask marker) {
    this(panel);
  }

  static void disableButtonsOf(SelectionUpdater updater) {
    updater.disableButtons();
  }

}
