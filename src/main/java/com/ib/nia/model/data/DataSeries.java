package com.ib.nia.model.data;

import com.ib.jolt.ref.ModelKey;
import com.ib.jolt.ref.SortableItem;
import com.ib.jolt.ref.SortedItemList;
import com.ib.jolt.ref.Volatility.VolUnit;

/**
 * A curve handed to the model: its key or name, its points by strike (volatility figures in the
 * series' unit), and the unit the model takes them in.
 */
public class DataSeries {
	private final ModelKey modelKey;
	private final String name;
	private final VolUnit unit;
	private VolUnit baseUnit;
	private final SortedItemList items = new SortedItemList();

	/**
	 * A keyed series has no name and no units; both units stay null until setBaseUnit.
	 */
	public DataSeries(ModelKey modelKey) {
		this.modelKey = modelKey;
		this.name = null;
		this.unit = null;
		this.baseUnit = null;
	}

	public DataSeries(String name, VolUnit unit) {
		this.modelKey = null;
		this.name = name;
		this.unit = unit;
		// The base unit starts equal to the series' own unit until setBaseUnit changes it.
		this.baseUnit = unit;
	}

	public ModelKey getModelKey() {
		return modelKey;
	}

	public String getName() {
		return name;
	}

	public VolUnit getUnit() {
		return unit;
	}

	public VolUnit getBaseUnit() {
		return baseUnit;
	}

	/** The unit the model takes the figures in. */
	public void setBaseUnit(VolUnit baseUnit) {
		this.baseUnit = baseUnit;
	}

	/**
	 * Items go in as given. Their volatility figures are in the series' unit, not the base unit.
	 */
	public void add(SortableItem item) {
		items.add(item);
	}

	public int size() {
		return items.size();
	}

	public SortableItem get(int i) {
		return items.get(i);
	}
}
