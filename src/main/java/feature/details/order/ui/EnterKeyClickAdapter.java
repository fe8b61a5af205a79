/*
 * Lets Enter or Space, typed with no modifier key held, fire the component's Connection mouse
 * listener as an action whose command is "click".
 */
package feature.details.order.ui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;

class EnterKeyClickAdapter extends KeyAdapter {
	
	final LayoutHost host;

	EnterKeyClickAdapter(LayoutHost host) {
		super();
		this.host = host;
	}

	@Override
	public void keyTyped(KeyEvent e) {
		
		if (e.getModifiers() != 0) {
			return;
		}
		
		if (e.getKeyChar() != KeyEvent.VK_ENTER && e.getKeyChar() != KeyEvent.VK_SPACE) {
			return; 
		}
		
		for (MouseListener ml : e.getComponent().getMouseListeners()) {
			if (ml instanceof Connection) {			
				((Connection) ml).actionPerformed(new ActionEvent(e.getComponent(), e.getID(), "click"));
				// Only the first matching listener fires.
				break;
			}
		}
	}
}
