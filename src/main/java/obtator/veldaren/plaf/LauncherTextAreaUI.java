/*
 * Text-area delegate, created fresh for each component, that attaches the shared FocusEffects
 * focus listener. Before each paint it resets the foreground the look-and-feel owns, based on
 * whether the area is editable. It chooses the background in order: an application-set colour
 * first, then disabled, editable and read-only cases.
 */
package obtator.veldaren.plaf;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTextAreaUI;
import javax.swing.text.JTextComponent;

import mivalia.DontObfuscate;
import obtator.veldaren.effect.FocusEffects;

public class LauncherTextAreaUI extends BasicTextAreaUI implements DontObfuscate {

	
    /**
     * Creates a UI for a JTextArea
     */
    public static ComponentUI createUI(JComponent ta) {
        return new LauncherTextAreaUI();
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

    	// Only a foreground that is still a ColorUIResource is replaced, so a colour set by the
    	// application is kept. The read-only colour is wrapped as a ColorUIResource, so later
    	// updates can still swap it back.
    	if( textField.getForeground() instanceof ColorUIResource )
    	   		textField.setForeground( textField.isEditable() ? 
    	   			UIManager.getColor("TextArea.foreground") : new ColorUIResource(DefaultTheme.colors().getForeground()) );
        super.update(g, c);
    }
    
   /* (non-Javadoc)
    * @see javax.swing.plaf.basic.BasicTextUI#paintBackground(java.awt.Graphics)
    */
    @Override
   protected void paintBackground(Graphics g) {   	
       
	   JTextComponent c = getComponent();
	   // A background that is not a ColorUIResource was set explicitly and wins over the
	   // state-based colours below.
	   if( (c.getBackground() instanceof ColorUIResource) == false )
	   {
		   g.setColor( c.getBackground() );
		   g.fillRect(0,0,c.getWidth(),c.getHeight());
	   }
    	else if(c.isEnabled() == false) {
    		g.setColor( DefaultTheme.colors().getDarkest() );
    		g.fillRect(0,0,c.getWidth(),c.getHeight());
    	}
        else if(c.isEditable() == true) {
        	g.setColor( c.getBackground() );
            g.fillRect(0,0,c.getWidth(),c.getHeight());
        }
        else {
        	// A read-only area takes its parent's background, so it blends into its container.
        	g.setColor( c.getParent().getBackground()  );
        	g.fillRect(0,0,c.getWidth(),c.getHeight());
        }
   }
	    
    
    
}
