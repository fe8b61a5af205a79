/*
 * Flips the owner window's pink mode on each action, reading the current mode and applying its
 * opposite, then refreshes the window with true.
 */
package norveza;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;

class ToggleAction extends TaggedAction {
 final ClickTraderWindow2 owner;
  
  ToggleAction(ClickTraderWindow2 owner, String name) {
    super(name);
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent event) {
    ClickTraderWindow2.applyPinkMode(this.owner, !ClickTraderWindow2.isPinkMode(this.owner));
    ClickTraderWindow2.refreshWindow(this.owner, true);
  }
}
