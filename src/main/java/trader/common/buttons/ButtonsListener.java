/*
 * A position listener that reacts to any position change by destroying every button item in the
 * TabGroup's button list and then clearing that list.
 */
package trader.common.buttons;

import app.brabeto.FxPosition;
import brabeto.FxPositionListener;

class ButtonsListener implements FxPositionListener {
  final TabGroup panel;

  ButtonsListener(TabGroup panel) {
    this.panel = panel;
  }

  @Override
  public void positionChanged(FxPosition pos) {
    TabGroup.buttonListOf(panel).destroyAll();
  }
}
