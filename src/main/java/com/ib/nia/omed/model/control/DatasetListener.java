package com.ib.nia.omed.model.control;

import com.ib.nia.omed.model.VolatilityDataset;

import java.util.List;

/**
 * A panel that shows a set of volatility curves; curves are added and removed as the user picks
 * them.
 */
public interface DatasetListener {

	/**
	 * Adds several curves in one call; the list is raw, so its element type is not checked.
	 */
	void addItems(List items);

	void addItem(VolatilityDataset item);

	void removeItem(VolatilityDataset item);

	int getItemCount();

	List getItems();
}
