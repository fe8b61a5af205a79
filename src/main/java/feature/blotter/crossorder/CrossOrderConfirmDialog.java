/*
 * Asks the user to confirm a pair of orders: a primary order with its parent FIX context and a
 * secondary cross order with its own context. The static confirm methods resolve an owner window,
 * build the dialog and turn its integer result into a boolean. showDialog first creates a data
 * provider and request for each order, because buildMainPanel binds its panels to those requests.
 * If an order that needs a check is not allowed by the session's permissions, the listener is
 * cancelled and the dialog is never shown. Otherwise the header, summary, quantity and per-order
 * panels are laid out above a button bar, both requests are refreshed, and the dialog is packed,
 * centered and shown.
 */
package feature.blotter.crossorder;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import feature.messages.Message;

import jclient.AppContext;
import jclient.Order;

import jfix.FixContext;

import jutils.StringUtils;

import trader.common.SwingUiUtils;
import trader.common.tag.ActionTags;
import trader.order.confirm.AttributeValue;
import trader.order.confirm.ConfirmDialog;
import trader.order.confirm.DetailPanel;
import trader.order.confirm.MouseControllerFactory;
import trader.order.confirm.QuoteRequest;

public class CrossOrderConfirmDialog extends ConfirmDialog {

	/**
	 * Key handed to ConfirmDialog by the full constructors, which the short ones delegate to.
	 */
	private final static String CONFIRM_KEY = "CROSS_ORDER_CONFIRM";

	private final Order crossOrder;
	private final FixContext crossContext;
	/**
	 * Receives panels from addHeaderPanel. buildMainPanel adds it to the main panel, then
	 * buildLayout adds it to dsPanel; under Swing's single-parent rule it ends up north in
	 * dsPanel.
	 */
	private final JPanel headerPanel = SwingUiUtils.createBoxPanel(BoxLayout.PAGE_AXIS);

	private CrossSummaryPanel summaryPanel;
	private MouseControllerFactory quantityPanel;
	private FieldBinder primaryPanel;
	private FieldBinder secondaryPanel;

	private DetailPanel primaryDetail;
	private DetailPanel secondaryDetail;
	private AttributeValue primaryFooter;
	private AttributeValue secondaryFooter;
	private QuoteRequest primaryValidator;
	private QuoteRequest secondaryValidator;

	public CrossOrderConfirmDialog(JDialog owner, Message message, Order primaryOrder, Order secondaryOrder) {
		// The short constructors pass null for both FIX contexts.
		this(owner, message, primaryOrder, null, secondaryOrder, null);
	}

	public CrossOrderConfirmDialog(JFrame owner, Message message, Order primaryOrder, Order secondaryOrder) {
		this(owner, message, primaryOrder, null, secondaryOrder, null);
	}

	public CrossOrderConfirmDialog(JDialog owner, Message message, Order primaryOrder, FixContext parentContext, Order secondaryOrder, FixContext crossContext) {
		super(owner, message, primaryOrder, parentContext, CONFIRM_KEY);
		this.crossOrder = secondaryOrder;
		this.crossContext = crossContext;
		// initialize() runs only after crossOrder and crossContext have been assigned.
		initialize();
	}

	public CrossOrderConfirmDialog(JFrame owner, Message message, Order primaryOrder, FixContext parentContext, Order secondaryOrder, FixContext crossContext) {
		super(owner, message, primaryOrder, parentContext, CONFIRM_KEY);
		this.crossOrder = secondaryOrder;
		this.crossContext = crossContext;
		initialize();
	}

	protected void buildLayout() {
		// The standard gap height becomes the main panel's top border and the button bar's top and
		// bottom borders.
		int border = SwingUiUtils.gapSize.height;
		JPanel mainPanel = buildMainPanel();
		JPanel buttonBar = buildButtonBar();
		mainPanel.setBorder(BorderFactory.createEmptyBorder(border, 0, 0, 0));
		buttonBar.setBorder(BorderFactory.createEmptyBorder(border, 0, border, 0));

		JPanel dsPanel = new JPanel(new BorderLayout());
		dsPanel.add(headerPanel, BorderLayout.NORTH);
		dsPanel.add(mainPanel, BorderLayout.CENTER);

		setLayout(new BorderLayout());
		add(dsPanel, BorderLayout.NORTH);
		add(buttonBar, BorderLayout.SOUTH);
	}

	public static boolean confirm(Component parent, Order primaryOrder, Order secondaryOrder) {
		return confirm(parent, primaryOrder, null, secondaryOrder, null);
	}

	public static boolean confirm(Component parent, Order primaryOrder,
								  FixContext parentContext, Order secondaryOrder, FixContext crossContext) {
		int result = runDialog(parent, primaryOrder, parentContext, secondaryOrder, crossContext);

		if (BlotterCrossOrderDialog.debugFlag == 0) {
			// When debugFlag is zero, a result of 0 becomes 1 and any other value becomes 0. So
			// runDialog returning 0 gives true and returning 2 gives false.
			result = result == 0 ? 1 : 0;
		}
		return (result & 0x0001) != 0;
	}

	public static int runDialog(Component parent, Order primaryOrder,
								FixContext parentContext, Order secondaryOrder, FixContext crossContext) {
		final Window parentWindow;
		if (BlotterCrossOrderDialog.debugFlag == 0) {
			if (parent == null) {
				// With no parent component, the application's main window becomes the owner.
				parentWindow = AppContext.getMainWindow();
			} else {
				parentWindow = SwingUtilities.getWindowAncestor(parent);
			}
		} else {
			parentWindow = SwingUtilities.getWindowAncestor(parent);
		}
		CrossOrderConfirmDialog dlg;
		// A JFrame ancestor selects the JFrame constructor. Any other window is cast to JDialog.
		// Either way no message is passed.
		if (parentWindow instanceof JFrame) {
			dlg = new CrossOrderConfirmDialog((JFrame) parentWindow, null, primaryOrder, parentContext, secondaryOrder, crossContext);
		} else {
			dlg = new CrossOrderConfirmDialog((JDialog) parentWindow, null, primaryOrder, parentContext, secondaryOrder, crossContext);
		}
		return dlg.showDialog();
	}

	public int showDialog() {
		// the data providers are created before the layout is built
		PrimaryDataProvider primaryProvider = new PrimaryDataProvider(this);
		// The requests must exist before buildLayout, because buildMainPanel binds every panel to
		// one of them.
		primaryValidator = new PrimaryRequest(this, primaryProvider);
		SecondaryDataProvider secondaryProvider = new SecondaryDataProvider(this);
		secondaryValidator = new SecondaryRequest(this, secondaryProvider);

		// an order that needs a check must pass it, otherwise the dialog is not shown
		if (primaryValidator.needsCheck() && !getContext().getSession().getPermissions().allows(getOrder())
				|| secondaryValidator.needsCheck() && !getContext().getSession().getPermissions().allows(crossOrder)) {
			if (getListener() != null) {
				getListener().onCancel();
			}
			// Returns the current result without building or showing anything.
			return result;
		}

		buildLayout();

		// Both requests are refreshed only after their panels are bound, and before pack() sizes
		// the dialog.
		primaryValidator.refresh();
		secondaryValidator.refresh();

		pack();

		StringUtils.center(this);

		setVisible(true);
		return result;
	}

	protected JPanel buildMainPanel() {
		summaryPanel = new CrossSummaryPanel();

		quantityPanel = new MouseControllerFactory(false);

		primaryDetail = new DetailPanel();
		primaryFooter = new AttributeValue();
		primaryPanel = new FieldBinder(ActionTags.PRIMARY_ORDER, primaryDetail, primaryFooter);

		secondaryDetail = new DetailPanel();
		secondaryFooter = new AttributeValue();
		secondaryPanel = new FieldBinder(ActionTags.SECONDARY_ORDER, secondaryDetail, secondaryFooter);

		// The summary and quantity panels follow only the primary request, while each order panel
		// set follows its own request.
		summaryPanel.bind(primaryValidator);
		quantityPanel.bind(primaryValidator);
		primaryPanel.bind(primaryValidator);
		primaryDetail.bind(primaryValidator);
		primaryFooter.bind(primaryValidator);

		secondaryPanel.bind(secondaryValidator);
		secondaryDetail.bind(secondaryValidator);
		secondaryFooter.bind(secondaryValidator);

		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.PAGE_AXIS));
		mainPanel.add(headerPanel);
		mainPanel.add(summaryPanel);
		mainPanel.add(SwingUiUtils.createSeparator());
		mainPanel.add(quantityPanel);
		mainPanel.add(primaryPanel);
		mainPanel.add(secondaryPanel);
		return mainPanel;
	}

	protected final JPanel buildButtonBar() {
		JPanel stampBar = null;
		// The stamp bar is built only when stamps are enabled.
		if (isStampEnabled()) {
			stampBar = new JPanel();
			stampBar.setLayout(new BoxLayout(stampBar, BoxLayout.X_AXIS));
			stampBar.add(SwingUiUtils.createSeparator());
			stampBar.add(getStampPanel());
			stampBar.add(Box.createHorizontalGlue());
		}

		JPanel buttonBar = new JPanel();
		buttonBar.setLayout(new BoxLayout(buttonBar, BoxLayout.X_AXIS));
		JPanel result = stampBar;
		// When debugFlag is zero, the returned bar holds an optional separator and stamp bar with
		// a gap, then the button panel and a trailing separator.
		if (BlotterCrossOrderDialog.debugFlag == 0) {
			if (stampBar != null) {
				buttonBar.add(SwingUiUtils.createSeparator());
				buttonBar.add(stampBar);
				buttonBar.add(SwingUiUtils.createSmallGap());
			}
			buttonBar.add(getButtonPanel());
			buttonBar.add(SwingUiUtils.createSeparator());
			result = buttonBar;
		}
		return result;

	}

	@Override
	public Dimension getPreferredSize() {
		Dimension result = super.getPreferredSize();
		// pack() uses this size, so the dialog comes out 100 wider than its content needs, at the
		// same height.
		return new Dimension(result.width + 100, result.height);
	}

	@Override
	protected void addHeaderPanel(JPanel panel) {
		// Header panels supplied through the superclass hook are stacked vertically in
		// headerPanel.
		headerPanel.add(panel);
	}

}
