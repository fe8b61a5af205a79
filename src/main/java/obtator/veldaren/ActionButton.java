/*
 * Builds a Swing button from an Action. When the naming flag is on and the action is a TradeAction
 * with a descriptor, the button takes that descriptor's name as its component name. destroy
 * detaches the action again.
 */
package obtator.veldaren;

import javax.swing.Action;
import javax.swing.JButton;

import obtator.jutils.AppFlags;
import obtator.jutils.HandlerMenuItem;
import obtator.trader.action.TradeAction;
import obtator.trader.common.ConditionComponent;

public class ActionButton extends JButton implements HandlerMenuItem, ConditionComponent {

  private String displayName;

  public String getDisplayName() {
    return displayName;
  }

  public ActionButton(Action action) {
    super(action);

    //name the button after its action's descriptor when naming is enabled
    if (!AppFlags.isNamingEnabled()) {
        return;
    }
    if (!(action instanceof TradeAction)) return;
    if (((TradeAction) action).getDescriptor() != null) {
      this.setName(((TradeAction) action).getDescriptor().getName());
    }
  }

  /**
   * Setting the action to null detaches the button from its former action, so the button no longer
   * follows that action's properties.
   */
  public void destroy() {
    this.setAction(null);
  }
}
