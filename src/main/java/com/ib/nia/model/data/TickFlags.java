package com.ib.nia.model.data;

import java.text.ParseException;

/**
 * The flags of a pricing result of a contract (which ticks changed), as bits. Written as the
 * number.
 */
public class TickFlags {
	private final int flags;

	public TickFlags(int flags) {
		this.flags = flags;
	}

	public int getFlags() {
		return flags;
	}

	/**
	 * True when any bit of the mask is set, not all; flags 5 with mask 6 gives true.
	 */
	public boolean isSet(int mask) {
		return (flags & mask) != 0;
	}

	public String serialize() {
		return Integer.toString(flags);
	}

	public static TickFlags parse(String s) throws ParseException {
		try {
			// Blanks around the number are ignored, and a bad number becomes a ParseException.
			return new TickFlags(Integer.parseInt(s.trim()));
		} catch (NumberFormatException e) {
			throw new ParseException("Not tick flags: " + s, 0);
		}
	}

	@Override
	public String toString() {
		return serialize();
	}
}
