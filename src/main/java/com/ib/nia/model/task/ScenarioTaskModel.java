package com.ib.nia.model.task;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.ModelRegistry;
import com.ib.nia.scenario.OsaModel;

/**
 * The scenario models of the data view, by scenario id. The contracts a scenario takes on are
 * built into the shared model's organizer, so their nodes can be priced.
 */
public class ScenarioTaskModel implements TaskContext {
	private final Map<String, OsaModel> models = new HashMap<String, OsaModel>();

	public synchronized OsaModel getScenarioModel(String scenarioId) {
		return models.get(scenarioId);
	}

	public synchronized void addScenarioModel(OsaModel model) {
		models.put(model.getScenarioId(), model);
	}

	public synchronized OsaModel removeScenarioModel(String scenarioId) {
		return models.remove(scenarioId);
	}

	public synchronized Collection<OsaModel> getScenarioModels() {
		// A copy, so a caller can walk it while models are added or removed under the lock.
		return new java.util.ArrayList<OsaModel>(models.values());
	}

	@Override
	public void addContracts(Collection<ContractID> contracts) {
		ModelRegistry registry = ModelRegistry.getInstance();
		for (ContractID id : contracts) {
			Contract contract = registry.getRefStore().getContract(id);
			// Ids the reference store does not return a contract for are skipped, and nothing is
			// added for them.
			if (contract != null) {
				registry.getContractOrganizer().addContract(contract);
			}
		}
	}
}
