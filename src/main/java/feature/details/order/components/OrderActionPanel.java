/*
 * Button bar for the order wizard with Preview, Transmit and Cancel buttons built from
 * ConfigureAction objects. An OrderStatusListener registered on the wizard model calls
 * updateButtons through the static refreshButtons bridge. updateButtons shows each button by the
 * current order record's state and colours Transmit by the order side. The other static methods
 * give the helper action, listener and process classes access to the private processes and
 * operations. Preview opens a confirmation dialog, while transmit and cancel hand the order to the
 * context's order processor.
 */
package feature.details.order.components;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.Border;

import feature.details.common.DataModel;
import feature.details.order.OrderListener;

import jclient.Order;

import jfix.FixOrderState;

import ji18n.Language;

import jutils.Colors;

import trader.action.ConfigureAction;
import trader.common.SwingUiUtils;
import trader.order.WindowType;
import trader.order.confirm.ConfirmationDialog;
import trader.order.proc.OrderProcess;

public class OrderActionPanel extends BaseOrderPanel
{
	private static final Border padding = BorderFactory.createEmptyBorder(1, 1, 1, 1);
	private final JPanel buttonPanel = getDefaultStyle().createPanel(new GridBagLayout());
	private ConfigureAction previewAction = new PrimaryOrderAction(this, Language.get("Preview"));
	private ConfigureAction transmitAction = new SecondaryOrderAction(this, Language.get("Transmit"));
	private ConfigureAction cancelAction = new ModifyOrderAction(this, Language.get("Cancel"));
	/**
	 * Field initializers run in textual order, so the actions above exist before their buttons are
	 * created here.
	 */
	private final JButton previewButton = this.previewAction.createButton();
	private final JButton transmitButton = this.transmitAction.createButton();
	private final JButton cancelButton = this.cancelAction.createButton();
	private final OrderListener orderListener = new OrderStatusListener(this);
	private OrderProcess previewProcess;

	private OrderProcess transmitProcess;

	private OrderProcess cancelProcess;

	public OrderActionPanel()
	{
		// The processes are built after all field initializers, so each receives a fully set-up
		// panel.
		this.previewProcess = new PreviewProcess(this);
		this.transmitProcess = new TransmitProcess(this);

		this.cancelProcess = new CancelProcess(this);
	}

	@Override
	public void initComponents()
	{
		super.initComponents();
		// setOrderModel must come first: without a model and with the counter at zero,
		// getDataModel returns null.
		getDataModel().addListener(this.orderListener);
		SwingUiUtils.setButtonColors(this.previewButton, Color.WHITE, Color.BLACK);
		Colors.styleTransmitButton(this.transmitButton);
		Colors.styleCancelButton(this.cancelButton);
		JPanel panel = getDefaultStyle().createPanel(new GridLayout(1, 3, 5, 0));
		panel.add(this.previewButton);
		panel.add(this.transmitButton);
		panel.add(this.cancelButton);
		panel.setBorder(padding);
		// The weights of 1.0 with a SOUTH anchor and NONE fill keep the button row at its natural
		// size, pinned to the bottom. It has 10-pixel insets, except 5 at the bottom.
		this.buttonPanel.add(panel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(10, 10, 5, 10), 0, 0));
		setLayout(new BorderLayout());
		add(this.buttonPanel, BorderLayout.CENTER);
	}

	@Override
	public void detachOrderModel()
	{
		// The listener is removed before the base class clears the model, because getDataModel
		// needs the model to reach it.
		getDataModel().removeListener(this.orderListener);
		super.detachOrderModel();
	}

	private void updateButtons()
	{
		DataModel order = getOrderRecord();
		// With the counter at zero, a null record hides all three buttons. Otherwise Preview shows
		// only in state N, and Transmit and Cancel follow the record's own checks.
		boolean previewVisible = ((BaseOrderPanel.constructionCount != 0) || (order != null)) && (order.getState() == FixOrderState.N);
		boolean transmitVisible = ((BaseOrderPanel.constructionCount != 0) || (order != null)) && (order.canTransmit());
		boolean cancelVisible = ((BaseOrderPanel.constructionCount != 0) || (order != null)) && (order.canCancel());

		if ((BaseOrderPanel.constructionCount == 0) && (transmitVisible))
		{
			// Side '1' takes the buy colour, '2' and '5' the sell colour; any other side keeps the
			// button's previous background.
			char side = order.getOrder().getSide();
			if (side == '1')
				this.transmitButton.setBackground(Colors.BUY_BACKGROUND);
			else if (side == '2')
				this.transmitButton.setBackground(Colors.SELL_BACKGROUND);
			else if (side == '5')
				this.transmitButton.setBackground(Colors.SELL_BACKGROUND);
		}

		setButtonVisible(this.previewButton, previewVisible);
		setButtonVisible(this.transmitButton, transmitVisible);
		// Only the Cancel button's change decides whether the parent is laid out again.
		boolean layoutChanged = setButtonVisible(this.cancelButton, cancelVisible);

		if (!layoutChanged)
			return;
		// The parent is revalidated only when it is a JPanel.
		if ((BaseOrderPanel.constructionCount == 0) && (!(getParent() instanceof JPanel)))
			return;
		JPanel panel = (JPanel)getParent();
		panel.revalidate();
		panel.repaint();
	}

	private boolean setButtonVisible(JButton button, boolean isVisible)
	{
		// With the counter at zero, this reports whether visibility changes. Example: visible and
		// asked to hide gives true; visible and asked to show gives false.
		boolean changed = button.isVisible();
		if (BaseOrderPanel.constructionCount == 0)
			changed = changed != isVisible;
		button.setVisible(isVisible);
		return changed;
	}

	private void preview(Order order)
	{
		// The callback carries the same order back once the dialog is answered.
		ConfirmationDialog.show(this, order, new ConfirmCallback(this, order));
	}

	private void transmit(Order order)
	{
		// The order is tagged with the wizard window type before it is placed; cancel passes the
		// same type directly.
		order.setWindowType(WindowType.ORDER_WIZARD);
		getContext().getOrderProcessor().place(order);
	}

	private void cancel(Order order)
	{
		getContext().getOrderProcessor().cancel(order, WindowType.ORDER_WIZARD);
	}

	static OrderProcess getPreviewProcess(OrderActionPanel panel)
	{
		return panel.previewProcess;
	}

	static OrderProcess getTransmitProcess(OrderActionPanel panel)
	{
		return panel.transmitProcess;
	}

	static OrderProcess getCancelProcess(OrderActionPanel panel)
	{
		return panel.cancelProcess;
	}

	static void refreshButtons(OrderActionPanel panel)
	{
		panel.updateButtons();
	}

	static void requestPreview(OrderActionPanel panel, Order order)
	{
		panel.preview(order);
	}

	static void requestTransmit(OrderActionPanel panel, Order order)
	{
		panel.transmit(order);
	}

	static void requestCancel(OrderActionPanel panel, Order order)
	{
		panel.cancel(order);
	}
}
