package com.ib.nia.omed.view;

import com.ib.nia.omed.model.VolatilityDataset;
import com.ib.nia.omed.model.hierarchy.HierarchyNode2;

import java.util.Comparator;

/**
 * Orders datasets by time, and datasets of equal time by their node's sort key.
 */
class TimeOrderComparator implements Comparator {

    /**
     * Instance of this class cannot be created outside this package.
     * @param owner the owner of the sorted datasets
     */
    
	final TimeSeriesOwner sorter; TimeOrderComparator(TimeSeriesOwner owner){sorter=owner;}
	
    /**
     * Primary order is ascending by the hierarchy date in milliseconds. Equal times fall back to
     * the node's sort key.
     */
    public int compareEvents(VolatilityDataset first, VolatilityDataset second) {
		long occurrencesNode1 = first.getHierarchy()
		    .getDate().cal().getTimeInMillis();
						
		long occurrencesNode2 = second.getHierarchy()
		    .getDate().cal().getTimeInMillis();
						
		int rc = (occurrencesNode1 < occurrencesNode2 ? -1 : 
			    (occurrencesNode1 == occurrencesNode2 ? 0 : 1));
								
		if (rc == 0) {
		    HierarchyNode2 s1 = first.getHierarchy().getNode();
		    HierarchyNode2 s2 = second.getHierarchy().getNode();
									
		    return s1.getSortKey().compareTo(s2.getSortKey());
		}	
		rc = (occurrencesNode1 < occurrencesNode2 ? -1 : 
			    (occurrencesNode1 == occurrencesNode2 ? 0 : 1));
		// Reached only when the times differ, so the result is always -1 or 1.
		return (rc < 0 ? -1 : 1);
    }

    /**
     * {@inheritDoc}
     */
    public int compare(Object o1, Object o2) {
	// A raw Comparator: arguments that are not VolatilityDataset throw ClassCastException.
	return compareEvents((VolatilityDataset)o1, (VolatilityDataset)o2);
    }
    
}
