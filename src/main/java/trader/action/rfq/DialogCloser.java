/*
 * Runs the owner window's OK handling and hides that window only when it reports success.
 */
package trader.action.rfq;

class DialogCloser implements Runnable {

  final CancelCallback dialog;

  DialogCloser(CancelCallback dialog) {
    this.dialog = dialog;
  }

  @Override
  public void run() {
    if (dialog.owner.onOk()) dialog.owner.setVisible(false);
  }
}
