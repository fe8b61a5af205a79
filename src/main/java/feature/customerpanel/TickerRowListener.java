package feature.customerpanel;

import jtable.row.RowListener;

/**
 * Shows the ticker again when its contract's row is added to a table.
 */
class TickerRowListener implements RowListener {
	private final TickerColumn2 owner;

	TickerRowListener(TickerColumn2 owner)
		{
		this.owner = owner;
		}

	public void onRowAdded(Object row)
		{
		// Rows are matched by identity to the ticker's contract; all other rows are ignored.
		if (row != null && row == owner.getRecord())
			owner.onRecordUpdated();
		}

	public void onRowRemoved(Object row)
		{
		}
	}
