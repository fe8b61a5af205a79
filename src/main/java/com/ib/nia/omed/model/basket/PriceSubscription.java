package com.ib.nia.omed.model.basket;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.price.CustomizedPriceIf;
import com.ib.nia.service.ServiceSubscription;

/**
 * The price subscription of a basket: each price it is given is kept by the registry and told to
 * the registry's listeners.
 */
public class PriceSubscription extends ServiceSubscription {
	private final BasketRegistry registry;
	private final ContractID basketId;

	public PriceSubscription(BasketRegistry registry, ContractID conid, ContractID basketId) {
		// Prices are kept under basketId, not under the contract handed to the subscription.
		super(conid);
		this.registry = registry;
		this.basketId = basketId;
	}

	/** A new price of the basket. */
	public void onPrice(CustomizedPriceIf price) {
		// The price is stored before the listeners are told, so a listener reading the registry
		// finds it.
		BasketRegistry.getPrices(registry).put(basketId, price);
		registry.notifyPrice(basketId, price.getPrice());
	}
}
