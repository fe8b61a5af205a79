/*
 * Swing panel that switches between a hint card and an order-view card with a CardLayout. It owns
 * one OrderWizardModel, wraps it in an OrderModel and attaches that OrderModel to the OrderView.
 * showForOrder picks the card from the given order or, with none, from the order session's id and
 * the account list. reset disposes the view, releases the models and removes every child from the
 * three panels.
 */
package feature.details.order.components;

import java.awt.BorderLayout;
import java.awt.CardLayout;

import javax.swing.JPanel;

import feature.details.common.DataModel;
import feature.details.order.OrderModel;
import feature.details.order.OrderView;

import jclient.AccountData;
import jclient.AppContext;
import jclient.Order;

import pelbetec.HotkeyHandler;

import jtable.layout.InputAcceptingModel;

import trader.common.document.DocumentHandler;

public class DataPublisher extends JPanel
	implements HotkeyHandler, DocumentHandler
{
	/**
	 * The constructor and showForOrder use the literals "Order" and "Hint", which match these
	 * names, so the card names must stay in step with both.
	 */
	private static final String ORDER_CARD = "Order";
	private static final String HINT_CARD = "Hint";
	private final CardLayout cardLayout = new CardLayout();
	private final JPanel cardPanel = new JPanel(this.cardLayout);
	private final OrderEntryPanel hintPanel = new OrderEntryPanel();
	private final OrderWizardModel dataModel = new OrderWizardModel();
	private final OrderModel orderPanel = new OrderModel(this.dataModel);
	private final OrderView orderView = new OrderView();

	public DataPublisher()
	{
		super(new BorderLayout());
		// The view is attached to the model before it is added as a card, so it is bound once it
		// can be shown.
		this.orderView.attachModel(this.orderPanel);
		add(this.cardPanel, BorderLayout.CENTER);
		this.cardPanel.add(this.hintPanel, "Hint");
		this.cardPanel.add(this.orderView, "Order");
	}

	public void reset()
	{
		this.orderView.dispose();
		this.orderPanel.release();
		this.dataModel.destroy();
		this.cardPanel.removeAll();
		this.hintPanel.removeAll();
		this.orderView.removeAll();
	}

	public void applyLayout(InputAcceptingModel data)
	{
		this.orderPanel.applyLayout(data);
	}

	public void showForOrder(Order order)
	{
		if (order != null)
		{
			this.orderPanel.getWizardModel().setContract(order);
			this.cardLayout.show(this.cardPanel, "Order");
			if (BaseOrderPanel.constructionCount == 0)
				return;
		}

		// Reached with a null order, or always once the counter is raised; with the counter at
		// zero, a missing session counts as id 0.
		DataModel record = this.dataModel.getOrderSession();
		long orderId;
		if (BaseOrderPanel.constructionCount == 0)
			orderId = (record == null) ? 0L : this.dataModel.getOrderSession().getOrderId();
		else
			orderId = record.getOrderId();
		AccountData accounts = AppContext.getInstance().getAccountManager().getAccounts();

		if (BaseOrderPanel.constructionCount == 0)
		{
			// Example: no order, session id 42 found in the accounts, so the current card stays.
			// With id 0 or an unknown id, the contract is cleared, the hint panel is filled from
			// the accounts and the hint card is shown.
			if ((orderId > 0L) && (accounts.indexOf(orderId) >= 0))
				return;
			this.orderPanel.getWizardModel().setContract((Order)null);
			this.hintPanel.showCard(accounts);
		}
		this.cardLayout.show(this.cardPanel, "Hint");
	}

	public void enableMonitoring()
	{
		this.dataModel.fireEvent(9);
	}

	public void disableMonitoring()
	{
		this.dataModel.fireEvent(2);
	}
}
