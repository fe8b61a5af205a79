/*
 * Orders VolatilityDataset objects by the expiry of their hierarchy, earliest first, comparing
 * expiry calendars as epoch milliseconds; the raw compare casts both arguments, so any other
 * element type fails with a ClassCastException.
 */
package com.ib.nia.omed.view.volcurve;

import java.util.Comparator;

import com.ib.nia.omed.model.VolatilityDataset;

class SeriesTimeComparator implements Comparator
{
    final ModelComboBoxModel owner;
    
    
    SeriesTimeComparator(ModelComboBoxModel comboBoxModel)
    {
        this.owner = comboBoxModel;
    }


    public int compareByTime(VolatilityDataset s1, VolatilityDataset s2)
    {
        long time1 = s1.getHierarchy().getExpiry().cal().getTimeInMillis();
        long time2 = s2.getHierarchy().getExpiry().cal().getTimeInMillis();

        if (time1<time2)
            return -1;
        if (time1==time2)
            return 0;
        
        // Only reached when time1 is later, so this always yields 1.
        return (time1<time2)?0:1;
    }

    public int compare(Object o1, Object o2)
    {
        return compareByTime((VolatilityDataset)o1, (VolatilityDataset)o2);
    }
}
