package com.ib.nia.omed.model.hierarchy;

import com.ib.nia.omed.model.VolatilityDataset;
import com.ib.nia.omed.model.control.BasketLeafNode;
import com.ib.nia.omed.model.control.ControlRegistry2;

/**
 * A curve of the hierarchy the user shows or hides with its check box. Its key stays the same in
 * every new hierarchy, so the choice is kept in ControlRegistry2 and restored.
 */
public class CurveLeaf extends BasketLeafNode {
	private final String key;
	private final VolatilityDataset dataset;

	public CurveLeaf(String key, String name, VolatilityDataset dataset) {
		super(name);
		this.key = key;
		this.dataset = dataset;
	}

	public String getKey() {
		return key;
	}

	public VolatilityDataset getDataset() {
		return dataset;
	}

	@Override
	public synchronized void setSelected(boolean selected) {
		// The registry follows every change, so a hierarchy built later can restore the check box
		// from isActive(key).
		super.setSelected(selected);
		ControlRegistry2.getInstance().setActive(key, selected);
	}
}
