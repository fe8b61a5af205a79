package trader.common.buttons;

class ConditionalRunTask implements Runnable {
  final boolean flag;

  final TabGroup panel;

  ConditionalRunTask(TabGroup panel, boolean flag) {
    this.panel = panel;
    this.flag = flag;
  }

  @Override
  public void run() {
    // The stored selection is always applied; the refresh runs only when the flag is set.
    panel.applySelection(TabGroup.selectionOf(panel));
    if (flag) {
      TabGroup.refreshTaskOf(panel).run();
    }
  }
}
