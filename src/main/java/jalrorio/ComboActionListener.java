/*
 * Handles action events from a ComboSelectionPanel's combo box and passes them to the panel's
 * onComboSelected handler, but only when an item is actually selected.
 */
package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ComboActionListener implements ActionListener
{
  final ComboSelectionPanel owner;

  ComboActionListener(ComboSelectionPanel owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    if (ComboSelectionPanel.getComboBox(owner).getSelectedItem() == null)
    {
      return;
    }

    ComboSelectionPanel.onComboSelected(owner);
  }
}
