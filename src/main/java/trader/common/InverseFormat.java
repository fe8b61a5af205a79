package trader.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.border.Border;

/** Makes a component clickable: it runs the action on a click and shows a line border under the mouse. */
class InverseFormat extends MouseAdapter {
    private final ActionListener action;
    private final Border hoverBorder;
    private final Border plainBorder;
    private final JComponent comp;

    InverseFormat(ActionListener action, Border hoverBorder, Border plainBorder, JComponent comp) {
        this.action = action;
        this.hoverBorder = hoverBorder;
        this.plainBorder = plainBorder;
        this.comp = comp;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // mouseClicked fires only when press and release fall on the same point, so a small drag
        // runs nothing. The event carries the component as source and no command string.
        action.actionPerformed(new ActionEvent(comp, ActionEvent.ACTION_PERFORMED, null));
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        // Borders are swapped whole. If the two differ in insets, the content moves on hover.
        comp.setBorder(hoverBorder);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        comp.setBorder(plainBorder);
    }
}
