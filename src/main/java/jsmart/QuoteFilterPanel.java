package jsmart;

import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import belvalio.SmartRoutingSettings;

import ji18n.Language;

import trader.common.TraderException;

/**
 * The quote filter of SMART routing: route to firm electronic quotes only, and the quote limit
 * (empty for none).
 */
public class QuoteFilterPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private final JCheckBox firmQuotesOnly = new JCheckBox(Language.get("Firm_Electronic_quotes_only"));
    private final JTextField quoteLimit = new JTextField(8);

    public QuoteFilterPanel() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        // No gaps, so the label sits right against the field.
        JPanel limitRow = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        limitRow.add(new JLabel(Language.get("Quote_limit") + " "));
        limitRow.add(quoteLimit);
        add(firmQuotesOnly);
        add(limitRow);
    }

    public void loadFrom(SmartRoutingSettings options) {
        firmQuotesOnly.setSelected(options.isFirmQuoteOnly());
        double limit = options.getNbboPriceCap();
        // MAX_VALUE means no limit and shows as an empty field, which saveTo turns back into
        // MAX_VALUE.
        quoteLimit.setText(limit == Double.MAX_VALUE ? "" : String.valueOf(limit));
    }

    /** An empty limit stands for none (Double.MAX_VALUE); a limit that is no number is refused. */
    public void saveTo(SmartRoutingSettings options) throws TraderException {
        String text = quoteLimit.getText().trim();
        double limit = Double.MAX_VALUE;
        if (text.length() > 0) {
            try {
                limit = Double.parseDouble(text);
            } catch (NumberFormatException e) {
                throw new TraderException(Language.get("Quote_limit") + ": " + text, this);
            }
        }
        // Nothing is written until the limit has parsed, so a refused limit leaves both settings
        // as they were.
        options.setFirmQuotesOnly(firmQuotesOnly.isSelected());
        options.setQuoteLimit(limit);
    }
}
