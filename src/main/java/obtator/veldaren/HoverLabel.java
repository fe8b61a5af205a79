/*
 * A JLabel that tracks whether the mouse is over it through its own HoverListener. While hovered,
 * paintComponent fills the background with a vertical gradient between two UIManager colors before
 * the normal label painting. A label built from an Icon2 also swaps to that source's hover icon.
 * Clicks are routed to showTooltipImmediately, which sets the shared ToolTipManager's
 * showImmediately field and forwards the event to it.
 */
package obtator.veldaren;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;

import trader.common.Icon2;

import obtator.veldaren.plaf.LauncherPaintUtils;
import obtator.jutils.Log;
import obtator.trader.common.CommonIcons;

public class HoverLabel extends JLabel
{
    /**
     * Every constructor registers this listener, so hover state is tracked however the label is
     * built.
     */
    private final HoverListener hoverListener = new HoverListener(this);
    private Icon2 iconSource;


    public HoverLabel()
    {
        super();
        addMouseListener(hoverListener);
    }


    public HoverLabel(
        String title)
    {
        super(title);
        addMouseListener(hoverListener);
    }


    public HoverLabel(
        Icon icon)
    {
        super(icon);
        addMouseListener(hoverListener);
    }


    public HoverLabel(
        Icon2 iconSource)
    {
        super(iconSource.getIcon());
        this.iconSource = iconSource;
        addMouseListener(hoverListener);
    }


    public static HoverLabel create()
    {
        return create(null);
    }


    /**
     * The label always carries CommonIcons.LABEL_ICON; the tooltip is set only when Log.hasText
     * accepts the given text.
     */
    public static HoverLabel create(
        String tooltip)
    {
        HoverLabel label = new HoverLabel(CommonIcons.LABEL_ICON);

        if (Log.hasText(tooltip))
        {
            label.setToolTipText(tooltip);
        }

        return label;
    }


    @Override
    protected void paintComponent(
        Graphics g)
    {
        if (!hoverListener.isHovered())
        {
        }
        else
        {
            Color lightest = UIManager.getColor("SmallToolBarButton.lightest");
            Color darkest = UIManager.getColor("SmallToolBarButton.darkest");

            // If either UI key is missing, this method sets no gradient before the background fill
            // runs.
            if ((lightest != null) && (darkest != null))
            {
                Graphics2D g2 = (Graphics2D) g;

                GradientPaint gp = new GradientPaint(0.0f,
                                                     0.0f,
                                                     lightest,
                                                     0.0f,
                                                     getHeight(),
                                                     darkest);

                g2.setPaint(gp);
            }

            LauncherPaintUtils.fillBackground(g, 0, 0, getWidth(), getHeight());
        }

        // The icon is chosen again on every paint, so the repaint HoverListener requests on enter
        // and exit is enough to swap it.
        if (iconSource != null)
        {
            setIcon(hoverListener.isHovered() 
                    ? iconSource.getHoverIcon() 
                    : iconSource.getIcon());
        }

        super.paintComponent(g);
    }


    public static void showTooltipImmediately(
        MouseEvent e)
    {
        // Any failure, such as the field being absent or inaccessible, is logged, and the tooltip
        // keeps its normal behaviour.
        try
        {
            // ToolTipManager has no public switch for this, so the private flag is set reflectively
            Class clazz = ToolTipManager.sharedInstance().getClass();
            Field showImmediatelyField = clazz.getDeclaredField("showImmediately");

            showImmediatelyField.setAccessible(true);

            showImmediatelyField.set(ToolTipManager.sharedInstance(), Boolean.TRUE);

            ToolTipManager.sharedInstance().mouseMoved(e);
        }
        catch (Exception exc)
        {
            Log.logThrowable(exc);
        }
    }

}
