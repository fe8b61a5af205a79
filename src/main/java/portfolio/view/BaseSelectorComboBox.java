package portfolio.view;

import javax.swing.JComboBox;

/**
 * A selector combo of the portfolio header.
 */
public class BaseSelectorComboBox extends JComboBox
{
	private final ComboHost host;

	public BaseSelectorComboBox(ComboHost host)
	{
		this.host = host;
		// Not opaque, so the header's background shows through.
		setOpaque(false);
	}

	public ComboHost getHost()
	{
		return host;
	}

	/** The item selected; null when none is. */
	public Object selectedValue()
	{
		return getSelectedItem();
	}

	/** The item at the index of the list; null outside it. */
	public Object itemAt(int index)
	{
		// An index out of range gives null without asking the model.
		return index >= 0 && index < getModel().getSize() ? getModel().getElementAt(index) : null;
	}

	/** Selects the model's own selection, or its first item when it has none. */
	public void initSelection()
	{
		Object selected = getModel().getSelectedItem();
		// An empty model ends with null selected.
		if (selected == null && getModel().getSize() > 0)
			selected = getModel().getElementAt(0);
		setSelectedItem(selected);
	}
}
