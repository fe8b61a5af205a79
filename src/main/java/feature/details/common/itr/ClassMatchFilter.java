/*
 * Item filter that matches descriptors whose runtime class is exactly the given class; subclasses
 * do not match.
 */
package feature.details.common.itr;

import feature.details.common.ItemDescriptor;

public class ClassMatchFilter implements ItemFilter {

	private final Class type;

	public ClassMatchFilter(Class type) {
		this.type = type;
	}

	public boolean matches(ItemDescriptor itemDescriptor) {
		return itemDescriptor.getClass() == this.type;
	}
}
