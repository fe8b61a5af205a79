package cybezo.settings;

import java.util.ArrayList;

import jtable.basic.ColumnList;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/**
 * The keys of the time and sales columns the user has hidden.
 */
public class ArColumnFilter extends ArrayList implements ListOfXmlables, DontObfuscate {

    public Class getElementClass() {
        // The elements are column keys, not column objects.
        return String.class;
    }

    public boolean isShown(ColumnDescription description) {
        return !contains(description.getKey());
    }

    public void setShown(ColumnDescription description, boolean shown) {
        // Removing first keeps each key in the list at most once, however often it is hidden.
        remove(description.getKey());
        if (!shown) {
            add(description.getKey());
        }
    }

    /** Puts the columns that exist and are not hidden into the model, in order. */
    public void apply(IConfigurableColumn[] columns, ColumnList model) {
        // The model is rebuilt from nothing, in the order of the columns array.
        model.clear();
        for (int i = 0; i < columns.length; i++) {
            // Null entries are skipped as well as hidden columns.
            if (columns[i] != null && isShown(columns[i].getDescription())) {
                model.add(columns[i]);
            }
        }
    }
}
