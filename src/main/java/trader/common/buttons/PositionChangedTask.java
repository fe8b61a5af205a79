/*
 * A Runnable whose run forwards to the TabGroup's onPositionChanged.
 */
package trader.common.buttons;

class PositionChangedTask implements Runnable {
  final TabGroup panel;

  PositionChangedTask(TabGroup panel) {
    this.panel = panel;
  }

  @Override
  public void run() {
    panel.onPositionChanged();
  }
}
