package com.ib.nia.model.task;

import java.util.Collection;

import com.ib.jolt.ref.contract.ContractID;

/**
 * What a model task works in: it is told of the contracts the task takes on.
 */
public interface TaskContext {

	/** The task takes on the contracts; their reference data is brought into the model. */
	void addContracts(Collection<ContractID> contracts);
}
