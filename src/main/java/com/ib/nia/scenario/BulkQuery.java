package com.ib.nia.scenario;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Set;

import jalvatra.api.CustomScenarioITF;

/**
 * The contracts of a scenario that its service asks the model for in one go.
 */
public class BulkQuery {
	private final CustomScenarioITF scenario;
	private final Set<ContractID> contractIds;
	private final OsaService service;

	public BulkQuery(CustomScenarioITF scenario, Set<ContractID> contractIds, OsaService service) {
		this.scenario = scenario;
		// The set is kept as given, not copied, so a caller's later changes show through
		// getContractIds.
		this.contractIds = contractIds;
		this.service = service;
	}

	public CustomScenarioITF getScenario() {
		return scenario;
	}

	public Set<ContractID> getContractIds() {
		return contractIds;
	}

	public OsaService getService() {
		return service;
	}
}
