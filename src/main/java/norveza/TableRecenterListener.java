/*
 * Pauses the table model's auto-recentering while the pointer is over the watched component,
 * resuming it on exit, but only when table.safeRecenter() returns true. A click always passes to
 * the model's click handler.
 */
package norveza;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TableRecenterListener extends MouseAdapter {

    final ClickTraderTable table;

    TableRecenterListener(ClickTraderTable table) {
        this.table = table;
    }

    //   ------------- mouse listener for recenter mouseovers ------------
    @Override
    public void mouseEntered(MouseEvent e) {
        if(!table.safeRecenter()) return;
        table.model().setAutoRecenter(false);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        if(!table.safeRecenter()) return;
        table.model().setAutoRecenter(true);
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        table.model().clickHandler().handleClick();
    }
}
