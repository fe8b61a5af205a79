/*
 * Text-field delegate, created fresh for each component, that adds the shared FocusEffects focus
 * listener on install and removes it on uninstall. Before each paint it resets a
 * look-and-feel-owned foreground.
 */
package obtator.veldaren.plaf;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalTextFieldUI;
import javax.swing.text.JTextComponent;

import mivalia.DontObfuscate;
import obtator.veldaren.effect.FocusEffects;

public class LauncherTextFieldUI extends MetalTextFieldUI implements DontObfuscate {
	
	/**
     * Creates a UI for a JTextField
     *
     * @param c the JTextField object
     * @return the UI object
     */
    public static ComponentUI createUI(JComponent c) {
        return new LauncherTextFieldUI();
    }
    
	@Override
 	public void installUI( JComponent c ) {
		super.installUI(c);
		c.addFocusListener( FocusEffects.getFocusListener() );
	}
	
	@Override
 	public void uninstallUI( JComponent c ) {
		super.uninstallUI(c);
        c.removeFocusListener( FocusEffects.getFocusListener() );
	}
	
    @Override
    public void update(Graphics g, JComponent c) {
        JTextComponent textField = (JTextComponent)c;
    	// An application-set foreground is left alone. Editable fields use the UIManager
    	// "TextField.foreground" value. Read-only fields use the theme foreground, wrapped as a
    	// ColorUIResource so it stays replaceable when editability changes.
    	if( textField.getForeground() instanceof ColorUIResource )
   	   		textField.setForeground( textField.isEditable() ? 
   	   			UIManager.getColor("TextField.foreground") : new ColorUIResource(DefaultTheme.colors().getForeground()) );
        super.update(g, c);
    }
    
    
    
}
