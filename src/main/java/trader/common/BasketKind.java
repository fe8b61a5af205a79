package trader.common;

import javax.swing.JCheckBox;

/** Keeps at least one of two check boxes selected: clearing one selects the other. */
public class BasketKind {
    private final JCheckBox first;
    private final JCheckBox second;

    public BasketKind(JCheckBox first, JCheckBox second) {
        this.first = first;
        this.second = second;
        // Each box gets a listener holding itself first and then the box to select when it is
        // cleared.
        first.addActionListener(new MutualCheckListener(this, first, second));
        // The listeners are added here, so the rule holds from creation; both boxes must be
        // non-null.
        second.addActionListener(new CheckBoxSelector(this, second, first));
    }

    public JCheckBox getFirst() {
        return first;
    }

    public JCheckBox getSecond() {
        return second;
    }
}
