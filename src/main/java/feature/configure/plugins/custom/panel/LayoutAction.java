package feature.configure.plugins.custom.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies the tab name and layout chosen in the panel to its tab.
 */
class LayoutAction implements ActionListener
{
  final LayoutEditPanel owner;

  LayoutAction(LayoutEditPanel owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    // Passes false, so the tab name and layout are applied as entered, without validation.
    owner.owner.applyChanges(false);
  }
}
