package elrelin;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Hands a click on a definition table's header to the table, which tells its dialog the column.
 */
class HeaderMouseHandler extends MouseAdapter {
    final SecurityDefinitionTable table;

    HeaderMouseHandler(SecurityDefinitionTable table) {
        this.table = table;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Every click goes on to the table, whatever its button or count.
        SecurityDefinitionTable.forwardMouseEvent(table, e);
    }
}
