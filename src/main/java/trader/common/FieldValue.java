package trader.common;

import ji18n.Language;
import veldaren.plaf.BorderSettings;
import veldaren.plaf.SmartLineBorder;

/** A line border with the language text of a key as its label. */
class FieldValue extends SmartLineBorder {
    FieldValue(String key) {
        this(key, BorderSettings.DEFAULT);
    }

    FieldValue(String key, BorderSettings style) {
        // The label is looked up once here; a later language change is not picked up.
        super(Language.get(key), style);
    }
}
