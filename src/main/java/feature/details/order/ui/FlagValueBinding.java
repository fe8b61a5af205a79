package feature.details.order.ui;

import norrivio.Attribute;

import feature.date.DateHolder;
import feature.details.common.DataModel;

import trader.common.TraderException;

/**
 * Binding of a date-time attribute whose field takes the date and time as text (flag 256): the
 * attribute's text is shown, and the typed text is checked and parsed by the attribute.
 */
class FlagValueBinding implements ValueBinding {

    public void loadValue(DateHolder holder, DataModel model, Attribute attribute, Object value) {
        // The attribute's text is shown instead of a date, so the passed value is not used.
        holder.getTextField().setText(model.getText(attribute));
    }

    public void saveValue(DateHolder holder, DataModel model, Attribute attribute) throws TraderException {
        // This only checks the trimmed text; saveCopy stores it.
        model.validate(attribute, holder.getInputText().trim());
    }

    public void saveCopy(DateHolder holder, DataModel model, Attribute attribute) {
        try {
            model.setValue(attribute, holder.getInputText().trim());
        } catch (TraderException e) {
            // checked in saveValue; a refused text leaves the value as it was
        }
    }
}
