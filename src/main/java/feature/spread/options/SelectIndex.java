package feature.spread.options;

/**
 * Selects one index in each field of the visited filter.
 */
class SelectIndex implements FilterVisitor {
    private final int index;

    SelectIndex(int index) {
        this.index = index;
    }

    public void accept(FilterCombo filter, boolean first) {
        for (int i = 0; i < filter.filterCount(); i++) {
            // The same index goes to every field's list, so fields are matched by position, not by
            // value.
            filter.getFilter(i).getList().setSelectedIndex(index);
        }
    }
}
