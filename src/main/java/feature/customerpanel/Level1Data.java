package feature.customerpanel;

import jclient.Contract2;

import trader.common.data.ResolveTarget;

import jutils.StringUtils;

/**
 * Takes the contract the lookup found for a ticker that started without one, and starts the
 * ticker on it.
 */
class Level1Data implements ResolveTarget {
	private final TickerColumn2 owner;

	Level1Data(TickerColumn2 owner)
		{
		this.owner = owner;
		}

	public void resolve(final Contract2 contract)
		{
		// The lookup may answer on another thread, so the ticker is changed only on the AWT
		// thread.
		StringUtils.runOnAwt(new Runnable()
			{
			public void run()
				{
				// a ticker stopped in the meantime, or given a contract, keeps what it has
				if (!owner.isStarted() || owner.record != null || contract == null)
					return;
				// The record is set before start, so start finds the contract in place.
				owner.record = contract;
				owner.getContracts().add(contract);
				owner.getRecordView().setRecord(contract);
				owner.start();
				}
			});
		}
	}
