package com.ib.nia.model.control;

import com.ib.jolt.ref.ModelKey;
import com.ib.nia.model.data.DataSeries;

/**
 * New data of a model; no data (null) means the model's data is dropped.
 */
public class ModelData {
	private final ModelKey modelKey;
	private final DataSeries data;

	public ModelData(ModelKey modelKey, DataSeries data) {
		this.modelKey = modelKey;
		// Both parts are kept as given; neither is checked or copied.
		this.data = data;
	}

	public ModelKey getModelKey() {
		return modelKey;
	}

	public DataSeries getData() {
		return data;
	}
}
