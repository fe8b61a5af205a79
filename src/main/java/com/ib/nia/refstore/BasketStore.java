package com.ib.nia.refstore;

import com.ib.jolt.ref.contract.BasketCompositionIf;
import com.ib.jolt.ref.contract.BasketContract;
import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The basket compositions known to the model, by the conid of their underlying: the last one
 * added for a basket replaces the one before.
 */
public class BasketStore {
	private final Map<ContractID, List<BasketContract>> baskets = new HashMap<ContractID, List<BasketContract>>();

	/** Keeps the composition as a basket contract. */
	public synchronized void add(BasketCompositionIf comp) {
		// One SecLeg per security leg of the composition, in the composition's order.
		BasketContract.SecLeg[] legs = new BasketContract.SecLeg[comp.getSecurityLegNo()];
		for (int i = 0; i < legs.length; i++)
			legs[i] = new BasketContract.SecLeg(comp.getSecurityLeg(i).getConid(), comp.getSecurityLeg(i).getQuantity());
		BasketCompositionIf.CashLegIf cash = comp.getCashLeg();
		// The basket's currency is taken from its cash leg.
		BasketContract contract = new BasketContract(comp.getConid(), comp.getSymbol(), cash.getCurrency(),
				new BasketContract.CashLeg(cash.getCurrency(), cash.getQuantity()), legs);
		List<BasketContract> list = baskets.get(comp.getConid());
		if (list == null) {
			list = new ArrayList<BasketContract>();
			baskets.put(comp.getConid(), list);
		}
		// Clearing first keeps at most one basket per conid, so countBaskets returns 0 or 1.
		list.clear();
		list.add(contract);
	}

	public synchronized int countBaskets(ContractID conid) {
		List<BasketContract> list = baskets.get(conid);
		return list == null ? 0 : list.size();
	}

	public synchronized BasketContract getBasket(ContractID conid, int index) {
		// An unknown conid throws NullPointerException, and an index not below countBaskets throws
		// IndexOutOfBoundsException.
		return baskets.get(conid).get(index);
	}
}
