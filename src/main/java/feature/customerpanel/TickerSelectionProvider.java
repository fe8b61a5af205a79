package feature.customerpanel;

import pelbetec.selection.Context;
import pelbetec.selection.SelectedItem;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionProvider;

/**
 * The selection of a ticker: its contract, once it has one.
 */
class TickerSelectionProvider extends SelectionProvider {
	private final TickerColumn2 owner;

	TickerSelectionProvider(TickerColumn2 owner)
		{
		super(null, Context.UNKNOWN, owner);
		this.owner = owner;
		}

	@Override
	public SelectionItem[] getSelections2()
		{
		// Without a record, the base provider's selections are returned; once there is a record,
		// it is the only selected item.
		if (owner.getRecord() == null)
			return super.getSelections2();
		return new SelectionItem[] { new SelectedItem(owner.getRecord(), null, this) };
		}
	}
