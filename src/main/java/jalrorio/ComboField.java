package jalrorio;

import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;

import elrelin.ColumnIdEnum;
import elrelin.FieldInfo;

/**
 * A field of the combo search shown as a list; its selected values are the values a record must
 * hold to match.
 */
public class ComboField extends FieldInfo implements MarkerFilter, SelectionContext {
    /**
     * Values are looked up in this model by equals, so a value equal to one already offered is not
     * added again.
     */
    private final DefaultListModel listModel = new DefaultListModel();
    private final JList list = new JList(listModel);

    public ComboField(ColumnIdEnum id, String title) {
        super(id, title);
    }

    public JList getList() {
        return list;
    }

    /** Adds a value the field offers, once. */
    public void addValue(Object value) {
        if (!listModel.contains(value)) {
            listModel.addElement(value);
        }
    }

    public void beginUpdate() {
        // The selection is cleared before the values, so the list stays empty with nothing
        // selected until values are added and endUpdate is called.
        list.clearSelection();
        listModel.clear();
    }

    public void endUpdate() {
        list.revalidate();
        list.repaint();
    }

    public void setRow(Object[] values) {
        // A row's values replace the earlier selection. Values the field does not offer are
        // skipped.
        list.clearSelection();
        for (Object value : values) {
            int index = listModel.indexOf(value);
            if (index >= 0) {
                list.addSelectionInterval(index, index);
            }
        }
    }

    /** The values the field offers, in their order. */
    @Override
    public List<Object> getValueList() {
        return java.util.Collections.list(listModel.elements());
    }

    /** The selected values; none selected means every value matches. */
    public List getSelectedValues() {
        return list.getSelectedValuesList();
    }

    /** The selected values, as an array. */
    @Override
    public Object[] getValueArray() {
        return getSelectedValues().toArray();
    }

    /** The first selected value, or null when none is selected. */
    public Object getValue() {
        List selected = getSelectedValues();
        return selected.isEmpty() ? null : selected.get(0);
    }

    public boolean matches(Object value) {
        List selected = getSelectedValues();
        // With nothing selected every value matches, null included.
        return selected.isEmpty() || selected.contains(value);
    }

    /** The selected values joined by commas. */
    public String getSelectionText() {
        StringBuilder sb = new StringBuilder();
        for (Object value : getSelectedValues()) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(value);
        }
        return sb.toString();
    }

    /** The field as one filter entry: id, title and selected values. */
    public String toXml() {
        // Example: column id 5, title Side and Buy, Sell selected give "5:Side:Buy,Sell".
        return getId().colId() + ":" + getTitle() + ":" + getSelectionText();
    }
}
