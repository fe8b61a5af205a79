/*
 * Turns left and right arrow presses on an ExecutionTable into its moveLeft and moveRight calls,
 * starting from the selected row.
 */
package talrenex;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ArrowKeyHandler extends KeyAdapter {
	final ExecutionTable owner;

	ArrowKeyHandler(ExecutionTable owner) {
		this.owner = owner;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		boolean flowGuard = Options.flowGuard;
		int keyCode = e.getKeyCode();
		int expected = KeyEvent.VK_LEFT;
		if (!flowGuard) {
			if (keyCode == expected) {
				// After a left move the handler returns, so a single key event never triggers both
				// moves.
				ExecutionTable.moveLeft(owner, owner.getSelectedRow(), true);
				if (!flowGuard)
					return;
			}
			keyCode = e.getKeyCode();
			expected = KeyEvent.VK_RIGHT;
		}
		if (keyCode == expected)
			ExecutionTable.moveRight(owner, owner.getSelectedRow(), true);
	}
}
