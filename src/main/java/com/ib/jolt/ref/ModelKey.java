package com.ib.jolt.ref;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;

/**
 * The key of a pricing model: the underlying and the expiry it prices.
 */
public class ModelKey
{
	private final ContractID underlying;
	private final Expiry expiry;

	public ModelKey( ContractID underlying, Expiry expiry )
	{
		this.underlying = underlying;
		this.expiry = expiry;
	}

	public ContractID getUnderlying()
	{
		return underlying;
	}

	public Expiry getExpiry()
	{
		return expiry;
	}

	@Override
	public boolean equals( Object o )
	{
		if (!(o instanceof ModelKey))
			return false;
		ModelKey k = (ModelKey)o;
		// Keys compare by the text of the underlying and the expiry. Distinct objects with equal
		// text are equal, and a null matches the text "null".
		return String.valueOf(underlying).equals(String.valueOf(k.underlying)) && String.valueOf(expiry).equals(String.valueOf(k.expiry));
	}

	@Override
	public int hashCode()
	{
		// Built from the same texts as equals, so equal keys always hash alike.
		return String.valueOf(underlying).hashCode() * 31 + String.valueOf(expiry).hashCode();
	}

	@Override
	public String toString()
	{
		return underlying + "/" + expiry;
	}
}
