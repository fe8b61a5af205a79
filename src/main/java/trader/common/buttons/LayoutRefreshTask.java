/*
 * A Runnable that re-lays out the TabGroup's buttons, then revalidates, lays out and repaints the
 * panel so the new arrangement is shown.
 */
package trader.common.buttons;

class LayoutRefreshTask implements Runnable {
  final TabGroup panel;

  LayoutRefreshTask(TabGroup panel) {
    this.panel = panel;
  }

  @Override
  public void run() {
    panel.layoutButtons();
    panel.revalidate();
    panel.doLayout();
    panel.repaint();
  }
}
