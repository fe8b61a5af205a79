/*
 * Saves the selected row indices of each field of a FilterCombo and later puts them back by
 * position.
 */
package feature.spread.options;

import java.util.ArrayList;

import jalrorio.ComboField;

public class SelectionSnapshot {

    /**
     * One int array per field, in field order.
     */
    private final ArrayList selectedIndices;
    final FilterCombo filter;

    public SelectionSnapshot(FilterCombo filtercombo) {
        filter = filtercombo;
        selectedIndices = new ArrayList();
        int i = 0;
        while(i < filtercombo.filterCount()) {
            recordSelection(filtercombo.getFilter(i));
            i++;
            if(XmlFilter.stopFlag) break;
        }
    }

    /**
     * Array i goes to field i, so the fields must match the ones recorded; a field beyond the
     * recorded count throws.
     */
    public void applySelections() {
        int i = 0;
        while(i < filter.filterCount()) {
            restoreSelection(filter.getFilter(i), i);
            i++;
            if(XmlFilter.stopFlag) break;
        }
    }

    private void recordSelection(ComboField field) {
        int rows[] = field.getList().getSelectedIndices();
        selectedIndices.add(rows);
    }

    private void restoreSelection(ComboField field, int i) {
        int rows[] = (int[])selectedIndices.get(i);
        field.getList().setSelectedIndices(rows);
    }
}
