/*
 * Responds to check box actions so that the second box is switched on whenever the first one is
 * found cleared.
 */
package trader.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

class CheckBoxSelector implements ActionListener {
  final JCheckBox okButton;
  final JCheckBox cancelButton;
  final BasketKind owner;
  
  CheckBoxSelector(BasketKind basketKind, JCheckBox okButton, JCheckBox cancelButton) {
    this.owner = basketKind;
    this.okButton = okButton;
    this.cancelButton = cancelButton;
  }

  public void actionPerformed(ActionEvent evt) {
    // The method returns early while okButton is selected, so cancelButton is forced on only after
    // okButton has been cleared.
    if (this.okButton.isSelected()) {
      return;
    }
    this.cancelButton.setSelected(true);
  }
}
