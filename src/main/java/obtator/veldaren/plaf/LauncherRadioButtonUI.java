/*
 * Installs a single shared radio-button delegate that draws each button itself: it lays out the
 * icon and text, picks a state-specific icon when the button has a custom one, and draws the text.
 * It never draws a focus indicator. Focus changes are handled by a per-button handler, registered
 * with FocusEffects in installUI and cleared in uninstallUI. That handler repaints the button and,
 * for permanent focus loss, forwards the event to FocusUtils together with the button's window.
 */
package obtator.veldaren.plaf;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.FocusEvent;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.plaf.metal.MetalRadioButtonUI;
import javax.swing.text.View;

import mivalia.DontObfuscate;
import obtator.veldaren.effect.FocusEffects;

public class LauncherRadioButtonUI extends MetalRadioButtonUI implements DontObfuscate {

    /**
     * One delegate serves every radio button, so per-button state must live on the button or in
     * objects created per install, never in fields here.
     */
    private static final LauncherRadioButtonUI defaultInstance = new LauncherRadioButtonUI();

    public static ComponentUI createUI(JComponent c) {
        return defaultInstance;
    }

    @Override
 	public void installUI( JComponent c ) {
		super.installUI(c);
		// A fresh handler is created on each install. uninstallUI passes null for the same
		// component to clear it.
		FocusEffects.setListener(c, new RadioFocusHandler());
		c.addFocusListener( FocusEffects.getFocusListener() );
	}
	
	@Override
 	public void uninstallUI( JComponent c ) {
		super.uninstallUI(c);
        // Removal only detaches the listener if getFocusListener returns the same instance that
        // installUI added.
        c.removeFocusListener( FocusEffects.getFocusListener() );
		FocusEffects.setListener(c, null);
	}
    
    
    private class RadioFocusHandler extends FocusHandler {
        @Override
        public void focusLost( FocusEvent e ) {
        	// The cast assumes FocusUtils.getComponent returns the button that lost focus.
        	Component comp = FocusUtils.getComponent( e );
            AbstractButton b = (AbstractButton) comp;
    		// A temporary loss, such as another window taking focus, still repaints, but it
    		// returns before the window notification, so only a permanent loss reaches
    		// FocusUtils.fireFocusLost.
    		if( e.isTemporary() == true ) {
                paintText( b, b.getModel(), b.getVerticalAlignment(), b.getHorizontalAlignment(),b.getVerticalTextPosition(), b.getHorizontalTextPosition(), b.getMnemonic());
    			return;
    		}
        	paintText( b, b.getModel(), b.getVerticalAlignment(), b.getHorizontalAlignment(),b.getVerticalTextPosition(), b.getHorizontalTextPosition(), b.getMnemonic());
        	// A button not yet placed in a window has no ancestor, and the notification is then
        	// skipped.
        	Window w = SwingUtilities.getWindowAncestor( comp );
        	if( w != null)
               	FocusUtils.fireFocusLost( w, e, comp ); 
        }
    }
	
	/**
	 * Adds nothing to the Metal behaviour; it only delegates.
	 */
	@Override
    public void update(Graphics g, JComponent c) {
    	super.update(g, c);
	}
	
    /**
     * Left empty, so the hasFocus check at the end of paint draws nothing.
     */
    @Override
    protected void paintFocus(Graphics g, Rectangle t, Dimension d){
    	//Do not paint focus
    }
    
    
   /**
    * Because the delegate is shared, synchronizing on it makes paints of all radio buttons using
    * it run one at a time.
    */
   @Override
    public synchronized void paint(Graphics g, JComponent c) {
        AbstractButton b = (AbstractButton) c;
        ButtonModel model = b.getModel();

        Dimension size = c.getSize();
        int w = size.width;
        int h = size.height;

        Font f = c.getFont();
        g.setFont(f);
        FontMetrics fm = c.getFontMetrics(f);

        Rectangle viewRect = new Rectangle(size);
        Rectangle iconRect = new Rectangle();
        Rectangle textRect = new Rectangle();

        Insets i = c.getInsets();
        viewRect.x += i.left;
        viewRect.y += i.top;
        // viewRect.x already holds the left inset, so width shrinks by both side insets. For a
        // 100x20 button with insets left 2, right 3, top 1, bottom 1, this gives x=2, y=1, width
        // 95, height 18.
        viewRect.width -= (i.right + viewRect.x);
        viewRect.height -= (i.bottom + viewRect.y);

        Icon altIcon = b.getIcon();
        Icon selectedIcon = null;
        Icon disabledIcon = null;

        String text = b.getText();

        // The layout uses the button's own icon when set, otherwise the look-and-feel default, so
        // that icon's size decides where the text goes.
        Icon icon = (altIcon != null) ? altIcon : getDefaultIcon();

        String clippedText = SwingUtilities.layoutCompoundLabel(
            c, fm, text, icon, b.getVerticalAlignment(), b.getHorizontalAlignment(),
            b.getVerticalTextPosition(), b.getHorizontalTextPosition(), viewRect,
            iconRect, textRect, b.getIconTextGap());

        // Paint the radio button
        if(altIcon != null) {
	        // With a custom icon, state chooses the variant: disabled picks the disabled or
	        // disabled-selected icon, pressed and armed picks the pressed icon or else the
	        // selected one, and a selected rollover picks the rollover-selected icon or else the
	        // selected one.
	        if(!model.isEnabled()) {
	            if(model.isSelected()) {
	                altIcon = b.getDisabledSelectedIcon();
	            } else {
	                altIcon = b.getDisabledIcon();
	            }
	        } else if(model.isPressed() && model.isArmed()) {
	            altIcon = b.getPressedIcon();
	            if(altIcon == null) {
	                // Use selected icon
	                altIcon = b.getSelectedIcon();
	            }
	        } else if(model.isSelected()) { 
	            if(b.isRolloverEnabled() && model.isRollover()) {
	                altIcon = b.getRolloverSelectedIcon();
	                if(altIcon == null) {
	                    altIcon = b.getSelectedIcon();
	                }
	            } else {
	                altIcon = b.getSelectedIcon();
	            }
	        } else if(b.isRolloverEnabled() && model.isRollover()) {
	           	altIcon = b.getRolloverIcon();
	        }
	
	        // Any variant left null falls back to getIcon(), which is non-null on this branch, so
	        // paintIcon below always has an icon.
	        if(altIcon == null) {
	            altIcon = b.getIcon();            
	        }
	            
	        altIcon.paintIcon(c, g, iconRect.x, iconRect.y);
       
        } else {
            // Without a custom icon, the default icon is drawn whatever the model state.
            icon = getDefaultIcon();
            icon.paintIcon(c, g, iconRect.x, iconRect.y);
        }

        // Draw the Text
        if(clippedText == null)
            return;
        
        // HTML text is drawn through the View stored in this client property and bypasses the
        // colour and mnemonic handling below.
        View v = (View) c.getClientProperty(BasicHTML.propertyKey);
        if (v != null) {
            v.paint(g, textRect);
        } else {
        	int mnemonic = b.getDisplayedMnemonicIndex();

        	if( !model.isEnabled() )
        		g.setColor( getDisabledTextColor() );
        	else
        		g.setColor( b.getForeground() );
        	
        	// Text is drawn from its baseline, so the ascent is added to the top of the text
        	// rectangle.
        	SymbolAddPanel.drawText( g, clippedText, mnemonic, textRect.x, textRect.y + fm.getAscent()); 	
        }
        if(b.hasFocus() && b.isFocusPainted() && 
            textRect.width > 0 && textRect.height > 0 )
                paintFocus(g, textRect, size);
    }
   
    /** Repaints the button's text after a focus change. */
    private void paintText(AbstractButton b, ButtonModel model, int verticalAlignment, int horizontalAlignment,
            int verticalTextPosition, int horizontalTextPosition, int mnemonic) {
        // The layout arguments are not read; a full repaint redraws the button through paint.
        b.repaint();
    }

    private static class DefaultRadioIcon extends LauncherRadioButtonIcon implements DontObfuscate {
    	
    	public DefaultRadioIcon() {
    		super();
    	}
    }

    /**
     * Each call returns a new icon instance.
     */
    public static Icon createIcon() {
        return new DefaultRadioIcon();
    }

}
