package feature.spread.options;

import java.util.List;

import jalrorio.ComboContext;
import jalrorio.ComboField;

import elrelin.FieldInfo;

/**
 * Puts each stored field of a filter back into the combo: the context's field of that id gets
 * the stored selection and is added to the combo.
 */
class ComboBinding implements XmlFilter.ValueVisitor {
    private final ComboContext context;
    private final FilterCombo combo;

    ComboBinding(ComboContext context, FilterCombo combo) {
        this.context = context;
        this.combo = combo;
    }

    public void visit(int fieldId, List<String> values) {
        FieldInfo field = context.getFields().findById(fieldId);
        // Ids naming no field, or a field that is not a combo field, are skipped without error.
        if (field instanceof ComboField) {
            // The stored selection is set before the field joins the combo.
            XmlFilter.select((ComboField) field, values);
            combo.addFilter((ComboField) field);
        }
    }
}
