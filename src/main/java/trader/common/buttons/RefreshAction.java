/*
 * A tagged action for a ButtonsPanel that first clears the panel's config flag and then asks the
 * model of the panel's configuration to refresh.
 */
package trader.common.buttons;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.Icon2;
import trader.common.tag.ActionTag;

class RefreshAction extends TaggedAction {
  final ButtonsPanel owner;

  RefreshAction(ButtonsPanel owner, ActionTag actionTag, Icon2 icon) {
    super(actionTag, icon);
    this.owner = owner;
  }

  @Override
  public void perform(ActionEvent ae) {
    owner.setConfigFlag(false);
    ButtonsPanel.getConfigOf(owner).getModel().refresh();
  }
}
