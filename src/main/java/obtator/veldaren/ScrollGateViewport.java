/*
 * A JViewport whose scrollRectToVisible can be switched off. While scrollAllowed is false,
 * requests to bring a rectangle into view are dropped and the view position stays where it is.
 * Scrolling starts out allowed.
 */
package obtator.veldaren;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.JViewport;

public class ScrollGateViewport extends JViewport
{
    private boolean scrollAllowed = true;

    public void setScrollAllowed(boolean status)
    {
        this.scrollAllowed = status;
    }

    public ScrollGateViewport() {}


    public ScrollGateViewport(
        Component component)
    {
        this(component, true);
    }


    public ScrollGateViewport(
        Component component,
        boolean scrollAllowed)
    {
        setView(component);
        setScrollAllowed(scrollAllowed);
    }

    @Override
    public void scrollRectToVisible(
        Rectangle rect)
    {
        if (!scrollAllowed)
        {
        }
        else
        {
            super.scrollRectToVisible(rect);
        }
    }

}
