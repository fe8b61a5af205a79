/*
 * Applies one blink phase to a registered toolbar button: the on phase shows the blink icon and
 * background with the content area filled, and the off phase restores the icon and background
 * captured when the button was registered.
 */
package talrenex.history;

import veldaren.ToolBarButton;

class BlinkRunnable implements Runnable {
  final boolean blinkOn;
  final CompletedOrdersBlinkingMgr.ButtonTriggerable triggerable;

  BlinkRunnable(final CompletedOrdersBlinkingMgr.ButtonTriggerable triggerable, final boolean blinkOn) {
    super();
    this.triggerable = triggerable;
    this.blinkOn = blinkOn;
  }

  @Override
  public void run() {
    final ToolBarButton button = CompletedOrdersBlinkingMgr.ButtonTriggerable.getButton(this.triggerable).getToolBarButton();
    // The flag is the boolean returned by toggle() in ButtonTriggerable.trigger, so the phases
    // follow that toggle.
    if ( blinkOn ) {
      button.setIcon(CompletedOrdersBlinkingMgr.ButtonTriggerable.getBlinkIcon(this.triggerable) );
      button.setBackground( CompletedOrdersBlinkingMgr.ButtonTriggerable.getBlinkBg(this.triggerable) );
      button.setContentAreaFilled(true);
    }
    else {
      button.setIcon(CompletedOrdersBlinkingMgr.ButtonTriggerable.getIcon2(this.triggerable) );
      button.setBackground(CompletedOrdersBlinkingMgr.ButtonTriggerable.getBg(this.triggerable) );
      button.setContentAreaFilled(false);
    }
  }
}
