package com.ib.nia.model;

import com.ib.nia.model.organizer.ContractOrganizer;
import com.ib.nia.refstore.BasketStore;
import com.ib.nia.refstore.ContractStore;
import com.ib.nia.refstore.RefStore;

/**
 * The model of the model navigator: its reference store (with the contracts and basket
 * compositions) and the organizer of its contracts. Scenarios make models of their own.
 */
public class ModelRegistry {
	private static final ModelRegistry instance = new ModelRegistry();

	private final RefStore refStore;
	private final ContractOrganizer contractOrganizer;

	public static ModelRegistry getInstance() {
		return instance;
	}

	private ModelRegistry() {
		// The shared model gets its own new store and an organizer made over that store.
		this(new RefStore(), null);
	}

	/** A model over the store, with the organizer given (or one of its own when null). */
	protected ModelRegistry(RefStore refStore, ContractOrganizer organizer) {
		this.refStore = refStore;
		// A given organizer is used as is; nothing checks that it works on this store.
		this.contractOrganizer = organizer != null ? organizer : new ContractOrganizer(refStore);
	}

	public RefStore getRefStore() {
		return refStore;
	}

	public ContractOrganizer getContractOrganizer() {
		return contractOrganizer;
	}

	/**
	 * Gives the same object as getContractOrganizer.
	 */
	public ContractOrganizer getOrganizer() {
		return contractOrganizer;
	}

	/** The contracts of the model, kept by its reference store. */
	public ContractStore getContractStore() {
		// Not cached here; each call asks the reference store again.
		return refStore.getDataStore();
	}

	public BasketStore getBasketStore() {
		return getContractStore().getBasketStore();
	}
}
