package trader.order.entry;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import jutils.NumberField;

/**
 * A size field with a choice of usual forex sizes beside it; picking one puts it in the field,
 * where it can still be typed over ("1.5M").
 */
public class SizeSelector extends JPanel {
    private static final long serialVersionUID = 1L;

    /**
     * The empty first choice lets the box show no preset without changing the field.
     */
    private static final String[] SIZES = { "", "10K", "100K", "1M", "5M", "10M" };

    private final NumberField field;
    private final JComboBox<String> presets = new JComboBox<String>(SIZES);

    public SizeSelector(NumberField field) {
        // Two pixels between the field and the box, and no gap above or below.
        super(new FlowLayout(FlowLayout.LEFT, 2, 0));
        this.field = field;
        setOpaque(false);
        add(field);
        add(presets);
        presets.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Object size = presets.getSelectedItem();
                // A null or empty choice leaves the field alone, so a typed size is kept.
                if (size != null && size.toString().length() > 0) {
                    SizeSelector.this.field.setText(size.toString());
                }
            }
        });
    }

    public NumberField getField() {
        return field;
    }
}
