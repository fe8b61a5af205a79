package jcolumn.namedef;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import feature.ui.popup.PopupWindow;

/**
 * Closes the column help popup when the main frame is minimized or closed, so it does not stay
 * over a window that is no longer shown.
 */
class HelpWindowListener extends WindowAdapter
{
    @Override
    public void windowIconified(WindowEvent e)
    {
        closePopup();
    }

    @Override
    public void windowClosing(WindowEvent e)
    {
        closePopup();
    }

    private static void closePopup()
    {
        PopupWindow popup = OrderDefaultColumn.getHelpPopup();
        // A missing or already closed popup is left alone. Both minimizing and closing the frame
        // come here.
        if(popup != null && popup.isOpen())
            popup.close(0);
    }
}
