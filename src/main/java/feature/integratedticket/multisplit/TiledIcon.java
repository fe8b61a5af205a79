/*
 * An Icon that fills a rectangle by repeating a TilePattern image, cutting the last row and column
 * to fit. Patterns are held in a static cache and looked up by their three colors, so icons with
 * the same colors share one offscreen image. Each constructor and each call to setColors searches
 * the cache first and creates and stores a new pattern only on a miss. Width and height are stored
 * as halves, so odd sizes round down to even ones.
 */
package feature.integratedticket.multisplit;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;

import veldaren.plaf.BladeLookAndFeel;

class TiledIcon implements Icon
{ 
    protected int halfWidth;
    protected int halfHeight;
    /**
     * The default colors are the Blade look and feel's primary control colors, read when the icon
     * is constructed.
     */
    protected Color highlightColor = BladeLookAndFeel.getPrimaryControlHighlight();
    protected Color darkShadowColor = BladeLookAndFeel.getPrimaryControlDarkShadow();
    protected Color shadowColor = BladeLookAndFeel.getPrimaryControlShadow();
    
    /**
     * Shared by every icon in the process. Individual Vector calls are synchronized, but iterating
     * with an Enumeration is not atomic.
     */
    protected static final Vector cache = new Vector();
                
    protected TilePattern tile;
                             
    public TiledIcon(Dimension d)
    {
        this(d.width,d.height);
    }
    
    public TiledIcon(int width, int height)
    { 
        setDimensions(width,height);
        tile = findCachedTile(highlightColor,darkShadowColor, shadowColor);
        // In a non-zero mode a new tile is always created and added to the cache.
        if(SplitPanel.modeFlag != 0 || tile == null)
        {
            createAndCache();
        }
    }
    
    public TiledIcon(int width, int height,Color highlightColor,Color darkShadowColor,Color shadowColor)
    { 
        setDimensions(width,height);
        // setColors already does the cache lookup, so in mode 0 the lookup below finds the tile
        // that setColors just found or created.
        setColors(highlightColor, darkShadowColor, shadowColor);	
        tile = findCachedTile(highlightColor,darkShadowColor, shadowColor);
        if(SplitPanel.modeFlag != 0 || tile == null)
        {
            createAndCache();
        }
    } 
    
    protected void createAndCache()
    {
        tile = new TilePattern(highlightColor,darkShadowColor, shadowColor);
        cache.addElement(tile);
    }
    
    /**
     * Scans the cache in insertion order and returns the first match, or null when the cache is
     * empty. In a non-zero mode the first element is returned whatever its colors are.
     */
    protected TilePattern findCachedTile(Color highlightColor, Color darkShadowColor, Color shadowColor)
    {
        Enumeration e = cache.elements();
        TilePattern result = null;
        while(e.hasMoreElements())
        {
            TilePattern tile = (TilePattern)e.nextElement();
            if(SplitPanel.modeFlag == 0)
            {
	            if (!tile.matches(highlightColor,darkShadowColor, shadowColor)) 
	            {
	                continue;
	            }    
	        }    
            result = tile;
            break;
        } 
        return result;
    } 
    
    public void setSize(Dimension size)
    {
        setDimensions(size.width,size.height);
    }
    
    public void setDimensions(int width, int height)
    {
        // Example: a width of 11 stores 5, and getIconWidth then returns 10.
        halfWidth = width/2;
        halfHeight = height/2;
    }   
        
    public void setColors(Color highlightColor,Color darkShadowColor,Color shadowColor)
    { 
        this.highlightColor = highlightColor;
        this.darkShadowColor = darkShadowColor;
        this.shadowColor = shadowColor;
        tile = findCachedTile(this.highlightColor,this.darkShadowColor,this.shadowColor);
        if(SplitPanel.modeFlag != 0 || tile == null)
        {
            createAndCache();
        }   
    }
    
    @Override
    public void paintIcon(Component c, Graphics g, int x, int y)
    {
    	int modeFlag = SplitPanel.modeFlag;
			
        //	Figure out the tile attributes
        int tileWidth = tile.getTileSize().width;
        int tileHeight = tile.getTileSize().height;
                   
        //	Draw the tiles    
        int iconWidth = getIconWidth();    
        int iconHeight = getIconHeight();      
        int maxX = x+iconWidth;
        int maxY = y+iconHeight;
        int startX = x;
        // Walks rows from top to bottom and columns from left to right in 64-pixel steps. Example:
        // a 150x70 icon gets columns 64, 64 and 22 pixels wide and rows 64 and 6 pixels high.
        for(int yi=y; yi<maxY; yi+=tileHeight)
        {
            int regionHeight = Math.min(maxY - yi, tileHeight);
            for(int xi=startX; xi<maxX; xi+=tileWidth)
            {   
                int regionWidth = Math.min(maxX - xi, tileWidth);
                // Each piece copies from the tile's top-left corner, so the last, partial tiles
                // show only the top-left part of the pattern.
                g.drawImage(tile.getImage(),xi,yi,xi+regionWidth,yi+regionHeight,0,0,regionWidth,regionHeight,null);
                // In a non-zero mode only the first tile is drawn.
                if(modeFlag != 0)
            	{
            		return;
            	}
            }   
            if(modeFlag != 0)
        	{
        		return;
        	}
        }    
    }   
    
    @Override
    public int getIconWidth()
    {   
        return halfWidth*2;
    }  
    
    @Override
    public int getIconHeight()
    {
        return halfHeight*2;
    }
}
