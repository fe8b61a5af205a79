/*
 * Component listener that re-runs the tab group's layout each time the component it is attached to
 * is resized.
 */
package trader.common.buttons;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeAdapter extends ComponentAdapter {
  final TabGroup tabGroup;
  
  ResizeAdapter(TabGroup tabGroup) {
    this.tabGroup = tabGroup;
  }
  
  @Override
  public void componentResized(ComponentEvent event) {
    this.tabGroup.relayout();
  }
}
