/*
 * Provides an account-clearing combo box whose selected text is built from a ClearingContext. A
 * constructor fixes the context, the caller's listener (kept as editor) and a mode. initialize()
 * must then run, directly or through setColumnOwner or setClearingAware, to wrap the model in an
 * AccountComboBoxModel, bind listeners and fill in the selection. Most methods branch on the
 * global ClearingOption.strict flag. applyClearing forwards to a ClearingChangeListener before
 * refreshing the text.
 */
package feature.clearing;

import com.sun.java.swing.plaf.motif.MotifComboBoxUI;
import com.sun.java.swing.plaf.windows.WindowsComboBoxUI;

import feature.roe.ClearingComponent;

import jalrotor.def.AccountSpec;

import norrivio.attribs.Clearing;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.plaf.ComboBoxUI;
import javax.swing.plaf.metal.MetalComboBoxUI;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Order;

import jcolumn.ColumnOwner;

import veldaren.plaf.JtsComboBoxUI;

import jutils.StringUtils;

import trader.common.document.AsciiDocument;

public class ClearingComboBox extends JComboBox implements ClearingComponent {
	/**
	 * Of the three modes, only MODE_ON makes isActive true; MODE_AUTO instead appends the
	 * formatted clearing labels to the text in updateSelectedText.
	 */
	private static final int MODE_NONE = 0;
	private static final int MODE_ON = 1;
	private static final int MODE_AUTO = 2;
	/**
	 * Passed to setPrototypeDisplayValue, so the box is sized to the width of this string rather
	 * than to its items.
	 */
	private static final String PLACEHOLDER_TEXT = "AAAAAAAAAAAAAAAAAAAAA";

	private final ClearingContext context;
	private final AllocationListener handler;
	/**
	 * editor keeps the listener given to the constructor, while handler is a
	 * ClearingChangeListener wrapping this box; getHandler and applyClearing use handler.
	 */
	private final AllocationListener editor;
	private final int mode;
	private ClearingBinding binding;
	private ClearingComboKeyHandler listener;
	private final ClearingState state;
	private final ClearingHelper helper;

	private static final AppContext getClient() {
		return AppContext.getInstance();
	}

	@Override
	public boolean isActive() {
		// The mode is tested bitwise against MODE_ON, so MODE_AUTO (2 & 1 = 0) reports inactive in
		// both branches.
		int effectiveMode = ClearingOption.strict ? mode : (mode == MODE_ON ? MODE_ON : MODE_NONE);
		return (effectiveMode & MODE_ON) != 0;
	}

	@Override
	public boolean hasWrappedModel() {
		return getModel() instanceof AccountComboBoxModel;
	}

	boolean hasSpecialContext() {
		return (context instanceof TradeContext);
	}

	public ClearingState getState() {
		return state;
	}

	public ClearingHelper getHelper() {
		return helper;
	}

	@Override
	public AllocationListener getHandler() {
		return handler;
	}

	@Override
	public JTextField getTextField() {
		// Assumes the editor component is a JTextField; the constructor and createBinding rely on
		// this cast.
		return (JTextField) getEditor().getEditorComponent();
	}

	public ClearingComboBox(ColumnOwner owner, boolean flag) {
		this(new ColumnClearingContext(owner, flag), new ColumnAllocationListener(owner), flag);
	}

	public ClearingComboBox(ClearingAware aware) {
		this(aware, false);
	}

	public ClearingComboBox(ClearingAware aware, boolean flag) {
		this(new AwareClearingContext(aware), new AwareAllocationListener(aware), flag ? MODE_AUTO : modeFromFlag(aware.getClearingState().isActive()));
	}

	public ClearingComboBox(ClearingContext ctx, AllocationListener handler, boolean enabled) {
		this(ctx, handler, modeFromFlag(enabled));
	}

	public ClearingComboBox(ClearingContext ctx, AllocationListener handler) {
		this(ctx, handler, MODE_AUTO);
	}

	private ClearingComboBox(ClearingContext ctx, AllocationListener handler, int mode) {
		// mode and context must be set before the document is chosen, because hasSpecialContext
		// reads context.
		this.mode = mode;
		context = ctx;
		getTextField().setDocument(hasSpecialContext()
				? new ClearingDocument(this)
				: new AsciiDocument());
		editor = handler;
		// The ClearingChangeListener gets this box itself, not the handler argument, which is kept
		// only as editor.
		this.handler = new ClearingChangeListener(this, null);
		state = new ClearingState(context);
		helper = new ClearingHelper(this, state);
	}

	private static int modeFromFlag(boolean enabled) {
		int value = enabled ? MODE_ON : MODE_NONE;
		if (!ClearingOption.strict) {
			// The value is already 0 or 1 here, so both branches return 1 for true and 0 for
			// false.
			value = value != MODE_NONE ? 1 : 0;
		}
		return value;
	}

	public void setColumnOwner(ColumnOwner owner) {
		if (!ClearingOption.strict) {
			if (context instanceof ColumnClearingContext) {
				ColumnClearingContext.setSource((ColumnClearingContext) context, owner);
			}
			if (editor instanceof ColumnAllocationListener) {
				ColumnAllocationListener.setSource((ColumnAllocationListener) editor, owner);
			}
		} else {
			if (context instanceof ColumnClearingContext) {
				// In strict mode the editor is cast whenever the context is column-based, so the
				// two must have been built as a matching pair.
				ColumnAllocationListener.setSource((ColumnAllocationListener) editor, owner);
			}
		}
		// Rebuilds the binding and selection so that they use the new owner.
		initialize();
	}

	public void setClearingAware(ClearingAware aware) {
		if (!ClearingOption.strict) {
			if (context instanceof AwareClearingContext) {
				((AwareClearingContext) context).setSource(aware);
			}
			if (editor instanceof AwareAllocationListener) {
				((AwareAllocationListener) editor).setSource(aware);
			}
		} else {
			if (context instanceof AwareClearingContext) {
				((AwareAllocationListener) editor).setSource(aware);
			}
		}
		initialize();
	}

	/** Same as setClearingAware. */
	public void setClearingListener(ClearingAware aware) {
		setClearingAware(aware);
	}

	public void initialize() {
		setPrototypeDisplayValue(PLACEHOLDER_TEXT);
		binding = createBinding();
		// Only a TradeContext box gets an editable field, which matches the ClearingDocument set
		// in the constructor.
		setEditable(hasSpecialContext());
		state.reset();
		refreshSelection();
	}

	public void refreshBinding() {
		if (!ClearingOption.strict) {
			if (binding == null) {
				return;
			}
			binding.refresh();
		} else {
			binding.refresh();
		}
	}

	@Override
	public void applyClearing(Clearing clearing, String source, AccountSpec spec, String preference, String identifier, boolean persist) {
		handler.applyClearing(clearing, source, spec, preference, identifier, persist);
		if (!ClearingOption.strict) {
			// For a TradeContext whose key handler is primary, the text is left as typed instead
			// of being rewritten.
			if (hasSpecialContext() && getListener().isPrimary()) {
				return;
			}
		}
		refreshSelection();
	}

	public void refreshSelection() {
		updateSelectedText(null);
	}

	public void updateSelectedText(Order order) {
		String result;
		String fullLabel;
		String accountName;
		String label;

		if (!ClearingOption.strict) {
			// With MODE_NONE, control falls through to the model-based branch below.
			if (mode == MODE_NONE) {
				// go to model branch
			} else {
				accountName = context.getAccountName();
				if (StringUtils.isBlank(accountName)) {
					// A blank account name is passed to decorateName together with the spec;
					// otherwise the spec's clearing name is used, falling back to its display name
					// when that is null or "Core".
					label = ClearingNameFormatter.decorateName(context.getAccountName(), context.getAccountSpec());
				} else {
					String clearingName = context.getAccountSpec().getClearingName();
					label = (clearingName == null || "Core".equals(clearingName))
							? context.getAccountSpec().getDisplayName()
							: context.getAccountSpec().getClearingName();
				}

				// The labels are appended only in MODE_AUTO, and only when the context option is
				// strict or trading.
				boolean autoMode = (mode == MODE_AUTO) && (context.getOption().isStrict() || context.getOption().isTrading());

				if (autoMode) {
					fullLabel = ClearingLabels.format(context, context);
					if (!StringUtils.isEmpty(label) || !StringUtils.isEmpty(fullLabel)) {
						// If either part is non-empty, both are joined: label "A1" with an empty
						// full label gives "A1 / ". If both are empty, the label stays as it was.
						label = StringUtils.orEmpty(label) + " / " + StringUtils.orEmpty(fullLabel);
					}
				}

				// A null label falls back to getEmptyText, which is null unless a subclass
				// overrides it.
				result = (label == null) ? getEmptyText() : label;
				getModel().setSelectedItem(result);
				setSelectedItem(result);
				repaint();
				return;
			}
		}

		// In strict mode the labels set here are overwritten by the account name below, since only
		// non-strict returns early.
		boolean showLabels = ClearingOption.strict ? mode != MODE_NONE : hasWrappedModel();
		if (showLabels) {
			getModel().setSelectedItem(
					ClearingLabels.format(context, context));
			if (!ClearingOption.strict) {
				return;
			}
		}

		accountName = context.getDetails().getText();
		// refreshSelection passes a null order, so this fallback to the order's clearing name
		// applies only to direct calls with an order.
		if (StringUtils.isEmpty(accountName) && order != null && getClient().isClearingEnabled()) {
			accountName = order.getClearingInfo().getClearingName();
		}

		getModel().setSelectedItem(accountName);
	}

	protected String getEmptyText() {
		return null;
	}

	private ClearingBinding createBinding() {
		if (!ClearingOption.strict) {
			ComboBoxUI ui = getUI();
			ComboBoxModel model = getModel();
			if (hasSpecialContext()) {
				// Each listener is removed before it is added, so calling initialize again does
				// not register it twice.
				getTextField().getDocument().removeDocumentListener(getListener());
				getTextField().getDocument().addDocumentListener(getListener());
				getEditor().getEditorComponent().removeKeyListener(getListener());
				getEditor().getEditorComponent().addKeyListener(getListener());
				getTextField().removeFocusListener(getListener());
				getTextField().addFocusListener(getListener());
			}
			// The handler is built from the UI and model as they are before any wrapping.
			ComboBoxHandler uiHelper = new ComboBoxHandler(this, ui, model);
			ComboBoxUI newUi = null;
			model = getModel();
			AccountComboBoxModel accountModel;

			// The model is wrapped only once; later calls reuse the existing AccountComboBoxModel.
			if (!(model instanceof AccountComboBoxModel)) {
				accountModel = new AccountComboBoxModel(this, uiHelper);
				setModel(accountModel);
				ComboBoxUI wrapperUi = null;
				// The matching UI helper is chosen by checking the current look-and-feel class.
				if (getUI() instanceof JtsComboBoxUI) {
					wrapperUi = new JtsComboBoxHelper(this);
				} else if (getUI() instanceof MetalComboBoxUI) {
					wrapperUi = new MetalComboBoxListener(this);
				} else if (getUI() instanceof MotifComboBoxUI) {
					wrapperUi = new MotifComboBoxHelper(this);
				} else if (getUI() instanceof WindowsComboBoxUI) {
					wrapperUi = new WindowsComboBoxHelper(this);
				}
				// For a look and feel outside the four listed, wrapperUi stays null and the
				// current UI is kept.
				newUi = wrapperUi;
				if (newUi != null) {
					setUI(newUi);
				}
			} else {
				accountModel = (AccountComboBoxModel) getModel();
			}

			return accountModel.getSource();
		}

		// strict mode: the model is expected to be wrapped already
		ComboBoxUI ui = getUI();
		ComboBoxModel model = getModel();
		// Unlike the non-strict branch, this adds the focus listener without removing it first.
		getTextField().addFocusListener(getListener());
		ComboBoxHandler uiHelper = new ComboBoxHandler(this, ui, model);
		model = getModel();
		// Needs a model that is already an AccountComboBoxModel; any other model makes this cast
		// fail.
		AccountComboBoxModel accountModel = (AccountComboBoxModel) model;

		return accountModel.getSource();
	}

	public ClearingComboKeyHandler getListener() {
		if (!ClearingOption.strict) {
			// Non-strict mode creates the key handler lazily on first use.
			if (listener == null) {
				listener = new ClearingComboKeyHandler(this);
			}
			return listener;
		}
		// Strict mode returns only what setListenerOf stored, which is null until then.
		return listener;
	}

	private static Order getSelectedClient(ColumnOwner owner) {
		ColumnRow row = owner.getRow();
		if (!ClearingOption.strict) {
			// Only non-strict mode guards a null row; strict mode requires the owner to have a
			// row.
			if (row == null) {
				return null;
			}
		}
		return row.getOrder();
	}

	@Override
	public JComboBox asComboBox() {
		return this;
	}

	@Override
	public void setFlag(boolean enabled) {
		// setFlagWithLabel has an empty body, so neither flag setter changes the box.
		setFlagWithLabel(enabled, null);
	}

	@Override
	public void setFlagWithLabel(boolean flag, String label) {
	}

	// Package accessors for other classes of this package
	static ClearingComboKeyHandler getListenerOf(ClearingComboBox instance) {
		// Reads the field directly, unlike getListener, so it never creates a handler.
		return instance.listener;
	}

	static ClearingComboKeyHandler setListenerOf(ClearingComboBox instance, ClearingComboKeyHandler listener) {
		instance.listener = listener;
		return listener;
	}

	static AllocationListener getEditorOf(ClearingComboBox instance) {
		return instance.editor;
	}

	static ClearingState getStateOf(ClearingComboBox instance) {
		return instance.state;
	}

	static ClearingContext getContextOf(ClearingComboBox instance) {
		return instance.context;
	}

	/**
	 * Both this accessor and getSession return the same AppContext.getInstance() result.
	 */
	static AppContext getClientInstance() {
		return getClient();
	}

	static AppContext getSession() {
		return getClient();
	}

	static Order getSelectedClientOf(ColumnOwner owner) {
		return getSelectedClient(owner);
	}
}
