/*
 * Swing border that draws lines of a fixed color and thickness only along the sides chosen in a
 * bit mask. Each line can be shortened by gaps at its start and end. The insets equal the
 * thickness on chosen sides and zero elsewhere. The gaps can be changed later; mask, color and
 * thickness are fixed.
 */
package trader.common;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

public class SideLineBorder
extends AbstractBorder
{
    /*
     * Specifies what borders are to be painted.
     */
    public static final int TOP                     = 0x01;
    public static final int LEFT                    = 0x02;
    public static final int BOTTOM                  = 0x04;
    public static final int RIGHT                   = 0x08;
     
    /**
     * Bitwise OR of the side flags; for example TOP | BOTTOM = 0x05 selects only the two
     * horizontal lines.
     */
    private final int sideMask;
    private final int thickness;
    private final Color color;
    private int startGap;
    private int endGap;

    public void setStartGap( int gap){ startGap = gap;}
    public void setEndGap( int gap){ endGap = gap;}
    public SideLineBorder( int sideMask, Color c)
    {
        this( sideMask, c, 1);
    }
     
    public SideLineBorder( int sideMask, Color c, int w)
    {
        startGap = 0;endGap = 0;
        this.sideMask  = sideMask;
        color = c;
        thickness = w;
    }
     
    private boolean hasSide( int side)
    {
        return (sideMask & side) != 0;
    }
     
    @Override
    public void paintBorder(
        Component c, 
        Graphics g, 
        int x, 
        int y, 
        int w, 
        int h)
    {
        Color oldColor = g.getColor();
        
        g.setColor(color);
        
        for (int i = 0; i < thickness; i++)
        {
            // Pass i moves each chosen side in by i pixels, so the nested lines make the border
            // grow inward; unchosen sides keep an offset of 0.
            int topAdj = hasSide(TOP) ? i : 0;
            int leftAdj = hasSide(LEFT) ? i : 0;
            int bottomAdj = hasSide(BOTTOM) ? i : 0;
            int rightAdj = hasSide(RIGHT) ? i : 0;
            
            int left = x + leftAdj;
            int top = y + topAdj;
            // Example: x=0, w=10, LEFT and RIGHT chosen. Pass 0 gives left=0, right=9; pass 1
            // gives left=1, right=1+10-1-1-1=8.
            int right = left + w - leftAdj - rightAdj - 1;
            int bottom = top + h - topAdj - bottomAdj - 1;
            
            if (hasSide(TOP)){
                // startGap trims the left or top end of each line and endGap the far end, on every
                // pass.
                g.drawLine( left + startGap, top, right - endGap, top);
            }
            if (hasSide(LEFT)){
                g.drawLine( left, top + startGap, left, bottom - endGap);               
            }
            if (hasSide(BOTTOM)){
                g.drawLine( left + startGap, bottom, right - endGap, bottom);                
            }
            if (hasSide(RIGHT)){
                g.drawLine( right, top + startGap, right, bottom - endGap);
            }
        }
        // Restoring the saved color hands the Graphics back to the caller unchanged.
        g.setColor(oldColor);
    }
     
    @Override
    public Insets getBorderInsets(Component c)
    {
        return new Insets(
            hasSide(TOP) ? thickness : 0, 
            hasSide(LEFT) ? thickness : 0,
            hasSide(BOTTOM) ? thickness : 0, 
            hasSide(RIGHT) ? thickness : 0);
    }
     
    @Override
    public Insets getBorderInsets(Component c, Insets i)
    {
        // Fills and returns the given Insets instead of allocating a new one, with the same values
        // as the one-argument form.
        i.top = hasSide(TOP) ? thickness : 0;
        i.left = hasSide(LEFT) ? thickness : 0;
        i.bottom = hasSide(BOTTOM) ? thickness : 0;
        i.right = hasSide(RIGHT) ? thickness : 0;
        
        return i;
    }
     
    @Override
    public boolean isBorderOpaque()
    {
        // Not opaque, since unchosen sides and gap areas are left unpainted.
        return false;
    }
}
