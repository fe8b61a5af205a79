/*
 * Orders volatility datasets by their hierarchy date in milliseconds and breaks ties by comparing
 * their hierarchy parents' keys; compare casts both arguments and delegates to compareVolumes.
 */
package com.ib.nia.omed.view.volcurve;

import java.util.Comparator;

import com.ib.nia.omed.model.VolatilityDataset;
import com.ib.nia.omed.model.hierarchy.HierarchyNode2;

/**
 * Sorts volumes by date and time, then by the key of their parent hierarchy node.
 */
class VolumeTimeComparator implements Comparator
{
	final VolCurvePanel volumeSource;

	VolumeTimeComparator(VolCurvePanel panel)
	{
		volumeSource =  panel;
	}
	
	public int compareVolumes(VolatilityDataset v1, VolatilityDataset v2) 
	{
		boolean bulwarx = Settings2.stop;
		int result= 0;
		long time1 = v1.getHierarchy().getDate().cal().getTimeInMillis();
		long time2 = v2.getHierarchy().getDate().cal().getTimeInMillis();
		// A three-way comparison instead of subtraction keeps long times from overflowing an int
		// result.
		result = (time1<time2)?-1:(time1==time2)?0:1;
		if (!bulwarx && result == 0)
		{
			HierarchyNode2 node1 = (HierarchyNode2) v1.getHierarchy().getParent();
			HierarchyNode2 node2 = (HierarchyNode2) v2.getHierarchy().getParent();
			// Equal times fall to parent key order, which can return 0 when the keys are equal.
			return node1.getKey().compareTo(node2.getKey());
		}
		// With Settings2.stop false, result is nonzero here and is returned as -1 or 1.
		return bulwarx?result:(result < 0)?-1:1;
		
	}
	


	/**
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	public int compare(Object first, Object second) 
	{
		return compareVolumes((VolatilityDataset) first, (VolatilityDataset) second);
	}
}
