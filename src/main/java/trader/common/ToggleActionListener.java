/*
 * Action listener that flips the owner button's stored selected state and then refreshes its look
 * to match the new value.
 */
package trader.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleActionListener
implements ActionListener
{
    final StateButton owner;  
        ToggleActionListener( StateButton c)
    {
            owner=c;
    }
 
    public void actionPerformed( ActionEvent e)
    {
        StateButton.storeSelected(owner, 
        !(StateButton.selectedState( owner)));
        
        StateButton.refreshAppearance( owner);
    }
}
