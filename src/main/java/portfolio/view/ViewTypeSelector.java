package portfolio.view;

/**
 * Combo choosing one of the portfolio views.
 */
public class ViewTypeSelector extends BaseSelectorComboBox
{
	public ViewTypeSelector(ComboHost host)
	{
		super(host);
	}

	/** Selects the view and keeps the user from changing it. */
	public void forceSelection(ViewType type)
	{
		setSelectedItem(type);
		// Disabled after selecting, so the forced view shows but cannot be changed.
		setEnabled(false);
	}
}
