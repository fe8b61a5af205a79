/*
 * Refreshes open frames when the lookAndFeel property changes to a BladeLookAndFeel instance. It
 * walks every frame from Frame.getFrames and asks each theme-aware root pane UI to update its
 * theme.
 */
package veldaren.plaf;

import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.RootPaneContainer;
import javax.swing.plaf.RootPaneUI;

public class LookAndFeelListener implements PropertyChangeListener {

	public void propertyChange(PropertyChangeEvent evt ) {

		boolean found =  "lookAndFeel".equals(evt.getPropertyName());

		if(found){
			found = evt.getNewValue() instanceof BladeLookAndFeel;
		}
		if ( found ){
			Frame[] frames = Frame.getFrames();

			for ( int i = 0; i < frames.length; i++ )	{
				// Only frames that are RootPaneContainers have a root pane whose UI can be
				// reached.
				if ( frames[i] instanceof RootPaneContainer ){
					RootPaneUI ui = ((RootPaneContainer) frames[i]).getRootPane().getUI();
					if ( ui instanceof ThemeAwareUI ){
						((ThemeAwareUI) ui).updateTheme();
					}

				}
			}
		}
	}
}
