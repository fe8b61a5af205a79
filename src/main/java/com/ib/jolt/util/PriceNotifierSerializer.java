package com.ib.jolt.util;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.price.PriceNotifierIf;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Text form of a price notifier for the control queue: "conid:handle". The notifier itself stays
 * in this process under its handle, so a message read back here reaches the same subscriber; a
 * handle that is not known here gives a notifier that only carries the contract id.
 */
public class PriceNotifierSerializer
{
	private static final AtomicLong NEXT_HANDLE = new AtomicLong();
	private static final Map<PriceNotifierIf, Long> HANDLES = new ConcurrentHashMap<PriceNotifierIf, Long>();
	private static final Map<Long, PriceNotifierIf> NOTIFIERS = new ConcurrentHashMap<Long, PriceNotifierIf>();

	private PriceNotifierSerializer()
	{
	}

	public static String serialize( PriceNotifierIf notifier )
	{
		// A notifier keeps one handle, so serializing it again gives the same text. The first
		// notifier, on conid 12, gives "12:1".
		Long handle = HANDLES.computeIfAbsent(notifier, n -> NEXT_HANDLE.incrementAndGet());
		// Nothing here removes a handle, so every serialized notifier stays registered.
		NOTIFIERS.put(handle, notifier);
		return notifier.getConid() + ":" + handle;
	}

	public static PriceNotifierIf deserialize( String s )
	{
		String[] parts = s.trim().split(":");
		if (parts.length > 1)
		{
			// A non-numeric handle throws NumberFormatException here instead of falling back to
			// the conid.
			PriceNotifierIf known = NOTIFIERS.get(Long.valueOf(parts[1]));
			if (known != null)
				return known;
		}
		// For an unknown handle only the conid part is used, and updates sent to the result are
		// dropped.
		final ContractID conid = ContractID.valueOf(parts[0]);
		return new PriceNotifierIf()
		{
			public ContractID getConid()
			{
				return conid;
			}

			public void onPriceUpdated( ContractID id, double price )
			{
				// no subscriber in this process
			}
		};
	}
}
