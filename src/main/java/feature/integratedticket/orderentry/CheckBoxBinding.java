package feature.integratedticket.orderentry;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

/**
 * Binding of a check box: whether it is ticked is the value.
 */
class CheckBoxBinding extends SymbolAddPanel implements ItemListener {
    private final JCheckBox box;

    /** The access argument is not used. */
    CheckBoxBinding(JCheckBox box, Object access) {
        super(box);
        this.box = box;
        box.addItemListener(this);
    }

    Object getValue() {
        return Boolean.valueOf(box.isSelected());
    }

    void applyValue(Object value) {
        // Anything but Boolean.TRUE, null included, clears the box.
        box.setSelected(Boolean.TRUE.equals(value));
    }

    public void itemStateChanged(ItemEvent e) {
        // Ticking and unticking both count as a change.
        changed();
    }
}
