/*
 * Swing border for TickCell components that draws a gray one-pixel outline on each cell and
 * heavier three-pixel strokes along the right and bottom edges of a rectangular block of cells.
 * setLimits sets the primary block's last column, last row and stroke color, and
 * setSecondaryLimits sets a second block outlined in gray. Until the setters run, the limits are 0
 * and lineColor is null. getBorderInsets and paintBorder cast the component to TickCell, so any
 * other component type throws ClassCastException.
 */
package feature.configure.data_holders;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.border.Border;

final class ThreeLineBorder implements Border
{
    /**
     * For cells on the primary block's edges the insets widen to 2 pixels on the right, bottom or
     * both; all other cells get 1 pixel on every side.
     */
    private final Insets thinInsets = new Insets( 1, 1, 1, 1 );
    private final Insets thickInsets = new Insets( 1, 1, 2, 2 );
    private final Insets rightThickInsets = new Insets( 1, 1, 1, 2 );
    private final Insets bottomThickInsets = new Insets( 1, 1, 2, 1 );
    /**
     * Primary block's last column and last row, compared against TickCell.getColumn() and
     * getRow().
     */
    private int widthLimit;
    private int heightLimit;
    /**
     * Secondary block bounds affect painting only, not insets.
     */
    private int secondaryHeightLimit;
    private int secondaryWidthLimit;
    private Color lineColor;

    public void setLimits( int widthLimit, int heightLimit, Color lineColor )
    {
        this.widthLimit = widthLimit;
        this.heightLimit = heightLimit;
        this.lineColor = lineColor;
    }

    public void setSecondaryLimits( int secondaryWidthLimit, int secondaryHeightLimit )
    {
        this.secondaryWidthLimit = secondaryWidthLimit;
        this.secondaryHeightLimit = secondaryHeightLimit;
    }

    public ThreeLineBorder()
    {
    }

    /**
     * @see Border#getBorderInsets( Component c )
     */
    public Insets getBorderInsets( Component c )
    {
        // Example with widthLimit 3 and heightLimit 2: cell (column 3, row 2) gets thickInsets,
        // (3, 0) gets rightThickInsets, (1, 2) gets bottomThickInsets, and (4, 2) or (3, 5) gets
        // thinInsets.
        if ( ( ( TickCell ) c ).getColumn() == widthLimit )
        {
            if ( ( ( TickCell ) c ).getRow() == heightLimit )
            {
                return thickInsets;
            }
        }
        if ( ( ( TickCell ) c ).getColumn() == widthLimit )
        {
            if ( ( ( TickCell ) c ).getRow() < heightLimit )
            {
                return rightThickInsets;
            }
        }
        if ( ( ( TickCell ) c ).getRow() == heightLimit )
        {
            if ( ( ( TickCell ) c ).getColumn() < widthLimit )
            {
                return bottomThickInsets;
            }
        }
        return thinInsets;
    }

    /**
     * @see Border#isBorderOpaque()
     */
    public boolean isBorderOpaque()
    {
        // Tells Swing that the border paints its whole area itself.
        return true;
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.border.Border#paintBorder(java.awt.Component,
     * java.awt.Graphics, int, int, int, int)
     */
    public void paintBorder( Component c, Graphics g, int x, int y, int width, int height )
    {
        // draws the cell outline
        ( ( Graphics2D ) g ).setColor( Color.GRAY );
        // Drawing at full width and height places the outline's right and bottom lines on x +
        // width and y + height, where the thick strokes below also start.
        g.drawRect( x, y, width, height );

        // Down the limit column, a three-pixel line in lineColor is drawn at the right edge of each
        // cell up to and including heightLimit.
        if ( ( ( TickCell ) c ).getColumn() == widthLimit )
        {
            if ( ( ( TickCell ) c ).getRow() <= heightLimit )
            {
                g.setColor( lineColor );
                g.drawLine( x + width, y, x + width, y + height );
                g.drawLine( x + width - 1, y, x + width - 1, y + height );
                g.drawLine( x + width - 2, y, x + width - 2, y + height );
            }
        }
        // Along the limit row, a three-pixel line is drawn along the bottom edge of each cell up
        // to and including widthLimit.
        if ( ( ( TickCell ) c ).getRow() == heightLimit )
        {
            if ( ( ( TickCell ) c ).getColumn() <= widthLimit )
            {
                g.setColor( lineColor );
                g.drawLine( x, y + height, x + width, y + height );
                g.drawLine( x, y + height - 1, x + width, y + height - 1 );
                g.drawLine( x, y + height - 2, x + width, y + height - 2 );
            }
        }

        // The secondary block uses the same three-line pattern in gray. Because it is drawn after
        // the primary strokes, gray is painted over lineColor wherever the two edges coincide.
        if ( ( ( TickCell ) c ).getColumn() == secondaryWidthLimit )
        {
            if ( ( ( TickCell ) c ).getRow() <= secondaryHeightLimit )
            {
                g.setColor( Color.GRAY );
                g.drawLine( x + width, y, x + width, y + height );
                g.drawLine( x + width - 1, y, x + width - 1, y + height );
                g.drawLine( x + width - 2, y, x + width - 2, y + height );
            }
        }
        if ( ( ( TickCell ) c ).getRow() == secondaryHeightLimit )
        {
            if ( ( ( TickCell ) c ).getColumn() <= secondaryWidthLimit )
            {
                g.setColor( Color.GRAY );
                g.drawLine( x, y + height, x + width, y + height );
                g.drawLine( x, y + height - 1, x + width, y + height - 1 );
                g.drawLine( x, y + height - 2, x + width, y + height - 2 );
            }
        }
    }
}
