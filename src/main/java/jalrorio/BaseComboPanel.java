/*
 * Abstract Swing panel for building a multi-leg combo order. Subclasses supply the leg-count combo
 * box and the strategy calculator, which buildLayout lays out beside the label panel with the
 * leg-state model below them. The constructor fills the info panel, builds the layout and disables
 * the action button. The combo's selected index maps to a leg count of index plus one;
 * validateLegs passes that count to the calculator and, if it is accepted, applies the legs to the
 * leg model. Component replies arrive through process, which hands further work to the Swing event
 * thread through scheduleProcess.
 */
package jalrorio;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.ComponentHandler;
import jclient.TradeRecord;

import ji18n.Language;

import elrelin.ComponentRequest;
import elrelin.ContractList;
import jutils.StringUtils;
import trader.common.TraderException;
import trader.common.tag.TagLabel;

public abstract class BaseComboPanel extends BasePanel implements ComponentHandler {
	protected static final int VERTICAL_GAP = 4;
	public static final double HALF = .5;

	protected final JLabel legCountLabel = new TagLabel("No_of_opt_legs", ":");
	protected JComboBox legCombo;

	protected StrategyCalculator calculator;
	/**
	 * The model is created during field initialisation, so it already exists when the constructor
	 * body runs buildLayout and buildLegPanel adds it to the leg panel.
	 */
	private final LegStateModel legModel = new LegStateModel(this);
	/**
	 * Starts at 1 and changes only through setLegCount; it is separate from the combo selection
	 * that getSelectedLegCount reads.
	 */
	private int legCount = 1;

	/**
	 * Cleared by process each time a component reply arrives; subclasses set it when they send a
	 * request.
	 */
	protected boolean pending;

	protected abstract void createCombo();

	protected abstract void createCalculator();

	protected abstract boolean checkLegs();

	protected abstract boolean allowsNoLegs();

	public int getLegCount() {
		return this.legCount;
	}

	public int getMinimumLegs() {
		return 1;
	}

	public StrategyCalculator getCalculator() {
		return calculator;
	}

	public LegStateModel getLegStateModel() {
		return legModel;
	}

	public void setLegCount(int count) {
		this.legCount = count;
	}

	protected AppContext getClientContext() {
		return AppContext.getInstance();
	}

	public BaseComboPanel(PanelContext ctx) {
		super(ctx);
		onNewMultiplier();
		buildLayout();
		getActionButton().setEnabled(false);
	}

	@Override
	protected void buildLayout() {
		// legCombo and calculator are null until these two calls run, and buildLegPanel and
		// getCalculator below both dereference them.
		createCombo();
		createCalculator();
		getLabelPanel().setLayout(new BorderLayout());

		setDefaultLabels();

		// Build leg panel
		buildLegPanel();

		setLayout(new BorderLayout());
		JPanel panel = new JPanel(new BorderLayout());
		getContentPanel().setLayout(new BoxLayout(getContentPanel(), BoxLayout.Y_AXIS));

		panel.add(getLabelPanel(), BorderLayout.WEST);
		panel.add(getLegPanel(), BorderLayout.CENTER);
		getContentPanel().add(panel);
		getContentPanel().add(Box.createVerticalStrut(8));
		getContentPanel().add(getCalculator());
		add(getContentPanel(), BorderLayout.NORTH);

		getActionButton().addActionListener(new AttributeWriter(this));
	}

	@Override
	void setDefaultLabels() {
		setLabels(Language.get("Delta"), Language.get("Neutral"));
	}

	@Override
	public int getPanelType() {
		return 0;
	}

	/**
	 * Only clears pending and, in mode 0, schedules processing when the reply holds exactly one
	 * contract; any other count is logged and nothing is scheduled.
	 */
	public void process(ComponentRequest request, AppContext ctx, TradeRecord tradeRecord) {
		pending = false;
		ContractList components = request.getContracts();
		if (AppState.mode == 0) {
			if (components.size() != 1) {
				StringUtils.error("Failed when getting underlying");
				return;
			}
			scheduleProcess(false);
		}
	}

	@Override
	void buildLegPanel() {
		setLegPanel(new JPanel());
		getLegPanel().setLayout(new BoxLayout(getLegPanel(), BoxLayout.Y_AXIS));

		JPanel combo = new JPanel(new FlowLayout(FlowLayout.CENTER));

		// The selection is set before Connection is attached, so this initial selection does not
		// notify that listener.
		legCombo.setSelectedIndex(0);
		legCombo.addActionListener(new Connection(this));
		combo.add(legCountLabel);
		combo.add(legCombo);
		getLegPanel().add(combo);
		getLegPanel().add(Box.createVerticalStrut(VERTICAL_GAP));
		getLegPanel().add(getLegStateModel());
	}

	/**
	 * A TraderException from validateLegs counts as invalid rather than propagating, and the info
	 * panel is cleared and refilled from the order context whichever way validation goes.
	 */
	@Override
	boolean validateAndRefresh() {
		boolean valid;
		try {
			valid = validateLegs();
		} catch (TraderException ex) {
			valid = false;
		}
		getInfoPanel().clear();
		onNewMultiplier();
		return valid;
	}

	@Override
	boolean validateLegs() throws TraderException {
		// The calculator decides whether the count is acceptable; for example, combo index 2 gives
		// 3 legs. In mode 0 the leg model is applied only after the calculator accepts.
		boolean valid = calculator.applyLegCount(getSelectedLegCount());
		if (AppState.mode == 0) {
			if (!valid)
				return false;
			legModel.applyLegs();
			valid = true;
		}

		return valid;
	}

	@Override
	void resetCalculator() {
		calculator.clear();
		legModel.clearLegs();
	}

	@Override
	boolean onNewMultiplier() {
		return getInfoPanel().update(getOrderContext().getSymbol(), getDescription(), getOrderContext().getExchange(), "", "", "",
				getOrderContext().getMultiplier(), getOrderContext().getCurrency());
	}

	@Override
	public boolean validateOrder(String acctNo, String quoteId, String comment, OrderInfo info) {
		return true;
	}

	public void updateMultipliers() {

		// In mode 0 the calculator is activated exactly when the leg model has legs. The ratio is
		// set to -0.5 or 0.5 only for a single selected leg and a calculator that is not
		// overridden; otherwise the ratio is left as it is.
		int mode = AppState.mode;
		boolean hasLegs = legModel.hasLegs();
		if (mode == 0) {
			// A single leg flagged '2'/'1' or '1'/'0' gets a negative ratio, any other single leg a positive one
			if (hasLegs && !calculator.isOverridden() && getSelectedLegCount() == 1) {
				LegQuote leg = (LegQuote) legModel.getLegs().get(0);
				char askA = leg.getAskFlag();
				char bidA = leg.getBidFlag();
				if ((askA == '2' && bidA == '1') || (askA == '1' && bidA == '0')) {
					this.calculator.setRatio(-0.5D);
				} else {
					this.calculator.setRatio(0.5D);
				}
			}

			this.calculator.setActive(hasLegs);
		}
	}

	/**
	 * In mode 0 index 0 gives 1 leg and index 2 gives 3, and no selection (index -1) gives -1;
	 * outside mode 0 the raw index is returned.
	 */
	int getSelectedLegCount() {
		int count = this.legCombo.getSelectedIndex();
		int legs = count;
		if (AppState.mode == 0) {
			if (count >= 0) {
				legs = count + 1;
			} else
				legs = -1;
		}
		return legs;
	}

	/**
	 * With no selection in mode 0 nothing happens, and the calculator is not refreshed either.
	 */
	public void applySelection() {
		int count = this.legCombo.getSelectedIndex();
		if (AppState.mode == 0) {
			if (count < 0)
				return;
			this.legModel.setLegCount(count + 1, true);
		}
		this.calculator.refresh();
	}

	@Override
	public void reset() {
		// The base reset runs first, then the leg model is reset, and then both the order panel
		// and the calculator are deactivated.
		super.reset();
		this.legModel.resetLegs();
		getOrderContext().getOrderPanel().setActive(false);
		this.calculator.setActive(false);
	}

	/**
	 * invokeLater queues the work on the event dispatch thread, so it runs after the current event
	 * has finished.
	 */
	protected void scheduleProcess(boolean complain) {
		SwingUtilities.invokeLater(new ColumnOwner(this, complain));
	}
}
