/*
 * Turns the value combinations found in search records into an ordered set with no duplicates,
 * then replays them one at a time as selections in a row of combo fields. buildUniques must run
 * first. It reads each record's selections through the shared ComboContext and stores them in a
 * TreeSet sorted by ValueComparator. forEachCombination, countCombinations and forEachMatch then
 * walk that set, pushing a combination into the field lists before calling a visitor or predicate.
 * The current selection can also be saved with snapshot, described as text, or exported as a
 * context or XmlFilter.
 */
package feature.spread.options;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import jalrorio.ComboContext;
import jalrorio.ComboField;
import jalrorio.SearchContext;

import elrelin.FieldInfo;
import elrelin.MatchContext;
import elrelin.SecurityRecord;

import jutils.StringUtils;

import trader.common.tag.Tags;

/**
 * Groups the filter fields placed under one pivot marker; the field list itself lives in the
 * ComboContext, not in this object.
 */
public class FilterCombo {

    /**
     * Owns the field list that getItems returns and supplies getSelections for each record.
     */
    private final ComboContext model;

    private final PivotMarker marker;

    /**
     * Null until buildUniques runs; each entry is an ArrayList whose element i is selected in
     * field i.
     */
    private TreeSet uniques;

    public PivotMarker getPivotMarker() {
        return marker;
    }

    /**
     * Throws IndexOutOfBoundsException when i is not below filterCount.
     */
    public ComboField getFilter(int i) {
        return (ComboField) getItems().get(i);
    }

    public void addFilter(ComboField field) {
        getItems().add(field);
    }

    public int filterCount() {
        return getItems().size();
    }

    public void clearFilters() {
        getItems().clear();
    }

    private ArrayList getItems() {
        return this.model.getFields();
    }

    public FilterCombo(PivotMarker mark) {
        model = new ComboContext();
        marker = mark;
    }

    /**
     * Walks the unique set once with a CombinationCounter and returns its count; as a side effect
     * the fields are left showing the last combination.
     */
    public int countCombinations() {
        CombinationCounter fun = new CombinationCounter(null);
        forEachCombination(fun);
        return fun.getCount();
    }

    /**
     * Puts each unique combination into the fields, in the set's order, then calls the visitor,
     * whose flag is true only on the first call. With no fields it logs and returns without
     * visiting; buildUniques must have run.
     */
    public void forEachCombination(FilterVisitor callback) {
        boolean stop = XmlFilter.stopFlag;
        if(!stop) {
            if(getItems().size() <= 0) {
                StringUtils.logError("filter is empty");
                return ;
            }
        }
        Set filters = getUniques();
        boolean first = true;
        for ( Iterator i = filters.iterator(); i.hasNext(); ) {
            ArrayList combination = (ArrayList) i.next();
            selectCombination(combination);
            callback.accept(this,first);
            first = false;
            if(stop) return;
        }
        if(!stop) return;
        StringUtils.logError("filter is empty");
    }

    /**
     * Element i goes to field i, so a combination longer than the field list throws; each list is
     * cleared first so its earlier choice does not linger.
     */
    private void selectCombination(ArrayList combination) {
        int i = 0;
        while(i < combination.size()) {
            getFilter(i).getList().clearSelection();
            getFilter(i).getList().setSelectedValue( combination.get(i), false);
            i++;
            if(XmlFilter.stopFlag) break;
        }
    }

    /**
     * Returns the set stored by buildUniques; before that it logs an error and returns null.
     */
    public Set getUniques() {
        TreeSet u2 = uniques;
        if(!XmlFilter.stopFlag) {
            if(uniques == null) {
                StringUtils.logError("Create Uniques was not called yet");
            }
            u2 = uniques;
        }
        return u2;
    }

    /**
     * Null selection lists are skipped, and lists the comparator ranks equal collapse, so records
     * giving [A,1], [A,1], [B,2] leave two entries. The parameter hides the model field, but
     * getSelections still reads the field.
     */
    public Set buildUniques(SearchContext model) {
        boolean stop = XmlFilter.stopFlag;
        TreeSet u = new TreeSet(new ValueComparator(this));
        int i = 0;
        while(i < model.size()) {
            SecurityRecord section = model.getRecord(i);
            ArrayList combination = getSelections(section);
            // the collected set is only stored once every record was visited
            if(stop) return uniques;
            if (combination != null) u.add(combination);
            i++;
        }
        uniques = u;
        return uniques;
    }

    public ArrayList getSelections(SecurityRecord section) {
        return this.model.getSelections(section);
    }

    /**
     * The predicate sees this filter as it stands before any combination is selected; the first
     * combination for which it returns true is selected and the walk stops, and when none passes
     * the selections stay as they were.
     */
    public void forEachMatch(MatchPredicate func) {
        boolean stop = XmlFilter.stopFlag;
        if(!stop) {
            if(getItems().size() < 0) {
                StringUtils.logError("filter is empty");
                return ;
            }
        }

        for ( Iterator i = getUniques().iterator(); i.hasNext(); ) {
            ArrayList combination = (ArrayList) i.next();
            if(stop) return;
            if(!func.test(this)) continue;
            selectCombination(combination);
            return;
        }
        if(!stop) return;
        StringUtils.logError("filter is empty");
    }

    /**
     * Points the list of every field at index 0.
     */
    public void resetSelection() {
        int i = 0;
        while(i < filterCount()) {
            getFilter(i).getList().setSelectedIndex(0);
            i++;
            if(XmlFilter.stopFlag) break;
        }
    }

    /**
     * Joins fields as "title: selection" separated by " | "; a field whose title equals the
     * all-combo tag text shows only its selection, e.g. "Expiry: Mar | Calls".
     */
    public String describe() {
        boolean stop = XmlFilter.stopFlag;
        StringBuffer strBuffer = new StringBuffer();
        int i = 0;
        while(i < filterCount()) {
            ComboField field = getFilter(i);
            if(stop) break;
            if(strBuffer.length() > 0)
                strBuffer.append(" | ");
            String AllCombo = Tags.ALL_COMBO.getText();
            String prefix = AllCombo.equals(field.getTitle()) ? "" : field.getTitle() + ": ";

            strBuffer.append(prefix + field.getSelectionText());
            i++;
        }
        return strBuffer.toString();
    }

    /**
     * Builds a new ComboContext whose field list receives each of this filter's fields in order.
     */
    public MatchContext toContext() {
        ComboContext matchContext = new ComboContext();
        int i = 0;
        while(i < filterCount()) {
            if(XmlFilter.stopFlag) break;
            matchContext.getFields().addField(getFilter(i));
            i++;
        }
        return matchContext;
    }

    /**
     * One XmlFilter entry per field, in field order, under the given key.
     */
    public XmlFilter toXmlFilter(String key) {
        XmlFilter xmlForm = new XmlFilter(key);
        int i = 0;
        while(i < filterCount()) {
            if(XmlFilter.stopFlag) break;
            xmlForm.add( getFilter(i).toXml());
            i++;
        }
        return xmlForm;
    }

    /**
     * Adds only fields whose id the target lacks, so fields already there by id are kept and none
     * is added twice.
     */
    public void copyFieldsTo(ComboContext targetContext) {
        boolean stop = XmlFilter.stopFlag;
        int i = 0;
        while(i < getItems().size()) {
            FieldInfo fromField = (FieldInfo) getItems().get(i);
            if(stop) break;
            if(targetContext.getFields().findById(fromField.getId()) == null)
                targetContext.getFields().addField(fromField);
            i++;
        }
    }

    /**
     * Matches on getId compared with ==, not on field identity.
     */
    public boolean containsFilter(ComboField field) {
        int i = 0;
        while(i < filterCount()) {
            if(getFilter(i).getId() == field.getId()) return true;
            i++;
            if(XmlFilter.stopFlag) break;
        }
        return false;
    }

    /**
     * Runs forEachCombination with a SelectIndex visitor for i, so it needs buildUniques and
     * changes the field selections.
     */
    public void removeAt(int i) {
        forEachCombination(new SelectIndex(i));
    }

    @Override
    public String toString() {
        return "ArMassComboFilter: " + getItems();
    }

    /**
     * Equality depends only on the field lists as StringUtils.areEqual judges them; the marker and
     * the unique set play no part.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean stop = XmlFilter.stopFlag;
        if (!stop) {
            if (obj == this) return true;
        }
        if (!stop) {
            if (!(obj instanceof FilterCombo)) return false;
        }
        return StringUtils.areEqual(((FilterCombo) obj).getItems(), getItems());
    }

    /**
     * Captures the selected indices of each field so applySelections can put them back later.
     */
    public SelectionSnapshot snapshot() {
        return new SelectionSnapshot(this);
    }
}
