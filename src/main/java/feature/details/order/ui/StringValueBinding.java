package feature.details.order.ui;

import norrivio.Attribute;

import feature.date.DateHolder;
import feature.details.common.DataModel;

import trader.common.TraderException;

/**
 * Binding of a date-time attribute kept as text: the text is shown as it is, and the typed text
 * must read as a date in the holder's format before it is stored.
 */
class StringValueBinding implements ValueBinding {

    public void loadValue(DateHolder holder, DataModel model, Attribute attribute, Object value) {
        Object text = model.getValue(attribute);
        // A null value shows as empty text rather than the word "null".
        holder.getTextField().setText(text == null ? "" : text.toString());
    }

    public void saveValue(DateHolder holder, DataModel model, Attribute attribute) throws TraderException {
        String text = holder.getInputText().trim();
        // Empty text passes this check; non-empty text must have been read as a date by the
        // holder.
        if (text.length() > 0 && holder.getValue() == null) {
            throw new TraderException("Invalid date: " + text);
        }
        // The trimmed text, even when empty, still goes through the model's own check.
        model.validate(attribute, text);
    }

    public void saveCopy(DateHolder holder, DataModel model, Attribute attribute) {
        // The trimmed text itself is stored, so empty input stores an empty string, not null.
        model.setValue(attribute, (Object) holder.getInputText().trim());
    }
}
