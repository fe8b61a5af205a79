package veldaren.massedit;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import trader.order.OrderTemplate;

/**
 * Base of the mass-edit editors: a grid of labelled fields, each written into the template as the
 * user edits it; an empty field leaves the value of the orders unchanged.
 */
abstract class TemplateFieldEditor extends JPanel {
    private OrderTemplate template;
    /**
     * True while load fills the fields, so the change events they fire do not store half-loaded
     * values back into the template.
     */
    private boolean loading;

    TemplateFieldEditor(OrderTemplate template) {
        // Two columns: each label, then its field.
        super(new GridLayout(0, 2, 4, 2));
        this.template = template;
    }

    OrderTemplate getTemplate() {
        return template;
    }

    /** Edits the template given: its values are shown in the fields. */
    public void setOrder(OrderTemplate template) {
        this.template = template;
        loading = true;
        try {
            load(template);
        } finally {
            loading = false;
        }
    }

    /** Shows the values of the template; empty fields for a null one. */
    protected abstract void load(OrderTemplate template);

    /** Writes the fields into the template. */
    protected abstract void store(OrderTemplate template);

    /** The values set, "name=value" apart by ", ". */
    public abstract String getDescription();

    protected void addField(String label, JComponent field) {
        add(new JLabel(label));
        add(field);
    }

    protected JTextField textField() {
        JTextField field = new JTextField(8);
        field.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) { changed(); }
            public void removeUpdate(DocumentEvent e) { changed(); }
            public void changedUpdate(DocumentEvent e) { changed(); }
        });
        return field;
    }

    protected JComboBox choiceField(String[] choices) {
        String[] items = new String[choices.length + 1];
        // The empty first item means no value, and choice reads it as null.
        items[0] = "";
        System.arraycopy(choices, 0, items, 1, choices.length);
        JComboBox combo = new JComboBox(items);
        combo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) { changed(); }
        });
        return combo;
    }

    private void changed() {
        // Without a template there is nothing to write into.
        if (!loading && template != null) {
            store(template);
        }
    }

    static String text(JTextField field) {
        // Text made only of whitespace counts as empty.
        String s = field.getText().trim();
        return s.length() == 0 ? null : s;
    }

    static String choice(JComboBox combo) {
        Object o = combo.getSelectedItem();
        return o == null || o.toString().length() == 0 ? null : o.toString();
    }

    static Double number(JTextField field) {
        String s = text(field);
        if (s == null) {
            return null;
        }
        try {
            return Double.valueOf(s);
        } catch (NumberFormatException e) {
            // Text that cannot be parsed counts as blank rather than as an error.
            return null;
        }
    }

    static String show(Object value) {
        // Whole doubles print without a fraction: 5.0 shows as "5", while 12.5 stays "12.5".
        return value == null ? "" : value instanceof Double && ((Double) value).doubleValue() == Math.rint((Double) value)
                ? String.valueOf(((Double) value).longValue()) : value.toString();
    }

    static void append(StringBuilder sb, String name, Object value) {
        if (value != null) {
            // Gives "Action=BUY, Quantity=100", and null values are left out.
            sb.append(sb.length() == 0 ? "" : ", ").append(name).append('=').append(show(value));
        }
    }
}
