package feature.combo;

import java.util.function.Consumer;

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
        // New defaults can find another contract for the same text, so the kept contract is
        // dropped and the next selection asks the callback again.
        this.selected = null;
    }

    /**
     * Hands the contract of the symbol typed on to the receiver once it is found, the same one
     * while the text stays; null while empty.
     */
    public void selectContract(final Consumer<Contract2> receiver) {
        final String text = getText();
        // The kept contract is reused only while the text is the one it was found for. A null
        // result is kept as null, so a failed lookup is asked again next time.
        if (selected != null && text.equals(selectedText)) {
            receiver.accept(selected);
            return;
        }
        callback.select(text, currency, exchange, contract -> {
            // The text captured at the request is stored, so a result is tied to the text it was
            // found for even if the field changed meanwhile.
            selectedText = text;
            selected = contract;
            receiver.accept(contract);
        });
    }

    /** A symbol the selection found no contract for is no valid value. */
    @Override
    public boolean isValidValue() {
        // Stays false until a selection has handed on a contract.
        return super.isValidValue() && selected != null;
    }

    /** The contract last handed on by {@link #selectContract}. */
    public Contract2 getContract() {
        return selected;
    }
}
