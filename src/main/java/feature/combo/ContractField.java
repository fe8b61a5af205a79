package feature.combo;

import trader.common.document.AsciiDocument;
import trader.common.document.DurationField;

import elrelin.Contract2;

/**
 * A field the symbol of a leg's contract is typed in; the contract is found by the selection
 * callback, in the field's currency and on its exchange.
 */
public class ContractField extends DurationField {
    private static final long serialVersionUID = 1L;

    private final ContractSelectionCallback callback;
    private String currency;
    private String exchange;
    private String selectedText;
    private Contract2 selected;

    public ContractField(ContractSelectionCallback callback) {
        super(new AsciiDocument(12, true), 10);
        this.callback = callback;
    }

    /** The currency and exchange the field's symbol is looked up in. */
    public void setDefaults(String currency, String exchange) {
        this.currency = currency;
        this.exchange = exchange;
        this.selected = null;
    }

    /** The contract of the symbol typed, the same one while the text stays; null while empty. */
    public Contract2 getContract() {
        String text = getText();
        if (selected == null || !text.equals(selectedText)) {
            selectedText = text;
            selected = callback.select(text, currency, exchange);
        }
        return selected;
    }
}
