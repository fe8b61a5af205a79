/*
 * A change listener that copies the ModelSource's expanded state into the ExpandAction's
 * "table_expanded" property, keeping the action in step with the model.
 */
package trader.common.buttons;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ExpandedStateSync implements ChangeListener {
  final ExpandAction action;
  final ModelSource expandState;

  ExpandedStateSync(ExpandAction action, ModelSource expandState) {
    this.action = action;
    this.expandState = expandState;
  }

  @Override
  public void stateChanged(ChangeEvent e) {
    // The property is written only when it disagrees with the model's current state.
    if (action.isExpanded() != expandState.isExpanded()) {
      action.putValue("table_expanded", new Boolean(expandState.isExpanded()));
    }
  }
}
