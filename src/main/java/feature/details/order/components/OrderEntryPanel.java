/*
 * Shows one of three hint cards under a header that holds the ticker toolbar, chosen from a table
 * row. The ticker hint is shown when the row has no ticker value, the order hint when it has a
 * ticker but no order value, and the select hint when it has both. The hints are built through the
 * UI factory in field initializers. The constructor then places the header to the north and the
 * card panel in the center. Only the ticker hint can carry the account link and the help links.
 */
package feature.details.order.components;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

import jclient.ClientApp;

import ji18n.Language;

import jtable.row.TableRow;

import trader.common.LayoutUtil;
import trader.common.data.table.TableColumn;

public class OrderEntryPanel extends BaseOrderPanel
{
	private static final String tickerCard = "AddTicker";
	private static final String orderCard = "AddOrder";
	private static final String selectCard = "SelectOrder";
		
	/**
	 * Column keys read from the row passed to showCard; each non-null value moves the choice one
	 * card further.
	 */
	private static final TableColumn tickerKey = new ContractSelectionCallback();
	private static final TableColumn orderKey = new PointList();
	
	/**
	 * A single static instance, so getResetTask returns the same task object to every caller.
	 */
	private static final Runnable resetTask = new Level1Type();
	
	/**
	 * Built in a field initializer, so createHint runs before the constructor body, while no order
	 * model is attached yet.
	 */
	private final JComponent tickerHint = createHint("Hint_add_ticker");
	private final JComponent orderHint = getUiFactory().createMessage(Language.getText("Hint_add_order"));
	private final JComponent selectHint = getUiFactory().createMessage(Language.getText("Hint_select_order"));
	
	private final OrderWizardToolbar tickerPanel = new OrderWizardToolbar();
	/**
	 * The header pins the ticker toolbar to the east edge.
	 */
	private final Component header = getUiFactory().createBorderPanel(tickerPanel, BorderLayout.EAST);
	
	private final CardLayout cards = new CardLayout();	
	private final JPanel cardPanel = getUiFactory().createCardPanel(cards);
	
	public OrderEntryPanel()
	{
		setLayout(new BorderLayout());
		
		tickerPanel.initComponents();
		
		// These card names must match the constants that showCard passes to cards.show.
		cardPanel.add(tickerHint, tickerCard);
		cardPanel.add(orderHint, orderCard);
		cardPanel.add(selectHint, selectCard);

		add(header, BorderLayout.NORTH);
		add(cardPanel, BorderLayout.CENTER);
	}
	
	private JComponent createHint(String key)
	{
		String text = Language.getText(key);
		JComponent eastComponent = getUiFactory().createTextPanel(text);
		JPanel result = getUiFactory().createPanel();
		result.setLayout(new BoxLayout(result, BoxLayout.LINE_AXIS));
		
		// The account hint with its "show me" link is only added when the data model asks for it
		if (getDataModel() != null && (getDataModel().hasAccountContext() || getDataModel().isAccountMode()))
		{
			JComponent repComponent = getUiFactory().createTextPanel(Language.getText("Hint_view_account"));
			JComponent rule1Comp = getUiFactory().createLink(linkText("Link_show_me"), new ShowMeLinkAction(this));
			// Takes the last child of the account text panel and moves it into a row with the
			// show-me link, so the link sits beside that piece of text. This needs the text panel
			// to have at least one child.
			JComponent uselessText = (JComponent)repComponent.getComponent(repComponent.getComponentCount() - 1);
			
			JPanel linksPanel = getUiFactory().createPanel();
			linksPanel.setLayout(new BoxLayout(linksPanel, BoxLayout.LINE_AXIS));
			linksPanel.add(uselessText);
			linksPanel.add(LayoutUtil.smallGap());
			linksPanel.add(rule1Comp);
			
			repComponent.remove(uselessText);
			repComponent.add(linksPanel);
			
			eastComponent.add(LayoutUtil.smallGap());
			eastComponent.add(repComponent);
			eastComponent.add(LayoutUtil.smallGap());
		}
		// The large gap is added whether or not the account block was added.
		eastComponent.add(LayoutUtil.largeGap());
		
		eastComponent.setAlignmentY(Component.TOP_ALIGNMENT);
		result.add(eastComponent);
		
		// The help links are stacked vertically to the right of the text, and only when help is
		// enabled.
		if (ClientApp.getInstance().isHelpEnabled())
		{
			result.add(LayoutUtil.largeGap());
			
			JPanel helpLinksPanel = getUiFactory().createPanel();
			helpLinksPanel.setLayout(new BoxLayout(helpLinksPanel, BoxLayout.PAGE_AXIS));
			helpLinksPanel.add(getUiFactory().createLink(linkText("Link_view_quickstart"), new QuickstartLinkAction(this)));
			helpLinksPanel.add(LayoutUtil.largeGap());
			helpLinksPanel.add(getUiFactory().createLink(linkText("Link_open_context_help"), new ContextHelpLinkAction(this)));
			helpLinksPanel.setAlignmentY(Component.TOP_ALIGNMENT);
			
			result.add(helpLinksPanel);
		}
		
		return getUiFactory().wrapContent(result);
	}

	private String linkText(String key)
	{
		String text = Language.getText(key);
		// Spaces become non-breaking entities so a link label stays on one line; for example "Show
		// me" becomes "Show&nbsp;me".
		return text.replaceAll(" ", "&nbsp;");
	}
	
	/**
	 * A null row leaves whichever card is currently showing.
	 */
	public void showCard(TableRow key)
	{
		if (key == null)
		{
			return;
		}
		
		Font font = getUiFactory().createHintFont(getDisplayFont());
		String card = tickerCard;
		
		// Each do/while(false) block runs exactly once, and break leaves the inner block before
		// the order card can overwrite the select card. The ticker hint's font is always set, but
		// the other fonts are set only on the hint that is chosen. For example, a row with a
		// ticker value and a null order value ends on orderCard.
		do
		{
			tickerHint.setFont(font);
			if (key.getValue(tickerKey) != null)
			{
				do
				{
					if (key.getValue(orderKey) != null)
					{
						card = selectCard;
						selectHint.setFont(font);
						break;
					}
					
					card = orderCard;
					orderHint.setFont(font);
				}
				while (false);
			}
		}
		while (false);
		
		cards.show(cardPanel, card);
	}
	
	/**
	 * Removes every child and leaves the panel empty; the superclass version is not called.
	 */
	@Override
	public void detachOrderModel()
	{
		removeAll();
	}
	
	static Runnable getResetTask()
	{
		return resetTask;
	}
}
