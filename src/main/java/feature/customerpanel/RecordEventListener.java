package feature.customerpanel;

import jclient.BaseRecord;
import jclient.ChangeListener2;
import jclient.DataEvent;
import jclient.DataUpdate;

/**
 * Shows the ticker again when its contract's market data changes.
 */
class RecordEventListener implements ChangeListener2 {
	private final TickerColumn2 owner;

	RecordEventListener(TickerColumn2 owner)
		{
		this.owner = owner;
		}

	/**
	 * All three callbacks do the same redraw, whatever changed in the record.
	 */
	public void recordChanged(BaseRecord record)
		{
		owner.onRecordUpdated();
		}

	public void onUpdate(DataUpdate update)
		{
		owner.onRecordUpdated();
		}

	public void onChange(DataEvent event)
		{
		owner.onRecordUpdated();
		}
	}
