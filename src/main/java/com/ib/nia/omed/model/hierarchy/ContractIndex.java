package com.ib.nia.omed.model.hierarchy;

import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The underlyings of the model hierarchy by contract id, in the order they were added.
 */
public class ContractIndex {
	/**
	 * Linked, so getUnderlyings keeps insertion order; a node put with a known id replaces the old
	 * one but keeps its place.
	 */
	private final Map<ContractID, ContractNode> nodes = new LinkedHashMap<ContractID, ContractNode>();

	public synchronized void put(ContractNode node) {
		nodes.put(node.getContractId(), node);
	}

	public synchronized ContractNode remove(ContractID id) {
		return nodes.remove(id);
	}

	/** The node of the contract, or null. */
	public synchronized ContractNode getContractNode(ContractID id) {
		// A null id gives null without a lookup.
		return id == null ? null : nodes.get(id);
	}

	public ContractNode getContract(ContractID id) {
		return getContractNode(id);
	}

	/** The underlyings, in the order they were added. */
	public synchronized List<ContractNode> getUnderlyings() {
		// A copy, so callers may iterate while nodes are added or removed.
		return new ArrayList<ContractNode>(nodes.values());
	}
}
