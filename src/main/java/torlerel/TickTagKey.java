/*
 * Interned pair of ints used as the map key for tick tags. of returns one cached instance per
 * packed value, created on first request. Ordering, hashing and equality all follow the pair.
 */
package torlerel;

import java.util.HashMap;

class TickTagKey implements Comparable {
	private final static HashMap cache = new HashMap();
	
	private final int first;
	private final int second;
	private final long packedKey;

	public static TickTagKey of(int first, int second) {
		final long x = pack(first, second);
		TickTagKey result = (TickTagKey)cache.get(x);
		if (result == null) {
			result = new TickTagKey(first, second);
			cache.put(x, result);
		}
		return result;
	}
	
	private static long pack(int first, int second) {
		// Example: (232, 5) packs to 23200005. Ordering by first, then second, holds while second
		// stays within 0..99999.
		return ((long)first) * 100000 + (long)second;
	}
	
	private TickTagKey(int first, int second) {
		this.first = first;
		this.second = second;
		this.packedKey = pack(first, second);
	}
	
	public int compareKey(TickTagKey x) {
		if (packedKey < x.packedKey) return -1;
		// The order is by packed value, so for example (1, 99999) sorts before (2, 0).
		return packedKey == x.packedKey ? 0 : 1;
	}
	
	@Override
	public int hashCode() {
		// The hash is the low 32 bits of the packed value.
		return (int)packedKey;
	}
	
	@Override
	public boolean equals(Object that) {
		return this == that 
				|| that instanceof TickTagKey 
				&& first == ((TickTagKey)that).first
				&& second == ((TickTagKey)that).second;
	}

	public int compareTo(Object arg0) {
		return compareKey((TickTagKey) arg0);
	}
}
