package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.data.DataModel;
import com.ib.nia.refstore.RefStoreKey;

/**
 * A service bound to the model data (calculation parameters) of one contract.
 */
public class DataBoundService extends PricingService {

	private final ContractID conid;
	/**
	 * Null unless it is given. The class only holds it and hands it back.
	 */
	private final Object block;
	private DataModel dataModel = null;

	public DataBoundService(ContractID conid) {
		this(conid, null);
	}

	/** A service whose results are held back (blocked) while the block is set. */
	public DataBoundService(ContractID conid, Object block) {
		this.conid = conid;
		this.block = block;
	}

	/** The contract whose model data the service is bound to. */
	public ContractID getValue() {
		return conid;
	}

	public Object getBlock() {
		return block;
	}

	/** The key of the data the service is bound to: that of its model, or the default key. */
	public synchronized RefStoreKey getRefKey() {
		// Until a model is attached, the default key stands in.
		return dataModel == null ? RefStoreKey.DEFAULT : dataModel.getRefKey();
	}

	public synchronized DataModel getDataModel() {
		return dataModel;
	}

	/** Binds the service to the new model in place of the old one; another current model stays. */
	public synchronized void attachModel(DataModel oldModel, DataModel newModel) {
		// The models are compared by identity. The swap takes only if oldModel is still current,
		// so a caller holding a stale model can't replace a newer one. To attach the first model,
		// pass null as oldModel.
		if (dataModel == oldModel)
			dataModel = newModel;
	}

	@Override
	public ServiceType getServiceType() {
		return ServiceType.DATA_BOUND;
	}
}
