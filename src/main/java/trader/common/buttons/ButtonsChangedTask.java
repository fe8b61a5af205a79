/*
 * A Runnable whose run simply calls onButtonsChanged on the TabGroup it was given.
 */
package trader.common.buttons;

class ButtonsChangedTask implements Runnable {
  final TabGroup panel;

  ButtonsChangedTask(TabGroup panel) {
    this.panel = panel;
  }

  @Override
  public void run() {
    panel.onButtonsChanged();
  }
}
