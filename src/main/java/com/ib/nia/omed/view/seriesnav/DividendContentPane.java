package com.ib.nia.omed.view.seriesnav;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.dividend.DividendSchedule2;
import com.ib.jolt.ref.time.ExpiryMap;
import com.ib.jolt.util.LogWriter;
import com.ib.nia.omed.model.control.ControlRegistry;
import com.ib.nia.omed.model.control.ModelChangeListener;
import com.ib.nia.omed.model.control.ModelChangeListenerIf$ModelChangeType;
import com.ib.nia.omed.model.hierarchy.ContractNode;
import com.ib.nia.refstore.RefStoreKey;
import com.ib.nia.service.DataSubscription;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JFrame;

/**
 * Dividend content pane, showing a sub-pane for each underlying of the
 * domain model.  The panes follow the changes of the model.
 */
public class DividendContentPane extends SeriesNavPanel implements ModelChangeListener {

	/**
	 * Construct and initialize for given frame.
	 */
	public DividendContentPane(JFrame frame) {
		super(frame);
		// The listener is registered after the super constructor finishes, so model changes during
		// construction are not received here.
		ControlRegistry.getInstance().getDomainModel().addModelChangeListener(this);
	}

	/**
	 * The listener is given this panel while it is still being constructed, because the super
	 * constructor calls this method.
	 */
	@Override
	protected DataSubscription createSubscription() { return new DividendServiceListener(this); }

	@Override
	public String toString() { return "DvdContentPane"; }

	@Override
	protected String paneName() { return "DvdContentPane"; }

	@Override
	protected void onClose() { };


	/**
	 * The contract ID is the key. It matches the IDs that onModelChange builds from the domain
	 * underlyings for pruning and ordering.
	 */
	@Override
	protected Object keyOf(ExpiryMap pane) { return contractIdOf((DividendSchedule2) pane); }


	/**
	 * Return ID of contract represented by the input element.  This is the underlying.
	 */
	protected ContractID contractIdOf(DividendSchedule2 dvd) {
		return dvd.getContractId();
	}

	@Override
	protected SeriesNavPanel2 createPane(ExpiryMap expirymap, RefStoreKey contract) {
		return createDividendPane((DividendSchedule2) expirymap, contract);
	}


	/** Create and return a new instance of {@link DividendPane} for the underlying
	 * of the given element, or null if the underlying is unknown. */
	protected DividendPane createDividendPane(DividendSchedule2 dvd, RefStoreKey refSt) {
		/* Find the contract that represents the underlying */
		ContractNode udly = ControlRegistry.getInstance().findUnderlying(dvd.getContractId());
		// A null return tells addOrUpdatePane to add nothing and to report false.
		if (udly == null) {
			LogWriter.Warn(this, new Object[] {"Dvd arrived for unknown underlying", dvd.getContractId()});
			return null;
		}

		return new DividendPane(udly.getContract(), dvd, refSt, udly.getAttributes());
	}


	/**
	 * Adjust the panes to changes of the domain model.
	 */
	@Override
	public void onModelChange(ModelChangeListenerIf$ModelChangeType changeType)
	{
		switch (changeType) {
			case GLOBALDATA_NEWDATA:
			case POSITION_CLOSE_CANCELLED:
					refreshAll();
					break;

			case DOMAIN_EXPANSION:
				refreshUnderlyings();
				break;

			// Panes whose underlying is no longer in the domain are removed later on the event
			// thread.
			case DOMAIN_REFRESHED:
				/* Prune the panes to the underlyings of the domain */
				List list = ControlRegistry.getInstance().getDomainModel().getDomain().getUnderlyings();

				Set keys = new HashSet();
				for (Iterator iter = list.iterator(); iter.hasNext();) {
					ContractNode udly = (ContractNode) iter.next();
					keys.add(udly.getContractId());
				}

				showKeys(keys);
				break;
		}
	}


	/** Refresh the underlying list to match the domain model. */
	public void refreshUnderlyings() {
		List list = ControlRegistry.getInstance().getDomainModel().getDomain().getUnderlyings();
		List udlys = new ArrayList();

		// The IDs follow domain order, and setUnderlyings shows panes in that order.
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			ContractNode udly = (ContractNode) iter.next();
			udlys.add(udly.getContractId());
		}

		setUnderlyings(udlys);
	}


}
