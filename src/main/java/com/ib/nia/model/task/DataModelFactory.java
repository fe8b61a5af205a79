package com.ib.nia.model.task;

import com.ib.nia.model.data.DataModel;
import com.ib.nia.refstore.RefStoreKey;

/**
 * Makes the data models services are bound to.
 */
public class DataModelFactory {

	private DataModelFactory() {
	}

	/** A new model of the data under the key. */
	public static DataModel create(RefStoreKey key) {
		// Each call returns a new model; nothing is kept per key.
		return new DataModel(key);
	}
}
