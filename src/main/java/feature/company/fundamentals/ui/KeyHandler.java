/*
 * Maps typed keys on the section list to owner actions: character 127 (Delete) removes the
 * selection, and character 10 (Enter) starts editing.
 */
package feature.company.fundamentals.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyHandler extends KeyAdapter {
    final SectionListPanel owner;

    KeyHandler(SectionListPanel owner) {
        this.owner = owner;
    }

    @Override
    public void keyTyped(KeyEvent ke) {
        if (ke.getKeyChar() == 127)
            owner.onDeleteSelected();
        if (ke.getKeyChar() == 10)
            owner.onEdit();
    }
}
