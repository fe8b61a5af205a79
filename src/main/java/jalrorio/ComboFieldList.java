package jalrorio;

import java.util.ArrayList;

import elrelin.ColumnIdEnum;
import elrelin.FieldInfo;

/**
 * The fields of a combo context, in order.
 */
public class ComboFieldList extends ArrayList {

    public void addField(FieldInfo field) {
        add(field);
    }

    /** The field with the id; null when there is none. */
    public FieldInfo findById(int id) {
        for (Object o : this) {
            // Fields without an id are skipped. When two fields share an id, the first in order is
            // returned.
            if (((FieldInfo) o).getId() != null && ((FieldInfo) o).getId().colId() == id) {
                return (FieldInfo) o;
            }
        }
        return null;
    }

    /** The field of the column; null when there is none. */
    public FieldInfo findById(ColumnIdEnum id) {
        return id == null ? null : findById(id.colId());
    }

    /** The field with the title; null when there is none. */
    public FieldInfo find(String title) {
        for (Object o : this) {
            FieldInfo field = (FieldInfo) o;
            // A null title matches no field.
            if (title != null && title.equals(field.getTitle())) {
                return field;
            }
        }
        return null;
    }
}
