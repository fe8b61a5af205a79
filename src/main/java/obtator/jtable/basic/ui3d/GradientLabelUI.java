/*
 * Paints Swing labels with an optional hover highlight. When text is not suppressed and the label
 * reports hover, paintEnabledText fills four stacked vertical gradients across the label, then
 * draws the text over them in the foreground color, and finally draws the icon at the right edge.
 * Subclasses supply the five shades, each derived from the label's background, that the bands
 * blend through from top to bottom. The static textSuppressed flag is shared by every label
 * painted through any subclass. It gates both band and text painting and picks the formula
 * widthPercent uses, so changing it affects all such labels at once.
 */
package obtator.jtable.basic.ui3d;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicLabelUI;

import obtator.jtable.basic.HoverAwareLabel;
import obtator.veldaren.plaf.LauncherPaintUtils;
import obtator.jutils.AppFlags;

public abstract class GradientLabelUI extends BasicLabelUI
{

    /**
     * Subclasses map the label background to five shades, lightest first. paintGradientBands uses
     * them in order, each band running from one shade to the next, so the label is lightest at the
     * top and darkest at the bottom.
     */
    protected abstract Color lightestColor(
        Color background);


    protected abstract Color lightColor(
        Color background);


    protected abstract Color midColor(
        Color background);


    protected abstract Color darkColor(
        Color background);


    protected abstract Color darkestColor(
        Color background);


    public static boolean textSuppressed = false;


    @Override
    public void update(
        Graphics g,
        JComponent c)
    {
        super.update(g, c);
    }


    @Override
    protected void paintEnabledText(
        JLabel l,
        Graphics g,
        String s,
        int x,
        int y)
    {
        if (!textSuppressed)
        {
            if (isHovered(l))
            {
                // The bands cover the whole label, 100 percent from the left. The rectangle is
                // built from the label's size alone, so it starts at the label's own origin.
                paintGradientBands(new Rectangle(l.getSize()), (Graphics2D) g, 100.0, true, l.getBackground());
            }

            paintText(l, g, s, x, y);
        }

        // The icon is painted outside the suppression check, so it still appears while text and
        // hover bands are suppressed.
        Icon icon = l.getIcon();
        if (icon != null)
        {
            paintIcon(l, g, icon);
        }
    }
    static void paintText(javax.swing.JLabel l,
                          Graphics g, String s,
                          int x, int y)
    {
        g.setColor(l.getForeground());
        LauncherPaintUtils.drawText(g, s, x, y);
    }
    /**
     * Fills one flat rectangle using the same left/right geometry as paintGradientBands. With left
     * set it covers the first percWidth percent of r; otherwise it starts at that offset.
     */
    static void paintSolidBar(
        Rectangle r,
        Graphics g,
        double percWidth,
        boolean left,
        Color color)
    {
        boolean initialTextSuppressState = textSuppressed;
        {
            double xStart = left 
                ?                0                                   
                :
                widthPercent(r, percWidth);                         

            double width = left 
                ? widthPercent(r, percWidth)                        
                : r.getWidth();                                     
            fillSolidRect(g, color
                , new Rectangle2D.Double(xStart + r.x,                              
                                         r.y,                                       
                                         width,                                     
                                         r.getHeight()) );                          
        } 

        if (AppFlags.flipState)
        {
            textSuppressed = !initialTextSuppressState;
        }
    } 
    /**
     * With textSuppressed false, the result is the given percentage of r's width: 50 on a
     * 200-pixel-wide rectangle gives 0.5 * 200 = 100. Exactly 100 short-circuits to the full
     * width.
     */
    private static double widthPercent(
        Rectangle r,
        double percent)
    {
        double num = percent;
        double den = 100.0;

        if (!textSuppressed)
        {
            if (percent == 100.0)
            {
                return r.getWidth();
            }

            num = percent / 100.0;
            den = r.getWidth();
        }

        return num * den;
    }
    /**
     * Example: a 100 by 20 label with a 16 by 16 icon draws it at x = 100 - 16 - 3 = 81 and y = 10
     * - 8 = 2.
     */
    private static void paintIcon(
        JLabel l,
        Graphics g,
        Icon icon)
    {
        // right-aligned with a 3 pixel margin, vertically centered
        icon.paintIcon(l, g, l.getWidth() - icon.getIconWidth() - 3,            
                             l.getHeight()/2 - icon.getIconHeight()/2);         
    }

    /**
     * paintEnabledText calls this before drawing the text, so the text lands on top of the bands.
     */
    public void paintGradientBands(
        Rectangle r,
        Graphics2D g,
        double percWidth,
        boolean left,
        Color color)
    {
        boolean initialTextSuppressState = textSuppressed;
        double xStart = left 
            ?                0                                   
            :
            widthPercent(r, percWidth);                         

        double width = left 
            ? widthPercent(r, percWidth)                        
            : r.getWidth();                                     

        // four stacked bands, each blending into the next shade
        double bandHeight = r.getHeight() / 4.0;                

        // The bands have equal height. For a 40-pixel-tall label bandHeight is 10, and the bands
        // start at y offsets 0, 10, 20 and 30. The height is kept fractional, so the bands still
        // meet when the label height is not a multiple of four.
        fillGradientRect(g,
                     lightestColor(color),                      
                     lightColor(color),                         

                     new Rectangle2D.Double(xStart + r.x,       
                                            r.y,                
                                            width,              
                                            bandHeight) );      

        fillGradientRect(g,
                     lightColor(color),                         
                     midColor(color),                           

                     new Rectangle2D.Double(xStart + r.x,       
                                            r.y + bandHeight,   
                                            width,              
                                            bandHeight) );      

        fillGradientRect(g,
                     midColor(color),                           
                     darkColor(color),                          

                     new Rectangle2D.Double(xStart + r.x,       
                                            r.y + 2 * bandHeight,
                                            width,              
                                            bandHeight) );      

        fillGradientRect(g,
                     darkColor(color),                          
                     darkestColor(color),                       

                     new Rectangle2D.Double(xStart + r.x,       
                                            r.y + 3 * bandHeight,
                                            width,              
                                            bandHeight) );      

        if (initialTextSuppressState)
        {
            AppFlags.flipState = !AppFlags.flipState;
        }
    } 

    /**
     * Requires the label to be a HoverAwareLabel; any other JLabel passed here fails with a
     * ClassCastException.
     */
    protected static boolean isHovered(
        JLabel label)
    {
        return ((HoverAwareLabel) label).isHovered(); 
    }
    /**
     * The gradient runs from the top edge to the bottom edge at a fixed x, so color changes only
     * vertically and is uniform across each row of the band.
     */
    protected static void fillGradientRect(
        Graphics2D g,
        Color c1,
        Color c2,
        Rectangle2D.Double r)
    {
        g.setPaint(new GradientPaint(
                (float) r.getX(),
                (float) r.getY(),
                c1,
                (float) r.getX(),
                (float) (r.getY() + r.getHeight()),
                c2));

        g.fill(r);
    }

    /**
     * Coordinates are truncated to int before filling, so fractional widths from widthPercent
     * round down.
     */
    protected static void fillSolidRect(
        Graphics g,
        Color color,
        Rectangle2D.Double r)
    {
        g.setColor(color);
        g.fillRect((int) r.getX(),
                   (int) r.getY(),
                   (int) r.getWidth(),
                   (int) r.getHeight());
    }

}
