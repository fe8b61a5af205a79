package com.ib.nia.model.data;

import com.ib.nia.refstore.RefStoreKey;

/**
 * The model data a service is bound to: the data under one reference key.
 */
public class DataModel {
	private final RefStoreKey refKey;

	/**
	 * Holds only the reference key, which is not checked for null.
	 */
	public DataModel(RefStoreKey refKey) {
		this.refKey = refKey;
	}

	public RefStoreKey getRefKey() {
		return refKey;
	}
}
