package com.ib.nia.omed.model.basket;

import com.ib.jolt.ref.contract.ContractID;

/**
 * Told about the baskets of the registry: baskets added, a basket changed, a basket price.
 * <p>
 * The registry tells these under the names on the left; a listener takes them under the names it
 * implements.
 */
public interface BasketListener {

	void onBasketsChanged(Basket[] baskets);

	void updateBasket(Basket basket);

	void onPriceUpdate(ContractID conid, Double price);

	/**
	 * Each registry name hands on to the listener's name, so implementing the three abstract
	 * methods is enough.
	 */
	default void basketsAdded(Basket[] baskets) {
		onBasketsChanged(baskets);
	}

	default void basketUpdated(Basket basket) {
		updateBasket(basket);
	}

	default void priceChanged(ContractID conid, Double price) {
		onPriceUpdate(conid, price);
	}
}
