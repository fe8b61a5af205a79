/*
 * Enables the dialog's OK button only while both the price and the quantity spinners hold
 * non-empty text.
 */
package feature.dmm;

import jutils.StringUtils;

class EnableStateUpdater implements Runnable {

  final DepthOrderDialog dialog;

  EnableStateUpdater(DepthOrderDialog dialog) {
    this.dialog = dialog;
  }

  public void run() {
    boolean enabled = StringUtils.isNotEmpty(DepthOrderDialog.priceSpinnerOf(dialog).getText());
    enabled = enabled && StringUtils.isNotEmpty(DepthOrderDialog.quantitySpinnerOf(dialog).getText());
    DepthOrderDialog.okButtonOf(dialog).setEnabled(enabled);
  }
}
