package feature.integratedticket.orderentry;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Binding of an order component's label: greys the label, and the group that holds it, while
 * entry is not allowed.
 */
class QuoteRequest {
    private final JLabel label;
    private final JComponent group;

    /** The access argument is not used; group may be null. */
    QuoteRequest(JLabel label, JComponent group, Object access) {
        this.label = label;
        this.group = group;
    }

    static void updateEnabled(QuoteRequest binding, boolean enabled) {
        binding.label.setEnabled(enabled);
        // Without a group only the label is greyed; the access argument, never stored, affects
        // neither.
        if (binding.group != null) {
            binding.group.setEnabled(enabled);
        }
    }
}
