/*
 * Builds a status row with a fixed-size green indicator label and a factory-made status field on
 * the left, and exposes both to package helpers. initComponents registers a StateListener with the
 * order model. The process listener is added separately, through attachProcListenerOf or
 * attachListener, and only when an order model is present.
 */
package feature.details.order.components;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import feature.details.order.components.OrderEventListener;

import trader.order.proc.OrderProcessListener;

public class OrderStatusPanel extends BaseOrderPanel
{
	private static final int labelWidth = 60;
	
	private final JLabel indicator = new JLabel();
	private JComponent extraControl;
	
	private final OrderProcessListener procListener = new ProcListener(this);
	private final OrderEventListener stateListener = new StateListener(this);
	

	@Override
	public void initComponents()
	{
		super.initComponents();
		
		// This empty border is replaced below by the factory's status border, so only that later
		// call takes effect.
		indicator.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
		indicator.setOpaque(true);
		indicator.setBackground(Color.GREEN);
		
		JPanel left = getUiFactory().createBasePanel();
		left.setLayout(new BoxLayout(left, BoxLayout.LINE_AXIS));
		
		extraControl = getUiFactory().createStatusField();
		
		// Minimum, maximum and preferred sizes are all 60 by 16, so the BoxLayout keeps the
		// indicator at exactly that size.
		Dimension size = new Dimension(labelWidth, 16);
		indicator.setMaximumSize(size);
		indicator.setMinimumSize(size);
		indicator.setPreferredSize(size);
		indicator.setBorder(getUiFactory().createStatusBorder());
		
		left.add(indicator);
		left.add(Box.createHorizontalStrut(5));
		left.add(extraControl);
		// A trailing strut of 76 pixels (16 plus 60) pads the row after the status field.
		left.add(Box.createHorizontalStrut(16 + 60));
		
		setLayout(new BorderLayout());
		
		add(left, BorderLayout.WEST);
		
		getOrderModel().addOrderListener(stateListener);
	}
	
	private void attachProcListener()
	{
		feature.details.order.OrderModel model = getOrderModel();
		if (model != null)
		{
			getOrderModel().addProcessListener(procListener);
		}
	}
	
	static JLabel indicatorOf(OrderStatusPanel panel)
	{
		return panel.indicator;
	}
	
	/**
	 * Returns null until initComponents has run, because the field is only assigned there.
	 */
	static JComponent extraControlOf(OrderStatusPanel panel)
	{
		return panel.extraControl;
	}
	
	static void attachProcListenerOf(OrderStatusPanel panel)
	{
		panel.attachProcListener();
	}

	/** The same as attachProcListenerOf. */
	static void attachListener(OrderStatusPanel panel)
	{
		panel.attachProcListener();
	}
}
