/*
 * An action that shows the TabGroup's popup at the bottom-left corner of the source button, using
 * the button's height as the vertical offset. The event source must be a JButton.
 */
package trader.common.buttons;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JButton;

class ShowPopupAction extends AbstractAction {
  final TabGroup panel;

  ShowPopupAction(TabGroup panel, String name, Icon icon) {
    super(name, icon);
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    JButton src = (JButton) e.getSource();
    TabGroup.popupOf(panel).show(src, src.getWidth(), src.getHeight());
  }
}
