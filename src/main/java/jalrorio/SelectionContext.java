package jalrorio;

import javax.swing.JList;

/**
 * A column of the combo search whose values are chosen in a list.
 */
public interface SelectionContext {

    /**
     * The list holding this column's values; its selection is the choice.
     */
    JList getList();
}
