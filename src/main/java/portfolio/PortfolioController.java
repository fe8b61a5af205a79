package portfolio;

/**
 * Joins the portfolio page's model and the view that shows its pages.
 */
public class PortfolioController
{
	/** The view of the portfolio: shows one page type at a time over the page model. */
	public interface View
	{
		void showPage(PortfolioPageType type);

		PortfolioPageModel content();
	}

	private final PortfolioPageModel page;
	private final View view;

	/**
	 * Both are kept as given and not checked for null.
	 */
	public PortfolioController(PortfolioPageModel page, View view)
	{
		this.page = page;
		this.view = view;
	}

	public PortfolioPageModel page()
	{
		return page;
	}

	public View view()
	{
		return view;
	}
}
