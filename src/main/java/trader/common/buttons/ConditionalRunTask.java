package trader.common.buttons;

class ConditionalRunTask implements Runnable {
  final boolean refresh;

  final TabGroup panel;

  ConditionalRunTask(TabGroup panel, boolean refresh) {
    this.panel = panel;
    this.refresh = refresh;
  }

  @Override
  public void run() {
    // The stored selection is always applied; the refresh runs only when refresh is set.
    panel.applySelection(TabGroup.selectionOf(panel));
    if (refresh) {
      TabGroup.refreshTaskOf(panel).run();
    }
  }
}
