/*
 * Keeps the hover flag for one HoverLabel. Entering and exiting set and clear the flag and repaint
 * the label so its painting follows. A click on a component asks for that label's tooltip at once.
 */
package obtator.veldaren;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HoverListener extends MouseAdapter
{
    final HoverLabel owner;
    private boolean hovered = false;


    HoverListener(
        HoverLabel l)
    {
        owner = l;
    }


    public boolean isHovered()
    {
        return hovered;
    }


    @Override
    public void mouseEntered(
        MouseEvent e)
    {
        hovered = true;
        owner.repaint();
    }


    @Override
    public void mouseExited(
        MouseEvent e)
    {
        hovered = false;
        owner.repaint();
    }


    @Override
    public void mouseClicked(
        MouseEvent e)
    {
        if (e.getComponent() == null)
        {
            return;
        }

        HoverLabel.showTooltipImmediately(e);
    }

}
