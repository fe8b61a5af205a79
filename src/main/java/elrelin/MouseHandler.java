package elrelin;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A double click on a definition confirms the table's dialog with it.
 */
class MouseHandler extends MouseAdapter {
    final SecurityDefinitionTable table;

    MouseHandler(SecurityDefinitionTable table) {
        this.table = table;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2 && table.getSelectedDefinitions().size() > 0) {
            // Only reached with at least one definition selected, so onOk never runs on an empty
            // selection.
            SecurityDefinitionTable.getController(table).onOk();
        }
    }
}
