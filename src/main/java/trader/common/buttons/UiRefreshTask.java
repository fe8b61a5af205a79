/*
 * A Runnable for a CollapsibleButtonsHeader. When updateFlag is false and the owning panel's
 * manager reports changes, it first signals the buttons of the change. It then refreshes the UI of
 * either the header component or the buttons.
 */
package trader.common.buttons;

class UiRefreshTask implements Runnable {
  final boolean updateFlag;
  final CollapsibleButtonsHeader owner;

  UiRefreshTask(CollapsibleButtonsHeader panel, boolean updateFlag) {
    this.owner = panel;
    this.updateFlag = updateFlag;
  }

  @Override
  public void run() {
    // When updateFlag is true, the change check is skipped and only the UI refresh runs.
    if (!updateFlag) {
      if (ButtonsPanel.getMgrOf(owner.owner).hasChanges()) {
        ButtonsPanel.getButtonsOf(owner.owner).onButtonsChanged();
      }
    }

    // when a header is present, it is refreshed instead of the buttons
    if (owner.owner.header != null) {
      owner.owner.header.getComponent().updateUI();
      return;
    }
    ButtonsPanel.getButtonsOf(owner.owner).updateUI();
  }
}
