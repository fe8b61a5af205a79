package com.ib.jolt.util;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;

import java.text.ParseException;
import java.util.Collection;

/**
 * Text forms of the values shared by the control queue messages: expiries and lists of contract
 * ids.
 */
public class MessageSerializer
{
	private MessageSerializer()
	{
	}

	public static String serializeExpiry( Expiry expiry )
	{
		return expiry.serialize();
	}

	public static Expiry deserializeExpiry( String s ) throws ParseException
	{
		return new Expiry(s);
	}

	/** The ids joined by the separator. */
	public static String serializeConids( Collection<ContractID> conids, String separator )
	{
		StringBuilder sb = new StringBuilder();
		for (ContractID conid : conids)
		{
			if (sb.length() > 0)
				sb.append(separator);
			// Ids are written as their plain number, which ContractID.valueOf reads back.
			sb.append(conid);
		}
		return sb.toString();
	}

	/** Adds the ids of a list written by serializeConids to the collection; empty items are skipped. */
	public static void collectConids( String list, String separator, Collection<ContractID> conids )
	{
		if (list == null)
			return;
		// The separator is quoted, so "|" or "." splits literally rather than as a regex. A
		// non-numeric item throws NumberFormatException after earlier ids were already added.
		for (String item : list.split(java.util.regex.Pattern.quote(separator)))
		{
			if (!item.trim().isEmpty())
				conids.add(ContractID.valueOf(item));
		}
	}
}
