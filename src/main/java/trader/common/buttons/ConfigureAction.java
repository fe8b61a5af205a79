/*
 * A menu action that opens a ButtonConfigDialog for one configured button, with the window holding
 * the TabGroup as its parent. It reloads the TabGroup's configuration only when the dialog ends
 * with OK.
 */
package trader.common.buttons;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import trader.action.TaggedAction;
import trader.common.tag.ActionTags;
import trader.configuration.data.button.ButtonConfigDialog;
import trader.configuration.data.button.ConfigurableButton;

class ConfigureAction extends TaggedAction {
  private final ConfigurableButton configButton;
  final TabGroup panel;

  public ConfigureAction(TabGroup panel, ConfigurableButton configButton) {
    super(ActionTags.CONFIGURE_BUTTON);
    this.panel = panel;
    this.configButton = configButton;
  }

  @Override
  public void perform(ActionEvent evt) {
    // The window that contains the panel, cast to JFrame, becomes the dialog's parent.
    JFrame mainWin = (JFrame) SwingUtilities.windowForComponent(panel);
    ButtonConfigDialog giveInformationDialog =
        new ButtonConfigDialog(TabGroup.configOf(panel), mainWin,
            configButton, TabGroup.configOf(panel).getPermissions(),
            2);
    int result = giveInformationDialog.showDialog();
    // Any result other than OK, such as cancel or closing the dialog, leaves the configuration
    // untouched.
    if (result == JOptionPane.OK_OPTION) {
      TabGroup.configOf(panel).reload();
    }
  }

  /** A menu item that performs this action. */
  public javax.swing.JMenuItem toMenuItem() {
    return new javax.swing.JMenuItem(this);
  }
}
