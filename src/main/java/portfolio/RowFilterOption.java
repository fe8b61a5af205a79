package portfolio;

/**
 * One choice of the portfolio's row filter, such as showing the summary rows; options are listed
 * by their order and are on while selected.
 */
public abstract class RowFilterOption
{
	private final String name;
	private final int order;
	/**
	 * Options start selected, so every option is on until it is turned off.
	 */
	private boolean selected = true;

	protected RowFilterOption(String name, int order)
	{
		this.name = name;
		this.order = order;
	}

	public String getName()
	{
		return name;
	}

	/** Where the option is listed; lower comes first. */
	public int getOrder()
	{
		return order;
	}

	public boolean isSelected()
	{
		return selected;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}

	@Override
	public String toString()
	{
		// The name is what a list or menu shows for the option.
		return name;
	}
}
