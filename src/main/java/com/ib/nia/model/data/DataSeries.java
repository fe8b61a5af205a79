package com.ib.nia.model.data;

import com.ib.jolt.ref.ModelKey;

/**
 * The data of a pricing model, known by its model key.
 */
public class DataSeries {
	private final ModelKey modelKey;

	public DataSeries(ModelKey modelKey) {
		this.modelKey = modelKey;
	}

	public ModelKey getModelKey() {
		return modelKey;
	}
}
