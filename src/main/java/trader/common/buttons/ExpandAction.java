/*
 * An action that toggles a boolean stored under the "table_expanded" action property and pushes
 * the new state to a ModelSource.
 */
package trader.common.buttons;

import java.awt.event.ActionEvent;

import trader.action.BaseAction;

class ExpandAction extends BaseAction {
  private final ModelSource expandListener;

  public ExpandAction(ModelSource expandModel) {
    super("Expand");
    expandListener = expandModel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // The property is flipped first and then read back, so setExpanded receives the new value;
    // isExpanded requires the property to already hold a Boolean.
    putValue("table_expanded", new Boolean(!isExpanded()));
    expandListener.setExpanded(isExpanded());
  }

  public boolean isExpanded() {
    return (Boolean) getValue("table_expanded");
  }
}
