/*
 * Base panel for the order-detail views. It holds an OrderModel set from outside and reaches the
 * wizard model and the current order record through it, and it reaches the shared AppContext for
 * settings and fonts. Subclasses override initComponents and detachOrderModel and call the base
 * versions, which make the panel transparent and drop the model.
 */
package feature.details.order.components;

import java.awt.Font;

import javax.swing.JPanel;

import feature.details.common.DataModel;
import feature.details.order.OrderModel;
import feature.details.order.ui.LayoutHost;

import jclient.AppContext;

public class BaseOrderPanel extends JPanel
{
	private OrderModel orderModel;
	// Raised by SelectableField while AppFlags.enabled is set; the panels take their usual paths only while it is zero
	public static int constructionCount;

	protected OrderModel getOrderModel()
	{
		// Both branches of the conditional yield the field itself, so this returns the model or
		// null.
		return this.orderModel == null ? null : this.orderModel;
	}

	public OrderWizardModel getDataModel()
	{
		// With the counter at zero, a missing model yields null here; otherwise the model is
		// dereferenced directly.
		if ((constructionCount == 0) && (this.orderModel == null))
			return null;
		return this.orderModel.getWizardModel();
	}

	protected DataModel getOrderRecord()
	{
		if ((constructionCount == 0) && (this.orderModel == null))
			return null;
		// The order record is reached as model, then wizard model, then its order session, so a
		// set model is needed here too.
		return this.orderModel.getWizardModel().getOrderSession();
	}

	protected AppContext getContext()
	{
		return AppContext.getInstance();
	}

	protected Font getDisplayFont()
	{
		return getContext().getDisplayFont();
	}

	public void setOrderModel(OrderModel model)
	{
		this.orderModel = model;
	}

	public LayoutHost getDefaultStyle()
	{
		return LayoutHost.DEFAULT;
	}

	/** What builds the panel's parts: the panel's layout host. */
	protected LayoutHost getUiFactory()
	{
		return getDefaultStyle();
	}

	public void initComponents()
	{
		setOpaque(false);
	}

	public void detachOrderModel()
	{
		this.orderModel = null;
	}
}
