package portfolio.view;

public class AccountComboBox extends BaseSelectorComboBox
{

	/**
	 * The model is set before initSelection so the selection has items to start from.
	 */
	public AccountComboBox(final ComboHost proc)
	{
		super(proc);
		setModel(new AccountSelectionModel());
		initSelection();
		setRenderer(new AccountItemRenderer(null));
	}

	@Override
	public void setSelectedItem(Object obj)
	{
		// With the toggle set, selection changes are ignored.
		if (!PortfolioViewPanel.toggled)
		{
			// the separator row cannot be selected; fall back to the default item
			if (AccountItem.separator == obj)
				obj = AccountItem.defaultItem;
			super.setSelectedItem(obj);
		}
	}

}
