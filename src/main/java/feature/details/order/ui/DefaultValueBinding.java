package feature.details.order.ui;

import norrivio.Attribute;

import feature.date.DateHolder;
import feature.details.common.DataModel;

import trader.common.TraderException;

/**
 * Binding of a date-time attribute whose value class is not known: the holder shows the value as
 * the date it is, and the typed text is checked and taken by the attribute itself.
 */
class DefaultValueBinding implements ValueBinding {

    public void loadValue(DateHolder holder, DataModel model, Attribute attribute, Object value) {
        Object shown = model.getValue(attribute);
        // The model's value comes first; the passed value is shown only when the model has none.
        holder.setDetails(shown != null ? shown : value);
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
