package veldaren.plaf;

import jclient.ClientWindow;
import jutils.ToStringUtil;

/**
 * Define a left/right pair of components.
 */
class ComponentPair
{
	private final ClientWindow first;
	private final ClientWindow second;

	ComponentPair(ClientWindow first, ClientWindow second)
	{
		this.first = first;
		this.second = second;
	}

	/**
	 * Customized "hashCode" implementation for a component pair.
	 * 
	 * @return the hashcode of this object.
	 */
	@Override public int hashCode()
	{
		// The sum does not depend on order, so a swapped pair hashes the same as equals requires.
		return first.hashCode() + second.hashCode();
	}

	/**
	 * Customized "equals" implementation to compare two component pairs.
	 * 
	 * @return true if both components of this pair occur in the other one.
	 */
	@Override public boolean equals(Object object)
	{
		if (this == object)
		{
			return true;
		}

		if (object == null || getClass() != object.getClass())
		{
			return false;
		}

		ComponentPair pair = (ComponentPair) object;
		// compare regardless of order
		if (first != pair.second && first != pair.first)
		{
			return false;
		}

		return second == pair.second || second == pair.first;
	}

	/**
	 * Format the string for debugging.
	 * 
	 * @return the string presentation of this object.
	 */
	@Override public String toString()
	{
		return ToStringUtil.join("left: ", first.getGroupName(), ".", first.getViewName(),
				"@", first.getTitle(),
				"; righ: ", second.getGroupName(), ".", second.getViewName(),
				"@", second.getTitle());
	}
}
