package com.ib.nia.omed.model.control;

import com.ib.nia.model.data.PriceOffset;
import com.ib.nia.omed.model.hierarchy.HierarchyNode;

/**
 * Told when the price offset of a hierarchy node is set (null: none).
 */
public interface OffsetValueListener {

	/**
	 * offset is null when the node's offset was removed.
	 */
	void offsetChanged(HierarchyNode node, PriceOffset offset);
}
