package trader.order.entry.scale;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/**
 * The fields of the scale part of an order entry whose sizes are checked; a field refused is
 * marked with the reason as its tip.
 */
class TickFlags {
    private final List<JComponent> fields = new ArrayList<JComponent>();

    void register(JComponent[] components) {
        for (JComponent component : components) {
            // A field registered already is skipped, so each is kept once; contains compares with
            // equals.
            if (!fields.contains(component)) {
                fields.add(component);
            }
        }
    }

    /** Shows the reason at the field and on the message line. */
    static void markInvalid(ScaleMessages messages, JComponent field, String reason) {
        // The reason goes both to the field's tooltip and to the message line.
        messages.setComponentTip(field, reason);
        messages.setTip(reason);
    }
}
