/*
 * Renders a 64x64 dither tile into an offscreen image. The tile is filled with the background
 * color, then dots in the primary and secondary colors are placed on alternating diagonals, giving
 * a pattern that repeats every 4 pixels. Images are created through a Canvas inside a hidden
 * Frame, and all instances share them through static fields. The constructor calls ensureFrame
 * before creating the image. matches lets a cache reuse a tile that has the same three colors.
 */
package feature.integratedticket.multisplit;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;

class TilePattern
{
    final Color primaryColor;
    final Color secondaryColor;
    final Color backgroundColor;
    
    /**
     * A single frame and canvas serve every tile; they are created lazily on first use.
     */
    static Frame frame;
    static Component canvas;
    static final int tileSize = 64;
    static final Dimension tileDimension = new Dimension(tileSize,tileSize);
    
    /**
     * Marked transient, so the image is not serialized; getImage recreates it when it is null.
     */
    transient Image image;
                
    public Dimension getTileSize()
    {
        return tileDimension;
    }
    
    protected Component getCanvas()
    {
        return canvas;
    }
    
    public TilePattern(Color primaryColor,Color secondaryColor,Color backgroundColor)
    { 
        super();
        ensureFrame();
        // Component.createImage returns null for a component that is not displayable; the
        // addNotify call in ensureFrame makes the canvas displayable.
        image = getCanvas().createImage(tileSize,tileSize);
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.backgroundColor = backgroundColor;
        drawPattern();
    }
    
    /**
     * In mode 0, all three colors must be equal by Color.equals; in other modes only the primary
     * color is compared.
     */
    public boolean matches(Color primary, Color secondary,Color background)
    {
    	boolean result = this.primaryColor.equals(primary);
    	if(SplitPanel.modeFlag != 0)
    	{
    		return result;
    	}
    	if (!result)
    	{
            return false;
    	}    
        if ((!this.secondaryColor.equals(secondary)))
        {
            return false;
        }
        if((!backgroundColor.equals(background)))
        {
            return false;
        }
        result = true;
        return result;
    }
    
    public Image getImage()
    {
        Image img = image;
        if(SplitPanel.modeFlag == 0)
        {
	        if (img == null) 
	        {
	            image = getCanvas().createImage(tileSize,tileSize);
	            drawPattern();
	        }
	        img = image;
	    } 
        return img;
    }
    
    protected void drawPattern()
    {  
        int modeFlag = SplitPanel.modeFlag;
        Graphics g = image.getGraphics();
        g.setColor(backgroundColor);
        int size = tileSize;
        g.fillRect(0,0,size,size);
                        
        //	Draw the primary diagonal lines
        g.setColor(primaryColor);
        // In a non-zero mode the tile keeps only the background fill.
        if(modeFlag != 0)
        {
            return;
        }
        // In each 4x4 cell, primary dots go at offsets (0,0) and (2,2), and secondary dots at
        // (1,1) and (3,3). For the cell at (4,8), that means primary dots at (4,8) and (6,10) and
        // secondary dots at (5,9) and (7,11); every other pixel stays background.
        for(int x=0; x<size; x+=4)
        {
            for(int y=0; y<size; y+=4)
            {
                g.drawLine(x,y,x,y);
                g.drawLine(x+2,y+2,x+2,y+2);
           }
        } 
        
        //	Draw the secondary diagonal lines
        g.setColor(secondaryColor);
        for(int x=0; x<size; x+=4)
        {
            for(int y=0; y<size; y+=4)
            {
                g.drawLine(x+1,y+1,x+1,y+1);
                g.drawLine(x+3,y+3,x+3,y+3);
            }
        } 
                    
        // Releases the Graphics obtained from getGraphics.
        g.dispose();
    }
    
    /**
     * Creates the frame once and adds the canvas when it is missing. addNotify creates the native
     * peers that createImage needs, and it runs again on every construction.
     */
    protected void ensureFrame()
    {
        Component component = frame;
        if(SplitPanel.modeFlag == 0)
        {
	        if(frame == null) 
	        {
	            frame = new Frame("bufferCreator");
	        }    
	        component = canvas;
	    }  
        // In mode 0 this tests the canvas, so a new canvas is added only when none exists yet.
        if(component == null)
        {
            canvas = new Canvas();
            frame.add(canvas,BorderLayout.CENTER);
        }
        frame.addNotify();
    }
}
