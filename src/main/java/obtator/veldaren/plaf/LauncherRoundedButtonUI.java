/*
 * Supplies one shared delegate that paints buttons as non-opaque shapes with a rounded border.
 * update paints the button itself, in order: optional opaque backdrop, a state fill with a clipped
 * gradient and optional outline, a pressed overlay and dark outline for selected buttons, and a
 * thick focus-coloured border for an enabled default button. Only then does it call paint for the
 * icon and text. A client property lets rollover be filled even when the content area is not. Text
 * whose colour is close to the background is drawn in an inverted colour.
 */
package obtator.veldaren.plaf;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.metal.MetalButtonUI;

import mivalia.DontObfuscate;
import obtator.veldaren.effect.FocusEffects;

public class LauncherRoundedButtonUI extends MetalButtonUI implements DontObfuscate {
    
    private static final String SHOW_ROLLOVER_ALWAYS_KEY = "Button.showRolloverAlways";

    /**
     * A single instance is shared by all buttons, so button-specific settings such as the rollover
     * flag are kept as client properties.
     */
    private static final LauncherRoundedButtonUI defaultInstance = new LauncherRoundedButtonUI();

    public static final int ARC_SIZE = 12;
    /**
     * The first empty border gives padding of 1 top, 9 left, 2 bottom and 9 right; all buttons
     * share one border object.
     */
    private static final Border roundedBorder = new RoundedBorder(
    		BorderFactory.createEmptyBorder(1, 9, 2, 9),
    		BorderFactory.createEmptyBorder(),
    		BorderFactory.createEmptyBorder(),
    		BorderFactory.createEmptyBorder() );

    public static ComponentUI createUI(JComponent c) {
        return defaultInstance;
    }
    
	@Override
 	public void installUI( JComponent c ) {
		super.installUI(c);
		// Non-opaque by default, so the backdrop fill in update is skipped unless the button is
		// later made opaque again.
		c.setOpaque( false );
		c.setBorder( roundedBorder );
		c.addFocusListener( FocusEffects.getFocusListener() );
	}
	
	@Override
 	public void uninstallUI( JComponent c ) {
		super.uninstallUI(c);
		c.setOpaque( true );
		// uninstallUI undoes installUI by restoring opacity and the look-and-feel's standard
		// button border.
		c.setBorder( UIManager.getBorder("Button.border") );
        c.removeFocusListener( FocusEffects.getFocusListener() );
	}
	
	
    public static void setShowRolloverAlways(JComponent button, boolean isShow) {
        button.putClientProperty(SHOW_ROLLOVER_ALWAYS_KEY, isShow);
    }

    /**
     * Anything but a stored Boolean, including an absent property, counts as false.
     */
    public static boolean isShowRolloverAlways(JComponent button) {
        Object o = button.getClientProperty(SHOW_ROLLOVER_ALWAYS_KEY);
        return (o instanceof Boolean)? ((Boolean) o).booleanValue(): false;
    }
    
    @Override
    public void update(Graphics g, JComponent c) {
        // The branches below are exclusive: a disabled button gets only the flat disabled fill,
        // and the gradient is considered only for an enabled button.
        AbstractButton b = (AbstractButton) c;
        ButtonModel model = b.getModel();
        Graphics2D g2d = (Graphics2D) g;

        // Readability of text on a similar background is handled in paintText, without
        // changing the component's foreground.
 
        if (c.isOpaque()) {
        	g.setColor( DefaultTheme.colors().getBackground() );
        	g.fillRect( 0, 0, c.getWidth(), c.getHeight() );
        }
        
        if( !c.isEnabled() ) {
        	g.setColor( DefaultTheme.colors().getDisabledBackground() );
        	SymbolAddPanel.fillRect( g, 0, 0, c.getWidth(), c.getHeight() );
        } else if( isRolloverPainted( b ) == true ) {
        	paintOutline( g2d, b);
        } else {
	        Color buttonColor = c.getBackground();
	        
	        Color pressedColor = buttonColor;
	        // On rollover the colour is shifted by 0.7 through deriveColor when dark, or scaled by
	        // 0.6 otherwise; without rollover it stays the plain background.
	        if (model.isRollover())
	        	pressedColor = isDarkColor( pressedColor )
	               ? deriveColor( pressedColor, 0.7f ) : obtator.jutils.ColorUtils.scale( pressedColor, 0.6f );
	
	        // The fill also runs on rollover when setShowRolloverAlways marked the button, even if
	        // its content area is unfilled.
	        if (b.isContentAreaFilled() ||
	               (model.isRollover() && isShowRolloverAlways(c) ) ) {
	        	g.setColor( pressedColor );
	        	SymbolAddPanel.fillRect( g, 0, 0, c.getWidth(), c.getHeight() );
	        
		        Color topColor = model.isRollover() == false
		               ? SymbolAddPanel.normalTop : SymbolAddPanel.hoverTop;
		        Color bottomColor = model.isRollover() == false
		               ? SymbolAddPanel.normalBottom : SymbolAddPanel.hoverBottom;
		        
		        Shape prevClip = g.getClip();
		        // A wide button gets a vertical gradient over its top five eighths. For 80x24 that
		        // is rows 0 to 15, while the lower 9 rows keep the flat fill. A tall or square
		        // button gets a horizontal gradient over its left five eighths.
		        if (c.getWidth() > c.getHeight()) {
		            g2d.setPaint( new GradientPaint( 0, 0, topColor, 0, c.getHeight() * 5 / 8, bottomColor ) );
		            g.clipRect( 0, 0, c.getWidth(), c.getHeight() * 5 / 8);
		        } else {
		            g2d.setPaint( new GradientPaint( 0, 0, topColor, c.getWidth() * 5 / 8, 0, bottomColor ) );
		            g.clipRect( 0, 0, c.getWidth() * 5 / 8, c.getHeight() );
		        }
		        SymbolAddPanel.fillRect( g, 0, 0, c.getWidth(), c.getHeight() );
		
		        // The saved clip must be restored, or the outline and later text would be clipped
		        // to the gradient band.
		        g.setClip( prevClip );
		        if( UIManager.getBoolean( "Button.renderButtonOutline" ) )
		        {
		        	g.setColor( DefaultTheme.colors().getOutline() );
		        	SymbolAddPanel.drawRect( g, 0, 0, c.getWidth(), c.getHeight() );
		        } 
		        else if( obtator.jutils.ColorUtils.maxChannel( c.getBackground() ) > 230 )  
		        {
		        	g.setColor( DefaultTheme.colors().getOutline() );
		        	SymbolAddPanel.drawRect( g, 0, 0, c.getWidth(), c.getHeight() );
		        }
	        }

        }
        
        if (model.isSelected()) {
            paintButtonPressed(g, b);

            // Draw outlines
        	g2d.setPaint( new GradientPaint( 0, 0, Color.DARK_GRAY, 0 , c.getHeight(), Color.GRAY ) );
            g2d.setStroke( new BasicStroke( 2.0f ) );
        	SymbolAddPanel.drawRect( g, 0, 0, c.getWidth(), c.getHeight() );
        	
        }

        
        // Non-JButton, non-default or disabled buttons go straight to the icon and text pass. Only
        // an enabled default button reaches the border below.
        if (b instanceof JButton == false  || ((JButton)b).isDefaultButton() == false || !c.isEnabled() ) {
            paint(g, c);
            return;
        }        
        
        // Make a pretty border if this is the default button
        if (c.isEnabled()) {
            g.setColor( DefaultTheme.colors().getFocus() );
	        g2d.setStroke(new BasicStroke(3));
	        // The 3-pixel stroke is inset by one pixel on each side, so the whole border stays
	        // inside the button.
	        SymbolAddPanel.drawRect( g, 1, 1, c.getWidth() - 2, c.getHeight() - 2);
        }
        paint(g, c);
    }

    private boolean isRolloverPainted( AbstractButton b ) {
    	return false;
    }
    
    /**
     * Checks if color is dark.
     *
     * @param color a <code>Color</code> to check.
     * @return <code>true</code> if color is dark, <code>false </code>otherwise.
     */
    protected boolean isDarkColor(Color color) {
        // A colour counts as dark only when all three channels are below 128: (40, 60, 90) is
        // dark, while (100, 100, 200) is not, because blue reaches 128.
        int threshold = 128; 
        if (color.getRed() >= threshold || 
            color.getGreen() >= threshold || 
            color.getBlue() >= threshold) {
            return false;
        }
        return true;
    }
    /**
     * Paints the focus.
     *
     * @param g       a <code>Graphics</code> used for painting.
     * @param b       an <code>AbstractButton</code> to paint.
     * @param viewRect a view rectangle.
     * @param textRect a text rectangle.
     * @param iconRect an icon rectangle.
     */
    @Override
    protected void paintFocus(Graphics g, AbstractButton b, Rectangle viewRect,
                              Rectangle textRect, Rectangle iconRect) {
    }

    @Override
    protected void paintText(Graphics g, JComponent c, Rectangle textRect, String text) {
        AbstractButton b = (AbstractButton) c;
        // Keep the text readable when foreground and background are too similar.
        if (!b.getModel().isEnabled()
                || !obtator.jutils.ColorUtils.isSimilar( c.getForeground(), c.getBackground() )) {
            super.paintText(g, c, textRect, text);
            return;
        }
        FontMetrics fm = c.getFontMetrics( c.getFont() );
        // Only this Graphics colour is inverted; the button's foreground property is left
        // unchanged.
        g.setColor( obtator.jutils.ColorUtils.invert( c.getForeground() ) );
        BasicGraphicsUtils.drawStringUnderlineCharAt( c, (Graphics2D) g, text, b.getDisplayedMnemonicIndex(),
                textRect.x, textRect.y + fm.getAscent() );
    }
    
    /**
     * Paints background for pressed state.
     *
     * @param g a <code>Graphics</code> to paint to.
     * @param b an <code>AbstractButton</code> to paint.
     */
    @Override
    protected void paintButtonPressed(Graphics g, AbstractButton b) {
        // Buttons without a filled content area get no pressed background, and so no
        // default-button border either.
        if (b.isContentAreaFilled()) {
            Color pressedColor = b.getBackground();
            // A pressed fill is shifted less than the rollover fill in update: 0.9 instead of 0.6
            // for light colours.
            pressedColor =
                isDarkColor(pressedColor) ? 
                deriveColor( pressedColor, 0.7f ) :
                obtator.jutils.ColorUtils.scale( pressedColor, 0.9f );            
            g.setColor( pressedColor );
            SymbolAddPanel.fillRect( g, 0, 0, b.getWidth(), b.getHeight() );
            
	        boolean isDefault = (b instanceof JButton && ((JButton)b).isDefaultButton());
	        if (isDefault) {
	            g.setColor( DefaultTheme.colors().getFocus() );
		        ((Graphics2D)g).setStroke(new BasicStroke(3));
		        SymbolAddPanel.drawRect( g, 1, 1, b.getWidth() - 2, b.getHeight() - 2);
	        }
        }
    }
    
    /**
     * Paints background and outline border of the button.
     *
     * @param g2d         a Graphics context.
     * @param b           a Button to render.
     * @see AbstractButton#getModel
     */
  protected void paintOutline(Graphics2D g2d, AbstractButton b) {
	  if( b.isContentAreaFilled() == false ) 
		  return;
      // Drawing on a copy keeps the paint and stroke changes from reaching the caller's Graphics;
      // the copy is disposed at the end.
      g2d = (Graphics2D)g2d.create();                  
      int w = b.getWidth();
      int h = b.getHeight();

      if(b.getModel().isRollover()) {
          g2d.setColor( DefaultTheme.colors().getLighter() );

      } else {
          g2d.setPaint(new GradientPaint(0, 0, DefaultTheme.colors().getDarkest(), 
              0, h, DefaultTheme.colors().getLighter()));
      }
      
      // The fill is one pixel short in each direction, and the black 1-pixel outline is then drawn
      // at the full width and height.
      SymbolAddPanel.fillRect( g2d, 0, 0, w - 1, h - 1);
      g2d.setColor( Color.BLACK );
      g2d.setStroke(new BasicStroke(1));
     SymbolAddPanel.drawRect( g2d, 0, 0, w, h );
      g2d.dispose();
  } 
  
  private Color deriveColor( Color c, float fraction ) {
  	// The colour is inverted, scaled and inverted back, so the fraction is applied to the inverted
  	// channels rather than the original ones.
  	return obtator.jutils.ColorUtils.invert( obtator.jutils.ColorUtils.scale( obtator.jutils.ColorUtils.invert( c ), fraction ) );
  }

}
