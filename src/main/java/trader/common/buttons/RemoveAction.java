/*
 * A menu action that removes one configured button from the TabGroup's configuration button list
 * and then reloads the configuration.
 */
package trader.common.buttons;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.ActionTags;
import trader.configuration.data.button.ConfigurableButton;

class RemoveAction extends TaggedAction {
  private final ConfigurableButton configButton;
  final TabGroup panel;

  public RemoveAction(TabGroup panel, ConfigurableButton configButton) {
    super(ActionTags.REMOVE_BUTTON);
    this.panel = panel;
    this.configButton = configButton;
  }

  @Override
  public void perform(ActionEvent evt) {
    // Removal happens before the reload so that the reloaded configuration no longer includes this
    // button.
    TabGroup.configOf(panel).getButtonsList().remove(configButton);
    TabGroup.configOf(panel).reload();
  }

  /** A menu item that performs this action. */
  public javax.swing.JMenuItem toMenuItem() {
    return new javax.swing.JMenuItem(this);
  }
}
