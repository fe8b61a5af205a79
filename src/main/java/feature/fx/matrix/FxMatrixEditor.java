package feature.fx.matrix;

import feature.configure.ConfigValidationException;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;

import ji18n.Language;

/**
 * Edits the currencies of the FX matrix: a list of currencies that can be added, removed and moved,
 * and beside it the matrix of the pairs they make (row currency against column currency). The
 * edits reach the config on onOk; onConfigUpdated shows the config again.
 */
@SuppressWarnings("serial")
public class FxMatrixEditor extends JPanel {

    private final FxMatrixConfig config;
    private final DefaultListModel<String> currencies = new DefaultListModel<String>();
    /**
     * The list shows the model directly; every edit below goes through the model.
     */
    private final JList<String> list = new JList<String>(currencies);
    private final JTextField input = new JTextField(4);
    private final PairModel pairs = new PairModel();

    public FxMatrixEditor(FxMatrixConfig config) {
        this.config = config;
        setLayout(new BorderLayout());
        setOpaque(false);

        JPanel buttons = new JPanel();
        buttons.setOpaque(false);
        buttons.setLayout(new BoxLayout(buttons, BoxLayout.X_AXIS));
        buttons.add(input);
        buttons.add(button("Add", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addCurrency(input.getText());
            }
        }));
        buttons.add(button("Remove", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                int index = list.getSelectedIndex();
                if (index >= 0) {
                    currencies.remove(index);
                    // Any change to the currencies changes the row and column count, so the whole
                    // table structure is refired.
                    pairs.fireTableStructureChanged();
                }
            }
        }));
        buttons.add(button("Up", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                move(-1);
            }
        }));
        buttons.add(button("Down", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                move(1);
            }
        }));

        JPanel left = new JPanel(new BorderLayout());
        left.setOpaque(false);
        left.add(new JScrollPane(list), BorderLayout.CENTER);
        left.add(buttons, BorderLayout.SOUTH);
        add(left, BorderLayout.WEST);
        add(new JScrollPane(new JTable(pairs)), BorderLayout.CENTER);
        // Fills the list and the table from the config once all parts are in place.
        onConfigUpdated();
    }

    private static JButton button(String key, ActionListener listener) {
        JButton button = new JButton(Language.translate(key));
        button.addActionListener(listener);
        return button;
    }

    private void addCurrency(String text) {
        // Trimmed and upper-cased with Locale.US, so " eur" and "EUR" are one code whatever the
        // user's locale.
        String code = text.trim().toUpperCase(Locale.US);
        // Empty input and duplicates are ignored; the field is cleared either way.
        if (code.length() > 0 && !currencies.contains(code)) {
            currencies.addElement(code);
            pairs.fireTableStructureChanged();
        }
        input.setText("");
    }

    private void move(int step) {
        int index = list.getSelectedIndex();
        int target = index + step;
        // No selection, or a move past the first or last entry, does nothing.
        if (index < 0 || target < 0 || target >= currencies.size()) {
            return;
        }
        String code = currencies.remove(index);
        currencies.add(target, code);
        // The moved entry stays selected, so pressing Up or Down again keeps moving it.
        list.setSelectedIndex(target);
        pairs.fireTableStructureChanged();
    }

    /** Writes the edited currencies into the config; a code that is not three letters is refused. */
    public void onOk() throws ConfigValidationException {
        List<String> codes = new ArrayList<String>();
        for (int i = 0; i < currencies.size(); i++) {
            String code = currencies.get(i);
            // Codes are checked only here: Add accepts any non-empty text, so e.g. US1 is refused
            // now, and the throw leaves the config unchanged.
            if (!code.matches("[A-Z]{3}")) {
                throw new ConfigValidationException(this, list, Language.translate("Invalid_currency") + ": " + code);
            }
            codes.add(code);
        }
        // setCurrencies asks for a refresh only when the list or its order changed.
        config.setCurrencies(codes);
    }

    /** Shows the currencies of the config again, dropping edits not yet written. */
    public void onConfigUpdated() {
        currencies.clear();
        for (String code : config.getCurrencies()) {
            currencies.addElement(code);
        }
        pairs.fireTableStructureChanged();
    }

    /** The pairs: the row currency is the base, the column currency the quote; the diagonal is empty. */
    private class PairModel extends AbstractTableModel {

        public int getRowCount() {
            return currencies.size();
        }

        public int getColumnCount() {
            // One extra column at index 0 holds the row currency; column c shows currency c - 1.
            return currencies.size() + 1;
        }

        @Override
        public String getColumnName(int column) {
            // The header above the row labels is blank.
            return column == 0 ? "" : currencies.get(column - 1);
        }

        public Object getValueAt(int row, int column) {
            String base = currencies.get(row);
            if (column == 0) {
                return base;
            }
            String quote = currencies.get(column - 1);
            // Example: with USD and EUR, row 0, column 2 gives USD.EUR; the same currency twice
            // gives an empty cell.
            return base.equals(quote) ? "" : base + "." + quote;
        }
    }
}
