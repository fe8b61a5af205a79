/*
 * Refreshes one entry of a rebuilt fix filter: it keeps the single value the old filter held for
 * the same id, and otherwise falls back to the first value of the context field with that id.
 */
package feature.spread.options;

import jalrorio.ComboContext;

import elrelin.FieldInfo;

class FilterValueUpdater implements ValueUpdater{

    final XmlFilter xmlFilter;
    final ComboContext context;
    final FilterGroup group;

    FilterValueUpdater(FilterGroup group, XmlFilter xmlFilter, ComboContext context) {
        this.group = group;
        this.xmlFilter = xmlFilter;
        this.context = context;
    }

    /**
     * Values are cleared first. An old ["Mar"] is kept; an old ["Mar","Jun"] or no old entry falls
     * back to the field; with no field the entry stays empty.
     */
    public void update(FilterValue value) {
        FilterValue filterVal;
        boolean _flag2;
        _flag2 = XmlFilter.stopFlag;
        filterVal = xmlFilter.findValue(value.getId());
        value.getValues().clear();
        if(_flag2 || filterVal != null) {
            int size = filterVal.getValues().size();
            if(!_flag2 && size == 1) {
                value.getValues().addAll(filterVal.getValues());
                return;
            }
        }
        FieldInfo field = context.getFields().findById(value.getId());
        if(field == null)
            return;
        // Assumes the field's value list is not empty, since get(0) throws otherwise.
        String commonValue = String.valueOf(field.getValueList().get(0));
        value.getValues().add(commonValue);
    }


}
