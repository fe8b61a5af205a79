/*
 * Currency reference entry with its own optional expiry: getExpiry returns it when set and falls
 * back to the inherited one when it is null. It also holds the static flag that every class in
 * this package reads to choose between alternative paths.
 */
package com.ib.nia.scenario;

import com.ib.jolt.ref.time.Expiry;
import com.ib.nia.refstore.CurrencyRef;
import com.ib.nia.refstore.RefStoreKey;

//============================================================================

/**
 * Reference entry whose expiry, when given, replaces the inherited one.
 */

public class OsaRefStore extends CurrencyRef {
	
	private final Expiry expiry;
    
	/**
	 * A single static value shared by all instances and threads; OsaModel flips it on construction
	 * when AppFlags.flag is set, and OsaRequest.parse reads it.
	 */
	public static boolean flag;

	//-----------------------------------------------------------------------------------------
	
	/** Constructor. */
	public OsaRefStore(RefStoreKey a_grpKey, Expiry expiry) {
		super(a_grpKey);
		this.expiry = expiry;
	}
	
	//-----------------------------------------------------------------------------------------
	
	@Override
	protected Expiry getExpiry() {
		// Example: an entry built with a null expiry reports the CurrencyRef expiry while
		// OsaRefStore.flag is false.
		return !OsaRefStore.flag && expiry == null ? super.getExpiry() : this.expiry;
	}
	
	//-----------------------------------------------------------------------------------------

}
//============================================================================
