/*
 * Undoing this history action clears the panel's toggle, unless the panel reports that it is
 * suppressed.
 */
package feature.blotter;

import talrenex.history.HistoryAction;

class DeselectAction extends HistoryAction {
  final HistoryPanel owner;
  
  DeselectAction(HistoryPanel owner) {
    this.owner = owner;
  }
  
  @Override
  public void undo() {
    if (HistoryPanel.isSuppressed(owner)) {
      return;
    }
    HistoryPanel.getToggle(owner).setSelected(false);
  }
}
