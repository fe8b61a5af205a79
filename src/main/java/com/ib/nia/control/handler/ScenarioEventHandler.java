/*
 * Creates, updates and drops the scenario models held by the task model, based on scenario
 * requests. The request's scenario id names the model. A replace request builds a new model from a
 * fresh scenario context, or swaps the contracts of an existing model. A non-replace request
 * without contracts disposes of the model and removes it. Other requests add contracts to, or
 * remove them from, an existing model.
 */
package com.ib.nia.control.handler;

import java.util.Collection;

import jalvatra.api.CustomScenarioITF;

import com.ib.nia.control.message.OsaRequestMsg;
import com.ib.nia.control.message.QueueMessage;
import com.ib.nia.model.ModelRegistry;
import com.ib.nia.model.organizer.ContractOrganizer;
import com.ib.nia.model.task.DataViewManager;
import com.ib.nia.model.task.ScenarioTaskModel;
import com.ib.nia.scenario.OptionScenarioModel;
import com.ib.nia.scenario.OsaModel;
import com.ib.nia.scenario.OsaRequest;
import com.ib.nia.scenario.ScenarioOrganizer;
import com.ib.nia.scenario.ScenarioReferenceStore;
import com.ib.nia.refstore.RefStore;

/** Scenario controller event message handler.
 * Stores the scenario models in the task model.
 */
public class ScenarioEventHandler implements MessageHandler
{
	@Override
	public Class getMessageClass() { return OsaRequestMsg.class; }

	@Override
	public void handle(QueueMessage[] messages) {
		for (QueueMessage message : messages) {
			OsaRequest request = ((OsaRequestMsg) message).getRequest();
			String name = request.getScenario().getScenarioId();
			OsaModel model = getTaskModel().getScenarioModel(name);

			Collection contracts = request.getContracts();
			// Replace is checked first, so a replace request never reaches the drop or add/remove
			// branches, even when its contracts are null.
			if (request.isReplace()) {
				Collection requestContracts = request.getContracts();
				if (model == null) {
					OptionScenarioModel context = createScenarioContext(requestContracts, request.getScenario());
					ScenarioTaskModel task = DataViewManager.getInstance().getTaskModel();
					// With no task model, the scenario context is built but no model is created or
					// registered.
					if (task != null) {
						model = new OsaModel(context, contracts, request.getSettings(), task);
						task.addScenarioModel(model);
					}
				} else {
					model.clearContracts();
					model.addContracts(contracts);
				}
				continue;
			}
			if (request.getContracts() == null) {
				//No contracts: the scenario is dropped
				model = getTaskModel().getScenarioModel(name);
				if (model != null) {
					model.dispose();
					DataViewManager.getInstance().getTaskModel().removeScenarioModel(name);
				}
				continue;
			}
			// An add or remove request for an unknown scenario name is ignored; no model is
			// created here.
			if (model != null && contracts != null) {
				if (request.isRemove()) {
					model.removeContracts(contracts);
				} else {
					model.addContracts(contracts);
				}
			}
		}
	}

	private ScenarioTaskModel getTaskModel() {
		return DataViewManager.getInstance().getTaskModel();
	}

	/** Builds the scenario model from the shared model, using a scenario reference store when the scenario has a model date. **/
	private OptionScenarioModel createScenarioContext(Collection contracts, CustomScenarioITF option) {
		ModelRegistry model = ModelRegistry.getInstance();
		ContractOrganizer organizer = model.getContractOrganizer();
		RefStore modelStore = model.getRefStore();
		// Without a model date, the scenario shares the registry's reference store; otherwise a
		// ScenarioReferenceStore wraps that store together with the scenario.
		RefStore store = (option.getModelDate() == null) ? modelStore : new ScenarioReferenceStore(modelStore, option);
		ScenarioOrganizer scenarioOrganizer = new ScenarioOrganizer(store, option, organizer);
		return new OptionScenarioModel(model, store, scenarioOrganizer, option);
	}
}
