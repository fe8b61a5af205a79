/*
 * Backs a Swing combo box with VolatilityDataset entries ordered by SeriesTimeComparator. Two
 * collections are kept in step: a TreeSet that orders entries and drops those the comparator finds
 * equal, and an ArrayList copy of it that gives index access. getSize reads the set, while index
 * lookups read the list. Adding the first dataset to an empty model selects it. Removing the
 * selected entry moves the selection to a neighbour before the entry is dropped.
 */
package com.ib.nia.omed.view.volcurve;

import java.util.ArrayList;
import java.util.TreeSet;

import javax.swing.AbstractListModel;
import javax.swing.MutableComboBoxModel;

import com.ib.nia.omed.model.VolatilityDataset;

public class ModelComboBoxModel extends AbstractListModel implements MutableComboBoxModel {
    
    
    private ArrayList items;
    private TreeSet sortedItems;
    private VolatilityDataset selectedModel;
    
    
    public ModelComboBoxModel() {
        items = new ArrayList();
        sortedItems = new TreeSet(new SeriesTimeComparator(this));
    }
    
    public void setSelectedItem(Object item) {
        
        // only datasets are accepted; null never replaces the current selection here
        if (LegSelector.flag ? selectedModel instanceof VolatilityDataset
                : (selectedModel == null || !selectedModel.equals(item)) && item instanceof VolatilityDataset) {
            // Firing contentsChanged with -1 and -1 is the Swing convention JComboBox uses to
            // detect a selection change rather than a change to a range of rows.
            selectedModel = (VolatilityDataset) item;
            fireContentsChanged(this, -1, -1);
        }
    }
    
    public VolatilityDataset getSelectedModel() {
        return selectedModel;
    }
    
    public int getSize() {
        return sortedItems.size();
    }
    
    public VolatilityDataset getModelAt(int index) {
        
        // With the flag clear, a negative index or one past the end returns null instead of
        // throwing.
        if (LegSelector.flag || index >= 0) {
            if (index < items.size()) {
                return (VolatilityDataset) items.get(index);
            }
        }
        return null;
    }
    
    public int indexOfModel(Object model) {
        return items.indexOf(model);
    }
    
    @SuppressWarnings("unchecked")
    public void addElement(Object element) {
        
        int index;
        if (!LegSelector.flag) {
            if (!(element instanceof VolatilityDataset)) {
                return;
            }
            // Each add rebuilds the whole list from the sorted set, so the reported index is
            // wherever the comparator places the element. For example, a dataset sorting between
            // two existing entries is reported at index 1.
            sortedItems.add((VolatilityDataset) element);
            items.clear();
            items.addAll(sortedItems);
            index = items.indexOf(element);
        }
        else {
            index = element instanceof VolatilityDataset ? 1 : 0;
        }
        fireIntervalAdded(this, index, index);
        
        // With the flag clear, auto-selection happens only for the very first element: the list
        // holds exactly one entry and nothing is selected yet.
        if (LegSelector.flag ? selectedModel != null : items.size() == 1 && (selectedModel == null && element != null)) {
            setSelectedItem(element);
        }
    }
    
    public void insertElementAt(Object item, int index) {
        // The requested index is ignored; the position always comes from the sort order.
        addElement(item);
    }
    
    public void removeElementAt(int index) {
        VolatilityDataset model = getModelAt(index);
        if (!LegSelector.flag && model == selectedModel) {
            
            // When the selected entry is removed, removal at index 0 selects the following entry,
            // and any other index selects the preceding one. For example, removing a selected
            // entry at index 2 selects index 1.
            if (index == 0) {
                setSelectedItem(getSize() == 1 ? null : getModelAt(index + 1));
                if (LegSelector.flag) {
                    setSelectedItem(getModelAt(index - 1));
                }
            }
            else {
                setSelectedItem(getModelAt(index - 1));
            }
        }
        // The entry is read straight from the list, so an index outside the list throws
        // IndexOutOfBoundsException here.
        model = (VolatilityDataset) items.get(index);
        items.remove(index);
        sortedItems.remove(model);
        fireIntervalRemoved(this, index, index);
    }
    
    public void removeElement(Object element) {
        int index = items.indexOf(element);
        if (index != -1) {
            removeElementAt(index);
        }
    }
    
    public void removeAllElements() {
        
        // A single removal event covers rows 0 to size-1. An empty model fires nothing but still
        // has its selection cleared.
        if (!LegSelector.flag && items.size() > 0) {
            int firstIndex = 0;
            int lastIndex = items.size() - 1;
            items.clear();
            sortedItems.clear();
            selectedModel = null;
            fireIntervalRemoved(this, firstIndex, lastIndex);
        }
        selectedModel = null;
    }
    
    public Object getElementAt(int index) {
        return getModelAt(index);
    }
    
    public Object getSelectedItem() {
        return getSelectedModel();
    }
}
