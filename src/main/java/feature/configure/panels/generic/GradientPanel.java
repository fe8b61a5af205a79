/*
 * Paints a vertical gradient behind its content, with colors taken from the UIManager keys
 * GraphicPanel.gradientBegin and GraphicPanel.gradientEnd, and draws the image of an Icon2 near
 * the bottom-right corner of the visible area. Wrapped content is made non-opaque so the gradient
 * shows through it. The image is fetched on the first paint and then reused.
 */
package feature.configure.panels.generic;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.UIManager;

import trader.common.ImageCatalog;
import trader.common.Icon2;

public class GradientPanel extends GenericGroupPanel {

    private final Icon2 colorSource;

    protected Color backgroundColor;

    private Image cachedImage;

    private static final Color getGradientEnd() {
        return UIManager.getColor("GraphicPanel.gradientEnd");
    }

    private static final Color getGradientBegin() {
        return UIManager.getColor("GraphicPanel.gradientBegin");
    }   

     /**
      * Walks the component tree depth-first. A TransparentPanel is made opaque and its subtree is
      * skipped. Every other JComponent is cleared to non-opaque.
      */
     public static void setOpaqueRecursive(Component component) {
         if (component instanceof TransparentPanel) {
             if (component instanceof JComponent) {
                 ((JComponent) component).setOpaque(true);
             }
             return;
         }
                 
         if (component instanceof JComponent) {
             ((JComponent) component).setOpaque(false);
         }
         
         if (component instanceof Container) {
             for (int i = 0; i < ((Container) component).getComponentCount(); i++) {
                 setOpaqueRecursive(((Container) component).getComponent(i));
             }
         }
         
     }

    public GradientPanel(Component content) {
        this( content, ImageCatalog.DEFAULT_PANEL_IMAGE );
    }
    
    public GradientPanel(Icon2 myColorSource) {
    	this( null, myColorSource);
    }
    
    public GradientPanel() {
        this( (Component)null );
    }
    
    /**
     * The public constructors meet here. Content passed in without an icon gets
     * ImageCatalog.DEFAULT_PANEL_IMAGE.
     */
    private GradientPanel(Component component, Icon2 myColorSource) {
    	super(component);
    	if (component != null) {
    	        setOpaqueRecursive(component);
    	}
    	colorSource = myColorSource;
        setOpaque(false);
    }

    /**
     * Paint the gradient background with the image in the lower right corner.
     */
    protected void paintBackground( Graphics graphics ) {

        Rectangle bounds = getVisibleRect();

        // The cache is safe to keep because colorSource is final.
        if( cachedImage == null )
            cachedImage = colorSource.getImage();

        int px = 0;
        int py = 0;
        int imageWidth = cachedImage.getWidth( this ) + 20;
        int imageHeight = cachedImage.getHeight( this ) + 20;
        // Offsets keep a 20-pixel margin from the right and bottom. For a 300x200 visible area and
        // a 64x32 image, the image is drawn at (216,148). If the image plus margin is too wide or
        // tall, that coordinate becomes 0.
        int w = imageWidth >= bounds.width ? 0 : bounds.width - imageWidth;
        int h = imageHeight >= bounds.height ? 0 : bounds.height - imageHeight;


        // Runs from top to bottom over the visible height, with the begin color at y=0.
        GradientPaint gradPaint = new GradientPaint( 0, 0, getGradientBegin(), 0, bounds.height, getGradientEnd() );

        Graphics2D g2d = (Graphics2D)graphics;
        g2d.setPaint( gradPaint );
        g2d.fillRect( 0 ,0 , bounds.width, bounds.height );

        graphics.drawImage( cachedImage, w, h, this );

    }
    
    /**
     * Run this after adding children, so that new content is made non-opaque too.
     */
    public void refreshOpacity() {
        setOpaqueRecursive(this);
    }

    @Override
    public void paintComponent( Graphics g ) {
        paintBackground( g );
    }

}
