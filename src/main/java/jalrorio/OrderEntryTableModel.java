package jalrorio;

import feature.clearing.ClearingAware;
import feature.clearing.ClearingComboBox;
import feature.clearing.profiles.ClearingProfile;
import feature.clearing.profiles.ClearingSelection;
import feature.selector.TradingFeatures;

import norrivio.attribs.Clearing;
import norrivio.attribs.ClearingAttrib;
import norrivio.attribs.Volatility;
import norrivio.attribs.blotter.Commission;

import java.text.ParseException;
import java.util.HashSet;

import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;

import jclient.AppContext;
import jclient.Order;
import jclient.VolatilityFormat;

import jalrorio.order.ComboOrderData;
import jalrorio.order.LegVolatility;
import jalrorio.order.OrderTableListener;

import jfix.FixOrderState;
import jfix.VolType;

import ji18n.Language;

import syvivio.OrderType;

import jmarketrules.MarketRuleContext;

import jtable.basic.MiscCellEditor;

import jutils.StringUtils;

import trader.common.document.CharSetDocument;
import trader.common.document.DurationField;

/**
 * Base table model for the legs of a combo order entry.
 */
@SuppressWarnings("serial")
public abstract class OrderEntryTableModel extends BaseTableModel implements OrderTableListener {

	abstract public boolean canEdit();
	abstract public boolean canSubmit();


	/** True while a clearing selection is being applied to the order entry. */
	private boolean editing = false;
	/** @see #editing */
	public boolean isEditing2() {
		return editing;
	}
	public boolean isAutoTrading() {
		return client.getContract() != null && client.getContract().isAutoTrading();
	}

	public void setEditing(boolean editing) {
		this.editing = editing;
	}

	/**
	 * The combo order whose legs this model shows; its contract supplies the leg state and its
	 * combo data the per-leg arrays.
	 */
	private final Order client;

	/** Clearing profiles for each order */
	final private ClearingSelection []clearingProfiles;
	/** Display labels for each clearing profile */
	final private String []labels;

	/** @see OrderEntryTableModel#getClearingEditor() */
	final private MiscCellEditor clearingEditor;

	/**
	 * Contains cell for each leg.
	 */
	final private OrderListener [] cells;

	/** The handler for the cell editor */
	final private ClearingComboBox clearingHandler;

	/*
	 * The most recently selected cell.
	 */
	private OrderListener selectedCell;

	private ClearingAware clearingListener;

	final private LegVolatility pricer;

	/**
	 * '0' is never reported outward: getPricingMode() maps it to '1'.
	 */
	protected char pricingMode = '0';
	private OrderType pricingMethod = OrderType.NONE;
	/**
	 * Double.MAX_VALUE means no reference price has been set; it is the fallback passed to
	 * pricer.getOrDefault.
	 */
	private double referencePrice = Double.MAX_VALUE;
	private VolType volType = VolType.DEFAULT;

	/**
	 * Commission for each leg; array index corresponds to order index.
	 * No commission if value is {@code Double.MAX_VALUE}. May be null.
	 * 
	 * @see Commission
	 */
	final private double []commissions;

	/**
	 * Cell editor for pricing.
	 */
	private final MiscCellEditor priceEditor =
			new MiscCellEditor(
					new DurationField( CharSetDocument.create( 6 ) ) );

	private final MiscCellEditor volatilityEditor =
			new MiscCellEditor(
					new DurationField( CharSetDocument.create( 8 ) ) );

	private trader.order.entry.OrderEntry orderEntry;

	private static final String sameLabel = Language.get( "Same" );

	public ClearingSelection[] getClearingProfiles() {
		return clearingProfiles;
	}

	public String[] getClearingLabels() {
		return labels;
	}

	public DefaultCellEditor getClearingEditor() {
		return clearingEditor;
	}

	public boolean isSameClearing() {
		return getEntrySettings().isClearingShared();
	}

	public LegVolatility getPricer() {
		return pricer;
	}

	public DefaultCellEditor getPriceEditor() {
		return priceEditor;
	}

	public DefaultCellEditor getVolatilityEditor() {
		return volatilityEditor;
	}

	public double[] getCommissions() {
		return commissions;
	}

	public trader.order.entry.OrderEntry getOrderEntry() {
		return orderEntry;
	}

	protected OrderEntryTableModel(
			trader.order.entry.OrderEntry orderEntry,
			Order client,
			ColumnFlags flags) {
		// The 4 is passed to the base model as given; the base config falls back from base state
		// to leg state and is null without a contract.
		super( getBaseConfig( client ), flags, 4 );

		this.orderEntry = orderEntry;
		this.client = client;

		this.pricingMode = client.getPricingMode();
		this.pricingMethod = client.getPricingMethod();

		final ComboOrderData comboData = client.getComboData();

		// Create fields for clearing, volatility, etc.

		cells = new OrderListener[ comboData.getLegPositions().length ];
		// Clearing profiles and labels are copied, so edits here do not write into the combo data;
		// the commissions array is shared with it.
		clearingProfiles = ComboOrderData.copyNulls( comboData.getClearingProfiles() );
		labels = StringUtils.copy( comboData.getClearingLabels() );
		commissions = comboData.getCommissions();
		// getCommissions hands out a copy, so the copy is stored back to be the one both share
		comboData.setCommissions( commissions );

		for ( int i = 0; i < comboData.getLegPositions().length; i++ ) {

			final AlertsKind holding = client.getContract().getLegState().getLeg( i );
			final int childIndex = i;
			// Each leg gets its own listener, subscribed to the leg's market data until destroy;
			// cells has one slot per leg position.
			cells[i] = new OrderListener( this, childIndex, null );
			getContext().getMarketData().subscribe(
					holding.getContractId(),
					holding.getExchange(),
					holding.getSecType(),
					cells[i] );

			// A non-default clearing on the order entry overrides every leg's profile, pairing it
			// with that leg's clearing account.
			if ( orderEntry != null && !orderEntry.getClearingInfo().getClearing().isDefault() )
				clearingProfiles[i] = new ClearingSelection(
						orderEntry.getClearingInfo().getClearing(),
						holding.getInfo().getClearingAccount() );

		}
		// Values from the order entry override the pricing mode and method read from the order a
		// few lines above.
		if ( orderEntry != null ) {
			referencePrice = orderEntry.getPricing().getReferencePrice();
			volType = orderEntry.getPricing().getVolType();
			pricingMode = orderEntry.getPricingMode();
			pricingMethod = orderEntry.getPricingMethod();
		}
		pricer = LegVolatility.of( client.id(), client.getSize() );

		((JComponent)priceEditor.getComponent()).setBorder(MiscCellEditor.EDITOR_BORDER);

		((JComponent)volatilityEditor.getComponent()).setBorder(MiscCellEditor.EDITOR_BORDER);

		// Assumes at least one leg; an empty leg list throws here.
		selectedCell = cells[0];
		clearingListener = new EntryListener( this );
		clearingHandler = new ClearingComboBox( clearingListener );
		// The clearing editor is built before the named profile is applied, because applying it
		// can call back into this model.
		clearingEditor = new MiscCellEditor( clearingHandler, false );

		// Apply the clearing profile named by the order entry, if any.

		if ( orderEntry == null )
			return;

		if ( StringUtils.isNotEmpty( orderEntry.getClearingInfo().getProfileName() ) ) {
			ClearingProfile profile = getContext().getAccountData().getProfiles().find( orderEntry.getClearingInfo().getProfileName() );

			// An unknown profile name is ignored and the legs keep the clearing set above.
			if ( profile == null )
				return;

			profile.applyToOrders(
					this,
					orderEntry.getClearingInfo().getAccount(),
					orderEntry.getClearingInfo().getAllocation().getName(),
					client.getSize() );

		}
	}

	/**
	 * Removes the legs' market data subscriptions made by the constructor; called when the table
	 * is closed.
	 */
	public void destroy() {
		for ( int i = 0; i < cells.length; i++ )
			getContext().getMarketData().unsubscribe(
					client.getContract().getLegState().getLeg( i ).getContractId(),
					cells[i] );
	}

	/**
	 * Select the most recently selected cell for purpose of reflecting clearing
	 * field values.
	 * 
	 * @param index
	 */
	public void selectCell( int index ) {
		this.selectedCell = cells[index];
		// Re-attaches the listener so the clearing combo box reflects the newly selected cell.
		clearingHandler.setClearingListener( clearingListener );
	}

	private static AppState getBaseConfig( Order client ) {
		if ( client.getContract() != null && client.getContract().getBaseState() != null )
			return client.getContract().getBaseState();
		if ( client.getContract() == null )
			return null;
		return client.getContract().getLegState();
	}

	/**
	 * Build the column flags for the table.
	 * 
	 * @param multiLeg
	 * @param c
	 * @param tlsBase the initial flags
	 * @param orderEntry
	 * @return
	 */
	public static ColumnFlags buildFlags(
			boolean multiLeg,
			Order c,
			final int tlsBase,
			final boolean orderEntry) {
		// Flag bits: 1 for a SMART exchange, 4 for leg codes, 8 for volatility trading, 0x40 for
		// clearing, 0x100 and 0x200 for every multi-leg table, 0x80 for reference price.
		int tls = tlsBase;
		if (multiLeg) {
			boolean modifyTls = "SMART".equals(c.getContract().getExchange()); //$NON-NLS-1$
			if (modifyTls)
				tls |= 1;

			modifyTls = c.getContract().isMultiLeg();
			if (modifyTls) {
				modifyTls = StringUtils.isValid(c.getContract().getLegState().getLegCodes());
				if (modifyTls)
					tls |= 4;
				// Resets the flag so the volatility check below still runs when leg codes are
				// absent.
				modifyTls = c.getContract().isMultiLeg();
			}
			if (modifyTls) {
				modifyTls = OrderType.requiresVolatility(c.getContract());
				if (modifyTls) {
					modifyTls = AppContext
							.getInstance()
							.getFeatures()
							.isEnabled(
									TradingFeatures.volatilityTrading);
					if (modifyTls)
						tls |= 8;
				}
			}
			modifyTls = orderEntry;
			if (modifyTls) {
				modifyTls = feature.clearing.ClearingFeature.isEnabled(c.getContract());
				if (modifyTls)
					tls |= 0x40;
			}
			tls |= 0x100;
			tls |= 0x200;
		}
		if (c.isReferenceEnabled() &&
				AppContext.getInstance().getSettings().isReferencePriceEnabled())
			tls |= 0x80;

		return ColumnFlags.of(tls);
	}

	/**
	 * Combo order client
	 * 
	 * @return
	 */
	protected Order getClient() {
		return client;
	}

	/**
	 * Check whether a view column is the given model column, by comparing column names.
	 * 
	 * @param viewIndex The column's index (e.g. from the <code>JTable</code>).
	 * @param modelIndex The column's defined model index, specified in {@link ColumnFlags}
	 * @return
	 */
	public boolean isColumnOf( final int viewIndex, final int modelIndex ) {
		// Columns are matched by name, so this holds even when the view hides or reorders columns.
		return getColumnName( viewIndex ).equals( ColumnFlags.NAMES[modelIndex] );
	}

	public void setPricingMode( char type ) {
		this.pricingMode = type;

		this.fireTableDataChanged();
	}

	/**
	 * If the pricing mode is '0', then '1' is returned instead.
	 * 
	 * @return
	 */
	public char getPricingMode() {
		if (this.pricingMode == '0')
			return '1';
		else
			return this.pricingMode;
	}

	private void clearCommissions() {
		if (this.commissions == null)
			return;

		for (int i = 0; i < this.commissions.length; ++i)
			this.commissions[i] = Double.MAX_VALUE;
	}

	public void clearAndRefresh() {
		this.clearCommissions();
		this.fireTableDataChanged();
	}

	public boolean isNumericColumn( int col ) {
		return getColumnName( col ).equals( ColumnFlags.NAMES[ 12 ] );
	}


	/**
	 * Return true if the order is not frozen and the leg is not the only
	 * priced leg of the theme.
	 * 
	 * @param c
	 * @param theme
	 * @param tlsItem
	 * @return
	 */
	protected boolean isSelectable( Order c, AppState theme, AlertsKind tlsItem ) {
		if ( c.isFrozen() )
			return false;
		final AlertsKind [] cst = feature.combo.neutral.NeutralPricing.getPricedLegs( theme );
		// A leg that is the only priced leg cannot be edited by itself.
		if ( cst.length == 1 && cst[0] == tlsItem )
			return false;
		return true;
	}

	/**
	 * Parse the value if the column is numeric.
	 * 
	 * @param c
	 * @param value
	 * @param index
	 * @param col
	 */
	protected boolean storeParsedValue( Order c, Object value, int index, int col ) {
		if ( !isNumericColumn( col ) || StringUtils.isEmpty( value ) )
			return false;
		double v;
		try {
			v = StringUtils.parseDouble( value.toString() );
		}
		catch ( ParseException e ) {
			// Text that does not parse is stored as Double.MAX_VALUE, the no-value marker.
			v = Double.MAX_VALUE;
		}
		c.getComboData().setAmount(index, v);
		feature.combo.neutral.NeutralPricing.updatePrices(index, v, c, this);
		return true;
	}

	/**
	 * Return a suitable value to be displayed for the given row.
	 * 
	 * @param c
	 * @param col
	 * @return
	 */
	protected Object getCellValue( Order c, int col ) {
		return feature.combo.neutral.NeutralPricing.getPrice(c, col, this);
	}

	/**
	 * Set the pricing type and refresh the cell value.
	 * 
	 * @param pricingMethod
	 */
	public void setPricingType2( OrderType pricingMethod ) {
		this.pricingMethod = pricingMethod;
		// Stops any price edit in progress so the stale editor value is not committed after the
		// refresh.
		this.priceEditor.stopCellEditing();
		this.fireTableDataChanged();
	}

	/**
	 * Set the reference price.
	 * 
	 * @param reference
	 */
	public void setReferencePrice(double reference) {
		this.referencePrice = reference;
		this.priceEditor.stopCellEditing();
		this.fireTableDataChanged();
	}

	/**
	 * The volatility type changed. Convert the values and update them.
	 * 
	 * @param newType the new type selected by the user
	 */
	public void setVolType( VolType newType ) {
		if ( pricer != null ) {
			// Existing values are converted from the old unit to the new one before the type is
			// replaced; the order matters since convertUnits needs the old type.
			pricer.convertUnits( volType, newType, client.getPriceContext() );
		}
		volType = newType;
		this.priceEditor.stopCellEditing();
		this.fireTableDataChanged();
	}

	/**
	 * Return true if the order is not frozen and the leg is not the only
	 * priced leg of the theme.
	 * 
	 * @param theme
	 * @param tlsItem
	 * @return
	 */
	protected boolean isEditableCell( AppState theme, AlertsKind tlsItem ) {
		if ( client.isFrozen() )
			return false;
		final AlertsKind [] escalationFlags = feature.combo.neutral.NeutralPricing.getPricedLegs( theme );
		if ( escalationFlags.length == 1 && escalationFlags[0] == tlsItem )
			return false;
		return true;
	}

	/**
	 * Assert: the value will parse exactly. Validations should be performed
	 * elsewhere.
	 * 
	 * @param value
	 * @param index
	 */
	private void setPriceAt( Object value, int index ) {
		if ( StringUtils.isEmpty( value ) )
			return;
		// An unparseable string throws NumberFormatException here; callers must validate first.
		final double price = Double.parseDouble( value.toString() );
		client.getComboData().setAmount(index, price);

		feature.combo.neutral.NeutralPricing.updatePrices(index, price, client, this);
	}

	/**
	 * Store the commission; a value that does not parse leaves no commission.
	 * 
	 * @param value
	 * @param index
	 */
	private void setCommissionAt( Object value, int index ) {
		if ( this.commissions == null ) {
			return;
		}
		// The old commission is cleared first, so empty or unparseable input leaves none.
		this.commissions[index] = Double.MAX_VALUE;
		if ( StringUtils.isEmpty( value ) )
			return;
		// Double.MAX_VALUE from the parser means the text did not parse.
		double d = jutils.NumberParser.parse( value.toString() );
		if ( d != Double.MAX_VALUE )
			this.commissions[index] = MarketRuleContext.COMMISSION_RULE.round( d );
	}

	/**
	 * Return a suitable value to be displayed for the given row.
	 * 
	 * @param col
	 * @return
	 */
	protected Object getCellData( int col ) {
		return feature.combo.neutral.NeutralPricing.getPrice(client, col, this);
	}

	protected boolean isVolatilityEditable() {
		return Order.isVolatilityOrder(
				client.getContract(),
				pricingMethod );
	}

	private void setVolatilityAt( Object value, int i ) {
		if ( !Order.isVolatilityOrder( client.getContract(), pricingMethod ) )
			return;

		if ( StringUtils.isEmpty( value ) ) {
			// Clearing the field stores Double.MAX_VALUE, which displays as the reference price or
			// default.
			pricer.setValueAndNotify( i, Double.MAX_VALUE, client.getPriceContext() );
			return;
		}
		final double v = Double.parseDouble( value.toString() );

		pricer.setValueAndNotify( i, Volatility.normalize(  v ), client.getPriceContext() );

		return;
	}

	protected Object getReferenceValueAt( int i ) {
		if ( !Order.isVolatilityOrder( client.getContract(), pricingMethod ) )
			return "N/A";
		// Falls back to the reference price when the leg has no value of its own.
		final String display = VolatilityFormat.format(pricer.getOrDefault( i, referencePrice ), volType, true );
		return display != null ? display : "";
	}

	@Override
	public Object getValueAt( int row, int col ) {
		// price
		if ( isColumnOf( col, 12 ) )
			return getCellData( row );

		// volatility
		if ( isColumnOf( col, 13 ) )
			return getReferenceValueAt( row );

		// commission
		if ( isColumnOf( col, 16 ) )
			return this.getCommissionAt( row );
		
		// clearing
		if ( isColumnOf( col, 15 ) )
			return feature.clearing.ClearingDisplay.getText( cells[row], cells[row] );
		
		return getLeg(row).getValue( getColumnName( col ), getPricingMode() );
	}

	public Object getCommissionAt( int i ) {
		// Throws NullPointerException when no commissions array exists; the commission column is
		// expected only when it does.
		final double v = this.commissions[i];
		// Legs without their own commission show the "Same" label.
		return v == Double.MAX_VALUE ? sameLabel : Commission.INSTANCE.formatPrice(v);
	}

	@Override
	public boolean isCellEditable( int row, int col ) {

		if ( isColumnOf( col, 12 ) )
			return isEditableCell( getTheme(), getLeg( row ) );

		if ( isColumnOf( col, 13 ) )
			return isVolatilityEditable();

		if ( isColumnOf( col, 15 ) ) {
			// Clearing can only be changed while the order is still new.
			if ( getClient().getState() != FixOrderState.NEW )
				return false;
			if ( !feature.clearing.ClearingDisplay.isEditable( cells[row] ) )
				return false;
			return !( cells[row].getClearingState().isLocked() ||
					(cells[row].getClearingState().isReadOnly()) );
		}

		if ( isColumnOf( col, 16 ) )
			return getClient().isCommissionEditable();

		return false;
	}

	@Override
	public void setValueAt( Object value, int row, int col ) {

		if ( isColumnOf( col, 12 ) ) {
			setPriceAt(value, row);
			fireTableDataChanged();
			return;
		}

		if ( isColumnOf( col, 13 ) ) {
			setVolatilityAt(value, row);
			fireTableDataChanged();
			return;
		}

		// Falls through to the shared refresh below, unlike the price and volatility branches.
		if ( isColumnOf( col, 16 ) ) {
			setCommissionAt(value, row);
		}

		fireTableDataChanged();
	}

	/**
	 * Apply the legs' clearing to the backing order entry: per-leg clearing
	 * if the legs differ, otherwise their common clearing.
	 */
	private void applyClearingSelection() {
		// The editing flag stays set for the whole update and is cleared in finally even on early
		// return or exception.
		this.setEditing(true);

		try {
			if ( !isSameClearing() )
				return;

			/*
			 * See if all the same.
			 */
			final HashSet clearingValues = new HashSet();
			final HashSet labelValues = new HashSet();

			for ( ClearingSelection pr : clearingProfiles ) {
				// An EMPTY profile counts as the order entry's own clearing.
				Clearing cv = pr == ClearingSelection.EMPTY ?
						orderEntry.getClearingInfo().getClearing() :
							pr.getClearing();
				clearingValues.add( cv );
			}

			for ( String m : labels )
				labelValues.add( m );

			Clearing newVal = null;
			String newLabel = null;
			if ( clearingValues.size() > 1 ) {
				newVal = ClearingAttrib.PER_LEG;
				// With differing clearings, a label is kept only if all legs share one.
				newLabel = labelValues.size() == 1 ?
						(String)labelValues.iterator().next() :
							null;
			}
			else if ( clearingValues.size() == 1 )
				newVal = (Clearing)clearingValues.iterator().next();
			// Nothing is written when all legs already match the entry's clearing, which avoids a
			// needless change event.
			if ( newVal == null || ( clearingValues.size() == 1 && newVal == orderEntry.getClearingInfo().getClearing() ) )
				return;

			orderEntry.getClearingModel().setClearing(
					newVal,
					null,
					orderEntry.getClearingInfo().getAllocation(),
					null,
					newLabel,
					false );
		}
		finally {
			this.setEditing(false);
		}
	}

	/**
	 * Return true if the entry's clearing can be modified.
	 * 
	 * @param entry
	 *            the order entry
	 * @return
	 */
	public static boolean requiresClearing(trader.order.entry.OrderEntry entry) {
		return entry.getClearingModel().getMode().isEditable() || entry.getClearingModel().getMode().isRequired();
	}

	static OrderListener selectedCellOf( OrderEntryTableModel model ) {
		return model.selectedCell;
	}

	static ClearingSelection[] profilesOf( OrderEntryTableModel model ) {
		return model.clearingProfiles;
	}

	static trader.order.entry.OrderEntry orderEntryOf( OrderEntryTableModel model ) {
		return model.orderEntry;
	}

	static String[] labelsOf( OrderEntryTableModel model ) {
		return model.labels;
	}

	static void applyClearingOf( OrderEntryTableModel model ) {
		model.applyClearingSelection();
	}

}
