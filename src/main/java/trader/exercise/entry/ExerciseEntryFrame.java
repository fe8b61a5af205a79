/*
 * Modal dialog base for submitting an option exercise or lapse request for one item, either as one
 * quantity for the client's account or split over per-account legs. The constructor stores the
 * host, item and legs, derives the quantity ceiling and price, then lays out the controls, with
 * subclass hooks deciding whether a user-name row is shown. OK closes the dialog and calls submit,
 * which validates the quantity, resolves the account and sends each request through
 * sendExerciseRequest. Each request carries an OrderStateListener that reports order failures back
 * to the subclass through onFailure.
 */
package trader.exercise.entry;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import jalrotor.def.AccountSpec;

import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.RootPaneContainer;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.Order;
import jclient.OrderCreator;
import jclient.PriceType;

import talrenex.AccountAllocations;
import talrenex.DynamicColorsListener;

import ji18n.Language;

import syvivio.OrderType;

import veldaren.BaseDialog;

import jutils.StringUtils;

import trader.common.SwingUiUtils;
import trader.common.TraderException;
import trader.common.tag.TaggedButton;
import trader.common.tag.TaggedLabel;
import trader.exercise.ExerciseHost;
import trader.exercise.data.ExerciseItem;
import trader.exercise.data.ExerciseRegistry;
import trader.order.Unit;
import trader.order.WindowType;

public abstract class ExerciseEntryFrame
extends BaseDialog {

	//
	// abstract methods
	//


	abstract boolean requiresUserName();
	abstract void onSuccess(AccountSpec account, int quantity, boolean allow);
	/**
	 * Called by OrderStateListener with the leg or primary account and a fixed error text when the
	 * watched order reaches a failure state.
	 */
	abstract void onFailure(AccountSpec account, String errorText);
	/**
	 * Feeds getExerciseOrLapseId, so it decides the id put on every order this dialog sends.
	 */
	abstract boolean isLapse();



	//
	// public client methods
	//

	public JLabel getQuantityLabel() {
		 return this.quantityLabel;
	}


	public double getPrice() {
		// A missing raw price counts as 0.0, so subclasses treat an item without a price like one
		// priced at zero when they enable the controls.
		return ((this.price == null) ? 0.0 : this.price.doubleValue());
	}


	public JTextPane getInfoPane() {
		return this.infoPane;
	}


	public JCheckBox getAllowCheckBox() {
		return this.allowCheckBox;
	}


	public JButton getOkButton() {
		return this.okButton;
	}


	public boolean hasLegs() {
		// A null legs value means single-account mode: the quantity field stays editable and
		// submit sends one request.
		return (this.legs != null);
	}


	public ExerciseItem getOrderData() {
		return this.orderData;
	}


	public AppContext getClient() {
		return this.host.getClient();
	}


	public AccountAllocations getLegs() {
		return this.legs;
	}


	public ExerciseRegistry getOrderStore() {
		return this.host.getRegistry();
	}


	public double getOrderPrice() {
		return this.orderData.getAmount();
	}


	//
	// constructor
	//

	public ExerciseEntryFrame(ExerciseHost host, String infoText, ExerciseItem orderData, AccountAllocations legs) {
		super(host.getOwner(), true);
		this.host = host;
		this.orderData = orderData;
		this.legs = legs;
		// The quantity ceiling is the legs' total when legs exist, otherwise the item's default
		// quantity; the quantity field starts at this value and parseQuantity rejects anything
		// above it.
		this.maxQuantity = (hasLegs()) ? legs.getTotalQuantity() : orderData.getDefaultQuantity();
		this.price = orderData.getRawPrice();
		// The fields must be set before this call, because layoutComponents reads maxQuantity and
		// hasLegs, and requiresUserName in both subclasses calls getClient, which reads host.
		layoutComponents();
		pack();
		// The taller size leaves 40 pixels for the user-name row, which moves the buttons from
		// y=181 down to y=219.
		if (requiresUserName()) {
			setSize(500, 295);
		} else {
			setSize(500, 255);
		}
		// The subclass message is joined with a localized suffix and formatted with the item's
		// name, and the pane is then made read-only.
		infoPane.setText(StringUtils.format(infoText + Language.getString("OEFrame_Prt_4"), orderData.getName()));
		this.infoPane.setEditable(false);
		StringUtils.centerOnScreen(this);
		SwingUiUtils.setupRootPane((RootPaneContainer) this);
	}



	/**
	 * The exercise-or-lapse id sent with the request: 1 for exercise, 2 for lapse.
	 */
	private final int getExerciseOrLapseId() {
		return booleanToInt(isLapse());
	}



	// true maps to 2, false to 1
	public static final int booleanToInt(boolean status) {
		int value = (status) ? 1 : 0;
		return (value + 1);
	}



	//
	// private methods
	//

	private void layoutComponents() {
		JButton cancelButton = new JButton();
		// The content pane gets its own XYLayout sized 507 by 219, and mainPanel is placed at its
		// origin at the end of this method.
		JPanel mainPanel = new JPanel(new XYLayout());
		XYLayout mainPanelLayout = new XYLayout();
		mainPanelLayout.setWidth(507);
		mainPanelLayout.setHeight(219);
		getContentPane().setLayout(mainPanelLayout);
		JPanel infoPanel = new JPanel(new XYLayout());
		infoPanel.setBorder(BorderFactory.createEtchedBorder());
		this.allowCheckBox.addActionListener(new ChartOrder(this));
		this.okButton.addActionListener(new OkAction(this));
		cancelButton.setText(Language.getString("Cancel"));
		cancelButton.addActionListener(new OrderManager(this));
		// The field is prefilled with the ceiling and locked when legs exist, because the legs
		// path of submit takes its quantities from the allocations and never reads this field.
		this.quantityField.setText(String.valueOf(this.maxQuantity));
		if (hasLegs()) {
			this.quantityField.setEnabled(false);
		}
		mainPanel.add(infoPanel, new XYConstraints(7, 7, 483, 120));
		infoPanel.add(this.infoPane, new XYConstraints(5, 9, 445, 67));
		infoPanel.add(this.allowCheckBox, new XYConstraints(4, 91, -1, -1));
		mainPanel.add(this.quantityField, new XYConstraints(198, 143, 78, -1));
		mainPanel.add(this.quantityLabel, new XYConstraints(7, 143, -1, -1));
		// Rows sit 38 pixels apart: quantity at y=143, user name at y=181 when shown, and the
		// buttons on the next free row.
		if (requiresUserName()) {
			mainPanel.add(this.userNameField, new XYConstraints(198, 181, 78, -1));
			mainPanel.add(this.userNameLabel, new XYConstraints(7, 181, -1, -1));
			mainPanel.add(cancelButton, new XYConstraints(248, 219, -1, -1));
			mainPanel.add(this.okButton, new XYConstraints(154, 219, 73, -1));
		} else {
			mainPanel.add(cancelButton, new XYConstraints(248, 181, -1, -1));
			mainPanel.add(this.okButton, new XYConstraints(154, 181, 73, -1));
		}
		getContentPane().add(mainPanel, new XYConstraints(0, 0, -1, -1));
	}



	private void onCancel() {
		dispose();
	}



	protected void onOk() {
		// The dialog is closed before submit runs, so a quantity error raised in submit is
		// reported through TraderException.handle with this already disposed frame.
		dispose();
		submit();
	}



	/**
	 * With legs, one request is sent for each leg whose value is at least one lot, using the
	 * truncated value (2.7 becomes 2), and the return skips the single-request path. Without legs,
	 * one request uses the parsed quantity and getAccount. A TraderException from parseQuantity
	 * stops before anything is sent and is handled against this frame.
	 */
	void submit() {
		try {
			if (hasLegs()) {
				for (DynamicColorsListener sourceLeg : getLegs()) {
					double realLotCount = sourceLeg.getValue();
					// legs below one lot are not sent
					if (realLotCount >= 1.0) {
						int lotCount = (int) sourceLeg.getValue();
						AccountSpec legAccount = new AccountSpec(sourceLeg.getAccount());
						// Each leg gets its own listener bound to that leg's account, so a failure
						// is reported per account.
						ExerciseEntryFrame.sendExerciseRequest(getClient(), getOrderData().getConid(), lotCount, legAccount, getUserName(), getExerciseOrLapseId(), new OrderStateListener(legAccount, this));
					}
				}
				return;
			}
			int quantity = parseQuantity();
			AccountSpec account = getAccount();
			ExerciseEntryFrame.sendExerciseRequest(getClient(), getOrderData().getConid(), quantity, account, getUserName(), getExerciseOrLapseId(), new OrderStateListener(account, this));
		} catch (TraderException error) {
			error.handle(this);
		}
	}



	//
	// public static methods
	//

	public static void sendExerciseRequest(AppContext client, int conid, int quantity, AccountSpec account, String requestedUsername, int exerciseOrLapseId, Observer observer) {
		// Builds the exercise order template, takes the instrument from the order the client
		// returns for this conid, and hands both to the order manager together with an
		// ExerciseRequest that fills in quantity, account, user and exercise id.
		OrderCreator orderCreator = buildOrderCreator(quantity);
		Instrument2 contract = getContract(client, conid);
		client.getOrderManager().submitExercise(contract, orderCreator, new ExerciseRequest(quantity, client, requestedUsername, account, exerciseOrLapseId, observer, conid));
	}



	/**
	 * Template for the option-exercise window; the order type, price 0.0 and exec instruction '1'
	 * set here are set again on the Order in ExerciseRequest.submit.
	 */
	private static final OrderCreator buildOrderCreator(int quantity) {
		OrderCreator orderCreator = new OrderCreator(WindowType.OPTION_EXERCISE);
		orderCreator.setConid(quantity);
		orderCreator.setOrderType(OrderType.DEFAULT_TYPE);
		orderCreator.setExecInst('1');
		orderCreator.setPriceType(PriceType.ABSOLUTE);
		orderCreator.setPrice(0.0);
		orderCreator.setUnit(Unit.AMOUNT);
		orderCreator.setEnabled(false);
		return orderCreator;
	}



	private static final Instrument2 getContract(AppContext client, int conid) {
		Order templateOrder = client.getOrderById(conid);
		return templateOrder.getInstrument();
	}



	/**
	 * Accepts only whole numbers from 1 to maxQuantity. With a ceiling of 5, "abc" or " 3" fail
	 * with OEFrame_War because Integer.parseInt does not trim, "0" and "6" fail with
	 * OEFrame_Inf_1, and "3" returns 3.
	 */
	public int parseQuantity()
	throws TraderException {
		int quantity = 0;
		try {
			quantity = Integer.parseInt(this.quantityField.getText());
		} catch (NumberFormatException e) {
			throw TraderException.create("OEFrame_War", this.quantityField);
		}
		if (quantity <= 0) {
			throw TraderException.create("OEFrame_Inf_1", this.quantityField);
		}
		if (quantity > this.maxQuantity) {
			throw TraderException.create("OEFrame_Inf_1", this.quantityField);
		}
		return quantity;
	}



	/**
	 * Starts from a copy of the client's default account; in sub-account mode a default account is
	 * rebuilt from the account manager's code with the same sub-account, otherwise the copy is
	 * returned as is.
	 */
	public AccountSpec getAccount() {
		AccountSpec account = new AccountSpec(getClient().getDefaultAccount());
		if (getClient().isSubAccountMode() && account.isDefault()) {
			return new AccountSpec(getClient().getAccountManager().getAccountCode(), account.getSubAccount());
		}
		return account;
	}



	/**
	 * Blank or missing input yields null rather than an empty string; otherwise the trimmed text
	 * is returned, so "  ab " gives "ab".
	 */
	public String getUserName() {
		String userName = this.userNameField.getText();
		if (userName == null) {
			return null;
		}
		userName = userName.trim();
		if (userName.length() == 0) {
			return null;
		}
		return userName.trim();
	}



	/**
	 * In multi-account mode a non-empty user sets the order's account group. In either mode,
	 * whether the account selection is cleared and set to the account depends only on
	 * isAccountRequired, because that value replaces the user check. The account is always
	 * assigned at the end.
	 */
	private static void configureOrder(AppContext client, Order order, String user, AccountSpec account) {
		boolean accountRequired = client.isMultiAccount();
		if (accountRequired) {
			accountRequired  = StringUtils.isNotEmpty(user);
			if (accountRequired) {
				order.getSettings().setAccountGroup(user);
			}
			accountRequired  = client.isAccountRequired();
		} else {
			accountRequired = client.isAccountRequired();
		}
		if (accountRequired) {
			order.getAccountSelection().clear();
			order.getAccountSelection().setAccount(account);
		}
		order.assignAccount(account);
	}



	//
	// private data members
	//

	private final ExerciseHost		host;
	private final ExerciseItem				orderData;
	/**
	 * Null when no allocation split was given; then maxQuantity comes from the item and submit
	 * sends a single request.
	 */
	private final AccountAllocations					legs;
	private final int							maxQuantity;
	private final JCheckBox			allowCheckBox = new JCheckBox();
	private final JLabel			quantityLabel = new JLabel();
	private final JTextField		quantityField = new JTextField();
	private final JLabel			userNameLabel = new TaggedLabel("User_Name");
	private final JTextField		userNameField = new JTextField();
	private final JButton			okButton = new TaggedButton("OK");
	private final JTextPane			infoPane = new JTextPane();
	/**
	 * Raw item price captured at construction; it may be null, which getPrice turns into 0.0.
	 */
	private final Double			price;






	//
	// static member accessors
	//

	static final void applyAccountSettings(AppContext client, Order order, String user, AccountSpec account) {
		// Package-level entry to configureOrder, called by ExerciseRequest while it fills the
		// order.
		configureOrder(client, order, user, account);
	}



	/**
	 * Package-level access to the private onCancel and to private controls, for other classes of
	 * this package.
	 */
	static final void cancelFrame(ExerciseEntryFrame frame) {
		frame.onCancel();
	}



	static final JCheckBox getAllowCheckBoxOf(ExerciseEntryFrame frame) {
		return frame.allowCheckBox;
	}



	static final JButton getOkButtonOf(ExerciseEntryFrame frame) {
		return frame.okButton;
	}
}
