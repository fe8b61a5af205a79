package feature.details.order.ui;

import norrivio.Attribute;

import feature.date.DateHolder;
import feature.details.common.DataModel;

import trader.common.TraderException;

/**
 * Moves a date-time attribute's value between the data model and a date holder, in the form the
 * attribute keeps it: loadValue shows it, saveValue stores the typed value (checking it), and
 * saveCopy stores a copy. display, validate and apply are the same steps under the names the
 * date-time field uses.
 */
interface ValueBinding {

    void loadValue(DateHolder holder, DataModel model, Attribute attribute, Object value);

    void saveValue(DateHolder holder, DataModel model, Attribute attribute) throws TraderException;

    void saveCopy(DateHolder holder, DataModel model, Attribute attribute);

    /**
     * The default methods only forward, so an implementation supplies just the three load and save
     * steps.
     */
    default void display(DateHolder holder, DataModel model, Attribute attribute, Object value) {
        loadValue(holder, model, attribute, value);
    }

    default void validate(DateHolder holder, DataModel model, Attribute attribute) throws TraderException {
        saveValue(holder, model, attribute);
    }

    /**
     * apply does no checking of its own; validate is the step that can refuse the input.
     */
    default void apply(DateHolder holder, DataModel model, Attribute attribute) {
        saveCopy(holder, model, attribute);
    }
}
