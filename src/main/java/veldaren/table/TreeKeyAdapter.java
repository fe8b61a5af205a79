/*
 * On Enter or Space, reads the last selected path component of the edit-state tree and passes it
 * to select only if it is a selectable MenuNode. Other key characters are ignored.
 */
package veldaren.table;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key adapter that selects the current node of the tree on Enter or Space.
 */

class TreeKeyAdapter extends KeyAdapter {
	
	final EditState tree;
	
	TreeKeyAdapter(EditState tree) {
		this.tree = tree;
	}

	@Override
	public void keyTyped(KeyEvent e) {
		
		do {
			
			Object c;
			
			if (e.getKeyChar() == '\n') {
				
				c = EditState.getTree(tree).getLastSelectedPathComponent();
			
			} else if (e.getKeyChar() == ' ') {
				
				c = EditState.getTree(tree).getLastSelectedPathComponent();
				
			} else {
				break;
			}
			
			// With nothing selected the component is null, so no selection is made.
			if (c == null) {
				break;
			}
			
			final MenuNode ac = (MenuNode) c;
			
			if (ac.isSelectable()) {
				tree.select(ac);
			}
			
		} while (false);
	}
}
