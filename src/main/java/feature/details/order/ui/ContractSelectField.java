/*
 * Turns typed text into a chosen contract. When editing finishes with non-blank text, openMenu
 * upper-cases it and either shows a contract menu that runs its own search (no menu type, or ANY)
 * or sends a strict typed request whose results come back through ContractSearchListener. Listener
 * objects store the picked contracts through the static accessors at the bottom, and checkValue
 * writes a single picked contract into the details model's attribute. refresh drops any pick and
 * records the current text and model version, which isTextChanged, checkValue and setValue compare
 * against.
 */
package feature.details.order.ui;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.Action;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import norrivio.Attribute;

import jclient.Contract2;
import jclient.ContractMenu;
import jclient.ContractRequest;
import jclient.RequestCompletionListener;
import jclient.selectmenu.ContractMenuFlavour;
import jclient.selectmenu.MenuHandler;
import jclient.selectmenu.MenuSelectionListener;

import jfix.SecurityType;

import elrelin.ContractSelector;

import jutils.BooleanHolder;
import jutils.StringUtils;
import jutils.UiDispatcher;

import feature.details.common.DataModel;
import feature.details.order.OrderField;
import feature.selector.TradingFeatures;

import trader.common.SwingUiUtils;
import trader.common.TraderException;

import obtator.jutils.thread.DelayedTask;

public class ContractSelectField extends InputField implements DetailsElement{

	private final Action enterAction = new CurrencyListener(this, "action");

	private final FocusListener focusListener = new ContractFocusListener(this);
	
	private final MenuSelectionListener menuSelectionListener = new ContractFundamentalsListener(this);
	
	private final RequestCompletionListener menuCompletionListener = new BuildFlags2(this);
	
	protected JTextField getTextField() {
		return (JTextField) getComponent();
	}
	
	/**
	 * The open contract menu, or null; releaseMenu closes it and detaches its listener before
	 * dropping it.
	 */
	private ContractMenu menu;
	
	/**
	 * Contracts picked from the menu, set through setContracts; null means no pick since the last
	 * refresh or openMenu.
	 */
	private Contract2[] contracts;
	
	private SecurityType menuType;
	
	private MenuHandler menuHandler;

	public void setMenuType(SecurityType menuType) {
		this.menuType = menuType;
	}

	public void setMenuHandler(MenuHandler menuHandler) {
		this.menuHandler = menuHandler;
	}
	
	protected String getLastText() {
		return lastText;
	}
	
	protected long getLastUpdate() {
		return lastUpdate;
	}

	/**
	 * Trimmed text as of the last refresh, the baseline for isTextChanged and checkValue.
	 */
	private String lastText;
	
	/**
	 * Model version read at the last refresh; setValue rewrites the text when the model's version
	 * differs.
	 */
	private long lastUpdate;	
	
	private boolean searching;
	
	public ContractSelectField(String keyName, JTextField component) {
		this(keyName, InputDefaults.DEFAULT, component);
	}
	
	public ContractSelectField(String keyName, InputDefaults defaults, JTextField component) {
		super(keyName, defaults, component);
		getTranslator().registerField(component);
	}
	
	@Override
	protected void buildUi() {
		super.buildUi();
		JTextField field = getTextField();
		// Capping the maximum size at the preferred size keeps a box layout from stretching the
		// text field.
		field.setMaximumSize(field.getPreferredSize());
		field.addActionListener(enterAction);
		field.addFocusListener(focusListener);
	}	
	
	@Override
	public void dispose() {
		super.dispose();
		JTextField field = getTextField();
		field.removeActionListener(enterAction);
		field.removeFocusListener(focusListener);
		// Any open menu is closed so it does not outlive the disposed field.
		releaseMenu();
	}
		
	
	private void releaseMenu() {
		
		if (menu != null) {
		 	menu.close();
			menu.setSelectionListener((MenuSelectionListener) null);
			menu = null;
		}
	}	
	
	@Override
	public void refresh(DataModel aModel, OrderField field, RenderContext columnModel) {
		
		super.refresh(aModel, field, columnModel);
		// A refresh drops any earlier pick, so checkValue writes nothing until a new menu
		// selection arrives.
		this.contracts = null;
		this.lastUpdate = aModel.getVersion();
		
		lastText = getTextField().getText().trim();
		releaseMenu();
		getValueLabel().setFont(SwingUiUtils.boldFont(columnModel.getFont()));		
	}
	
	private void onFocusGained() {
	}
	
	private void onFocusLost() {
	}
	
	private void openMenu() {
		searching = true;
		// An earlier menu is closed before the new one replaces it, so each field keeps at most
		// one menu open.
		releaseMenu();
		
		String search = getTextField().getText().trim().toUpperCase();	
		contracts = null;
		
		ContractSelector selector = new ContractSelector(SwingUtilities.getWindowAncestor(getTextField()), 
				new BranchFlags(this));		
	
		menu = new ContractMenu(selector, ContractMenuFlavour.DEFAULT);
		menu.setSelectionListener(menuSelectionListener);		
				
		if (menuHandler != null) {
			menu.setHandler(menuHandler);
		}
		
		// Without a specific type the menu runs its own search; otherwise results arrive later in
		// ContractSearchListener.onContracts.
		if (menuType == null || menuType == SecurityType.ANY) {
			menu.show(search, getTextField());
		} else {			
			
			ContractRequest request = createRequest(search, menuType);
			
			// BEST is requested unless the type is NON_ROUTED or the directedOrders feature is
			// enabled; ContractSearchListener then retries such answers with the exchange cleared.
			if (menuType != SecurityType.NON_ROUTED && !getAppContext().getFeatures().isEnabled(TradingFeatures.directedOrders)) {
				request.setExchange("BEST");
			}
			
			getAppContext().requestContracts(null, request, new ContractSearchListener(this, request, selector, search), menuCompletionListener);		
		}

		// A LegSelector task is scheduled with a delay of 50 on every call, whichever branch was
		// taken above.
		DelayedTask.schedule(50, new LegSelector(this));
	}
	
	protected ContractRequest createRequest(String query, SecurityType type) {
		// Subclasses can override this to shape the request; the default marks it strict.
		ContractRequest result = new ContractRequest(query, "", type, 0);
		result.setStrict(true);
		return result;
	}
		
	
	private void onTypeMenuCompleted() {
		
		releaseMenu();
		
		getTextField().requestFocus();
		
		StringUtils.runLater(new DynamicColorsListener(this));
	}
	

	private boolean isTextChanged() {
		// The comparison ignores surrounding spaces and case: with lastText "ibm", typed " IBM "
		// counts as unchanged.
		return !StringUtils.areEqual(
				getTextField().getText().trim().toUpperCase(),
				StringUtils.nonNull(lastText)
						.toUpperCase());
	}
	
	@Override
	protected void onEditingCompleted() {
		// Blank text opens no menu, so clearing the field does not start a search.
		if (!StringUtils.isNotEmpty(getTextField().getText().trim())) {
			return;
		}
		
		openMenu();	
	}

	private void handleFocus(FocusEvent e) {

		// Nothing is posted when the text matches the last refresh and no contracts have been
		// picked.
		if (!isTextChanged() && contracts == null) {
			return;
		}
		
		BooleanHolder editingCompleted = new BooleanHolder(false);
		UiDispatcher.post(new FocusRunnable(this, editingCompleted));
		
	}
		
	@Override
	protected void checkValue() throws TraderException {
		
		// Unchanged text with no pick returns early and keeps the current attribute.
		if (StringUtils.areEqual(getTextField().getText().trim(), lastText) && contracts == null) {
			return;
		}
		
		if (contracts == null) {
			return;
		}

		// Only a pick of exactly one contract is assigned; zero or several leave the attribute as
		// it is.
		if (contracts.length != 1) {
			return;
		}
	
		getAttributeWriter().assign(getDetailsModel().getAttribute(), contracts[0]);
	}
	
	@Override
	protected void setValueFrom(DataModel quoteModel) {
		setValue(quoteModel, false);
	}
	
	protected void setValue(DataModel quoteModel, boolean force) {

		JTextField textField = getTextField();
		
		String value = formatAttribute(getDetailsModel().getAttribute());

		// The text is overwritten when forced, when the model version moved since the last
		// refresh, or when the shown text differs from the formatted attribute, as after
		// cancelEditing.
		if (force || quoteModel.getVersion() != lastUpdate || !StringUtils.areEqual(textField.getText(), value)) {
			textField.setText(value);
		} 
	}

	protected String formatAttribute(Attribute field) {
		return getAttributeWriter().format(field);
	}
	
	@Override
	public Component asComponent() {
		return getTextField();
	}

	public void bindTo(ComponentRegistrar registrar) {
		
		if (getTextField() != null) {
			// The tooltip uses the Hint text under the Input section for this field's key name.
			getTextField().setToolTipText(getTranslator().getText("Input", getKeyName(), "Hint"));
		}
		
		registrar.register(getTargetComponent(), getTextField());
	}

	// accessors used by the listener classes of this field
	static void fireFocusGained(ContractSelectField field) {
		field.onFocusGained();
	}

	static void fireFocusLost(ContractSelectField field) {
		field.onFocusLost();
	}

	static boolean isSearching(ContractSelectField field) {
		return field.searching;
	}

	static ContractMenu getMenu(ContractSelectField field) {
		return field.menu;
	}

	static boolean textChanged(ContractSelectField field) {
		return field.isTextChanged();
	}

	static void startSearch(ContractSelectField field) {
		field.openMenu();
	}

	static void dispatchFocus(ContractSelectField field, FocusEvent event) {
		field.handleFocus(event);
	}

	/**
	 * Returns the same array it stored.
	 */
	static Contract2[] setContracts(ContractSelectField field, Contract2[] contracts) {
		field.contracts = contracts;
		return contracts;
	}

	static String lastTextOf(ContractSelectField field) {
		return field.lastText;
	}

	static void fireTypeMenuCompleted(ContractSelectField field) {
		field.onTypeMenuCompleted();
	}

	static SecurityType getMenuType(ContractSelectField field) {
		return field.menuType;
	}

	/**
	 * Stores the menu only; the caller must attach the selection listener, as ContractMenuLauncher
	 * does.
	 */
	static ContractMenu setMenu(ContractSelectField field, ContractMenu menu) {
		field.menu = menu;
		return menu;
	}

	static MenuSelectionListener getMenuSelectionListener(ContractSelectField field) {
		return field.menuSelectionListener;
	}

	static boolean setSearching(ContractSelectField field, boolean searching) {
		field.searching = searching;
		return searching;
	}
}
