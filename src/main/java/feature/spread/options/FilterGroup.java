/*
 * Keeps an ordered list of filter items, each placed on a pivot axis by its marker, and applies
 * them to an OptionFilters. applyFilters empties the horizontal, vertical and fix XmlFilters and
 * calls applyTo on each item. It then refreshes the new fix values from the old ones with
 * FilterValueUpdater and appends the old horizontal and vertical entries after the new ones. The
 * marker checks validate a layout: hasRequiredMarkers demands a vertical item and rejects unmarked
 * items that cannot be skipped, while hasDuplicateMarker reports a repeated horizontal or vertical
 * item.
 */
package feature.spread.options;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import jalrorio.ComboContext;

import trader.common.ValidationException;
import trader.common.tag.Tags;
import trader.common.ui.SelectionListener;

public class FilterGroup {

    /**
     * FilterItem entries in insertion order; getItem casts, so only FilterItem objects belong
     * here.
     */
    private final ArrayList items = new ArrayList();

    public void addItem(FilterItem fieldInfo){
        this.items.add(fieldInfo);
    }

    public FilterItem getItem(int i) {
        return (FilterItem) this.items.get(i);
    }

    public int size() {
        return this.items.size();
    }

    /**
     * Registers the listener on each item together with the filters the item works on.
     */
    public void attachListener(SelectionListener itemListener, OptionFilters filters) {
        int i = 0;
        while(i < size()) {
            getItem(i).register(itemListener,filters);
            i++;
            if(XmlFilter.stopFlag) break;
        }
    }

    /**
     * The three XmlFilters are copied before they are cleared because the items rebuild them. Fix
     * values are then bound from the copy, and the old horizontal and vertical entries are
     * appended after the ones the items added.
     */
    public void applyFilters(ComboContext MainBiz, OptionFilters xmlFilters) throws ValidationException {
        boolean EltSearcHXml;
        XmlFilter fixXml;
        EltSearcHXml = XmlFilter.stopFlag;
        XmlFilter hori = xmlFilters.getHorizontalFilterXml().copy();
        XmlFilter veri = xmlFilters.getVerticalFilterXml().copy();
        fixXml = xmlFilters.getFixFilterXml().copy();
        xmlFilters.getHorizontalFilterXml().clear();
        xmlFilters.getVerticalFilterXml().clear();
        xmlFilters.getFixFilterXml().clear();
        int i = 0;
        while(i < size()) {
            getItem(i).applyTo(xmlFilters);
            i++;
            if(EltSearcHXml) return;
        }
        // The new fix filter keeps only entries the items wrote, each taking its value from the
        // matching old entry or from the field's first value.
        bindXmlFilters(MainBiz, xmlFilters.getFixFilterXml(), fixXml);
        xmlFilters.getHorizontalFilterXml().addAll(hori);
        xmlFilters.getVerticalFilterXml().addAll(veri);
    }

    /**
     * Visits each value of xmlFilter and refreshes it by id from xmlFilter2, with Optmodel as the
     * fallback source.
     */
    private void bindXmlFilters(ComboContext Optmodel, XmlFilter xmlFilter, XmlFilter xmlFilter2) {
        FilterValueUpdater updater = new FilterValueUpdater(this, xmlFilter2, Optmodel);
        xmlFilter.forEachValue(updater);
    }

    public void addListener(ActionListener listener) {
        int i = 0;
        while(i < size()) {
            getItem(i).addActionListener( listener );
            i++;
            if(XmlFilter.stopFlag) break;
        }
    }

    private void removeListenerFrom(ActionListener listener) {
        int i = 0;
        while(i < size()) {
            getItem(i).removeActionListener( listener );
            i++;
            if(XmlFilter.stopFlag) break;
        }
    }

    /**
     * Detaches the listener from each item and then drops all items, so the group is empty
     * afterwards.
     */
    public void clearListeners(ActionListener listener) {
        removeListenerFrom(listener);
        items.clear();
    }

    /**
     * Throws FIELD_NOT_ASSIGNED for an unmarked item that cannot be skipped, then MARKER_MISSING
     * if no item is vertical, and returns whether any item is fixed. E.g. horizontal, vertical and
     * a skippable unmarked item return false, while a group holding only a horizontal item throws.
     */
    public boolean hasRequiredMarkers() throws ValidationException {
        boolean flag = XmlFilter.stopFlag;
        Set marks = new HashSet();
        for(int i = 0; i < size(); i++) {
            FilterItem field = getItem(i);
            PivotMarker marker = field.getPivotMarker();
            if(flag) return marks.contains(PivotMarker.FIX);
            if(!flag) {
                if(marker == null) {
                    boolean skipSize = field.canSkip();
                    if(!flag) {
                        if(!skipSize)
                            throw new ValidationException(Tags.FIELD_NOT_ASSIGNED.format(new String[] {
                                    field.getName()
                            }), field.getComponent());
                        // A skipped item adds null to the set, which none of the checks look for.
                        marks.add(marker);
                    }
                } else {
                    marks.add(marker);
                }
            }
        }

        requireMarker(marks, PivotMarker.VERTICAL);
        return marks.contains(PivotMarker.FIX);
    }

    private void requireMarker(Set m, PivotMarker marker) throws ValidationException {
        if(!m.contains(marker))
            throw new ValidationException(Tags.MARKER_MISSING.format(new String[] {
                    marker.getLabel()
            }));
        else
            return;
    }

    /**
     * True at the first fixed item.
     */
    public boolean hasFixMarker() {
        int i = 0;
        while(i < size()) {
            FilterItem field = getItem(i);
            PivotMarker marker = field.getPivotMarker();
            if(marker == PivotMarker.FIX) return true;
            i++;
            if(XmlFilter.stopFlag) break;
        }
        return false;
    }

    /**
     * Values of the fixed items, in item order.
     */
    public ArrayList collectMarked() {
        ArrayList result = new ArrayList();
        int i = 0;
        while(i < size()) {
            FilterItem field = getItem(i);
            PivotMarker marker = field.getPivotMarker();
            if(marker == PivotMarker.FIX)
                result.add(getItem(i).getValue());
            i++;
            if(XmlFilter.stopFlag) break;
        }
        return result;
    }

    /**
     * True once a second horizontal or a second vertical item is seen, while any number of fixed
     * items is allowed; e.g. H, V, H returns true at the third item.
     */
    public boolean hasDuplicateMarker() {
        boolean flag = XmlFilter.stopFlag;
        boolean markerDFound = false;
        boolean markerEFound = false;
        int i = 0;
        while(i < size()) {
            FilterItem field = getItem(i);
            PivotMarker marker = field.getPivotMarker();
            if((marker == PivotMarker.HORIZONTAL) && !flag) {
                if(markerDFound)
                    return true;
                markerDFound = true;
            }
            if((marker == PivotMarker.VERTICAL) && !flag) {
                if(markerEFound)
                    return true;
                markerEFound = true;
            }
            i++;
            if(flag) break;
        }
        return false;
    }
}
