package elrelin;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Hands the keys pressed in a definition table to the table (Enter confirms, Escape closes).
 */
class KeyHandler extends KeyAdapter {
    final SecurityDefinitionTable table;

    KeyHandler(SecurityDefinitionTable table) {
        this.table = table;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        // Every key goes on; the table decides which keys act.
        SecurityDefinitionTable.forwardKeyEvent(table, e);
    }
}
