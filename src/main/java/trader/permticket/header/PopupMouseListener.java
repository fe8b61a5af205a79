/*
 * Opens the header's primary popup on a platform popup trigger, which AWT may report on press or
 * on release. It opens the secondary popup on a plain release whose press was not a trigger
 * either. pressTriggered carries the press result over into mouseReleased.
 */
package trader.permticket.header;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupMouseListener extends MouseAdapter
{
    final PermTicketHeader header;
    private boolean pressTriggered;

    PopupMouseListener(PermTicketHeader permtickethead)
    {
        super();
        header = permtickethead;
    }

    @Override
    public void mousePressed(MouseEvent mouseevent)
    {
        pressTriggered = mouseevent.isPopupTrigger();
        if (pressTriggered && PermTicketHeader.getPrimaryPopup(header) != null)
            PermTicketHeader.getPrimaryPopup(header).show(mouseevent);
    }

    @Override
    public void mouseReleased(MouseEvent mouseevent)
    {
        if (mouseevent.isPopupTrigger() && PermTicketHeader.getPrimaryPopup(header) != null)
        {
            PermTicketHeader.getPrimaryPopup(header).show(mouseevent);
            return;
        }
        // Without the pressTriggered check, a trigger reported at press would open the primary
        // popup, and the release would then open the secondary one as well.
        if (!mouseevent.isPopupTrigger() && !pressTriggered && PermTicketHeader.getSecondaryPopup(header) != null)
            PermTicketHeader.getSecondaryPopup(header).show(mouseevent);
    }
}
