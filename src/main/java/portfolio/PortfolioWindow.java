package portfolio;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import jalrotor.AccountMode;
import jalrotor.PositionUtils;
import jalrotor.portfolio.PortfolioInfo;
import portfolio.view.PortfolioViewPanel;
import trader.common.PortfolioView;

/**
 * The portfolio page in a window of its own: the view that shows one page type at a time over
 * the page model, with the portfolio header on top and the table of the positions below it.
 */
public class PortfolioWindow extends JFrame implements PortfolioController.View
{
	private final PortfolioPageModel model;
	private final PortfolioViewPanel panel;
	private final PortfolioView view = new PortfolioView(new PositionUtils(), PortfolioInfo.DEFAULT, false);

	public PortfolioWindow(boolean nonBaseBalances)
	{
		super("Portfolio");
		// The page model always runs in standard account mode; nonBaseBalances passes straight
		// through to it.
		model = new PortfolioPageModel(AccountMode.STANDARD, nonBaseBalances);
		panel = new PortfolioViewPanel(new PortfolioController(model, this));
		getContentPane().add(panel, BorderLayout.NORTH);
		// the account's positions below the header; the table takes no content provider
		view.initView(null);
		view.refresh();
		getContentPane().add(view.getView(), BorderLayout.CENTER);
		// Disposing on close fires windowClosed below, which releases both the panel and the table
		// view.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosed(WindowEvent e)
			{
				panel.dispose();
				view.dispose();
			}
		});
		// The first page is shown only once the panel and the view are in place, since showPage
		// works on the panel.
		showPage(PortfolioPageType.PortfolioPage);
		setSize(800, 500);
	}

	public void showPage(PortfolioPageType type)
	{
		// The page type goes first, so the summary visibility and the header label follow the new
		// type.
		panel.applyPageType(type);
		panel.updateSummaryVisibility();
		panel.updateHeaderLabel();
	}

	public PortfolioPageModel content()
	{
		return model;
	}
}
