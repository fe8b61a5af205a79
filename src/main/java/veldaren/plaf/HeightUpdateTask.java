/*
 * Runnable that, when BuildFlags.mode is 0 and the title pane is displayable, opens the title
 * pane's popup from the root pane's title offset down by the pane's height.
 */
package veldaren.plaf;

class HeightUpdateTask
  implements Runnable
{
  final BladeTitlePane owner;

  HeightUpdateTask(BladeTitlePane owner)
  {
    this.owner = owner;
  }

  public void run()
  {
    int mode = BuildFlags.mode;
    int isDisplayable = owner.isDisplayable() ? 1 : 0;
    if (mode == 0) {
      if (isDisplayable == 0) {
        return;
      }
      isDisplayable = BladeRootPaneUI.getTitleOffset();
    }
    int yOffset = isDisplayable;

    // The range is offset to offset + height, for example 4 to 28 for a 24-pixel pane.
    BladeTitlePane.showPopupAt(owner, yOffset, yOffset +
                                                owner.getHeight());
  }
}
