package feature.configure.data_holders;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import trader.configuration.data.ArQuoteElements;

/**
 * The quotes tab of the layout editor: the symbols of the layout's quote list, with a field to
 * add one and a button to remove the selected ones.
 */
public class TickListPanel extends JPanel {

    private final ArQuoteElements quotes;
    private final DefaultListModel<String> symbols = new DefaultListModel<String>();
    private final JList<String> list = new JList<String>(symbols);
    private final JTextField symbolField = new JTextField(10);

    public TickListPanel(ArQuoteElements quotes) {
        super(new BorderLayout(0, 4));
        this.quotes = quotes;
        setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        JButton addButton = new JButton("+");
        JButton removeButton = new JButton("-");
        ActionListener addAction = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String symbol = symbolField.getText().trim();
                if (symbol.length() > 0 && !symbols.contains(symbol)) {
                    symbols.addElement(symbol);
                }
                symbolField.setText("");
            }
        };
        addButton.addActionListener(addAction);
        symbolField.addActionListener(addAction);
        removeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                for (String symbol : list.getSelectedValuesList()) {
                    symbols.removeElement(symbol);
                }
            }
        });
        JPanel entry = new JPanel(new GridLayout(1, 3, 4, 0));
        entry.add(symbolField);
        entry.add(addButton);
        entry.add(removeButton);
        add(entry, BorderLayout.NORTH);
        add(new JScrollPane(list), BorderLayout.CENTER);
        applyData();
    }

    /** Shows the symbols of the quote list. */
    public void applyData() {
        symbols.clear();
        for (int i = 0; i < quotes.size(); i++) {
            String text = String.valueOf(quotes.getQuoteElement(i));
            if (!symbols.contains(text)) {
                symbols.addElement(text);
            }
        }
    }

    /** Makes the quote list hold the symbols shown. */
    public void scrapeData() {
        quotes.clear();
        for (int i = 0; i < symbols.size(); i++) {
            quotes.addSymbol(symbols.get(i));
        }
    }
}
