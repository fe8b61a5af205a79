package feature.configure.plugins.custom.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;

/**
 * A click on the layout link runs the panel's apply action.
 */
class LayoutNameListener implements ActionListener
{
  final LayoutEditPanel owner;
  private final Action applyAction;

  LayoutNameListener(LayoutEditPanel owner, Action applyAction)
  {
    this.owner = owner;
    this.applyAction = applyAction;
  }

  public void actionPerformed(ActionEvent e)
  {
    // The same event is handed to the apply action, so a link click acts exactly like apply.
    applyAction.actionPerformed(e);
  }
}
