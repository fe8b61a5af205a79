package feature.dmm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The dialog's OK key: submits as the OK button does.
 */
class OkAction implements ActionListener {

  final DepthOrderDialog dialog;

  OkAction(DepthOrderDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    // The event is not read; everything goes through DepthOrderDialog.performOkOf.
    DepthOrderDialog.performOkOf(dialog);
  }
}
