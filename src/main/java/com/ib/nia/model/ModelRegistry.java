package com.ib.nia.model;

import com.ib.nia.model.organizer.ContractOrganizer;
import com.ib.nia.refstore.BasketStore;
import com.ib.nia.refstore.RefStore;

/**
 * The model of the model navigator: its reference store, the organizer of its contracts and the
 * basket compositions.
 */
public class ModelRegistry {
	private static final ModelRegistry instance = new ModelRegistry();

	private final RefStore refStore = new RefStore();
	private final ContractOrganizer contractOrganizer = new ContractOrganizer(refStore);
	private final BasketStore basketStore = new BasketStore();

	public static ModelRegistry getInstance() {
		return instance;
	}

	private ModelRegistry() {
	}

	public RefStore getRefStore() {
		return refStore;
	}

	public ContractOrganizer getContractOrganizer() {
		return contractOrganizer;
	}

	public BasketStore getBasketStore() {
		return basketStore;
	}
}
