package jalrorio;

import java.util.ArrayList;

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
            if (((FieldInfo) o).getId() == id) {
                return (FieldInfo) o;
            }
        }
        return null;
    }
}
