/*
 * Sorted set of Doubles that can return the member closest to a given value.
 */
package com.ib.nia.omed.util;

import java.util.SortedSet;
import java.util.TreeSet;

public class NearestValueSet extends TreeSet {

	/**
	 * tailSet holds the values at or above test and headSet the values below it. The closer value
	 * wins and a tie goes to the lower one. Example: in {1.0, 3.0}, 2.0 gives 1.0 and 2.5 gives
	 * 3.0, while an empty set gives null.
	 */
	public Double nearestValue(Double test) {
		SortedSet beforeSet = tailSet(test);
		SortedSet aroundSet = headSet(test);
		Double beforeDistance = beforeSet.isEmpty() ? null : new Double(Math.abs(test.doubleValue() - ((Double) beforeSet.first()).doubleValue()));
		Double aroundDistance = aroundSet.isEmpty() ? null : new Double(Math.abs(test.doubleValue() - ((Double) aroundSet.last()).doubleValue()));
		return (beforeDistance != null && aroundDistance != null ? (beforeDistance.doubleValue() < aroundDistance.doubleValue() ? (Double) beforeSet.first() : (Double) aroundSet.last()) : beforeDistance != null ? (Double) beforeSet.first() : aroundDistance != null ? (Double) aroundSet.last() : null);
	}
}
