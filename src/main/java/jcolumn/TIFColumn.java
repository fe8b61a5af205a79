/*
 * Time-in-force column of the order table: it shows each order's TIF text with an icon, edits it
 * through a combo box or, for dated orders, a date editor, and writes the chosen value back to the
 * order. For one edit, isCellEditable picks the editor the table will use, prepareEditor fills
 * that editor from the order, and setValue applies the result. The transient editor and combo-item
 * fields start null and are filled through the static package setters, while initColumn queues an
 * initializer with StringUtils.runLater. Tooltips come from the order-event service, or for
 * volatility orders from a hit test on the icon area.
 */
package jcolumn;

import javax.swing.JOptionPane;
import norrivio.Attribute;
import norrivio.attribs.AllowPreOpenForRth;
import norrivio.attribs.IgnoreOpeningAuctionForRth;
import norrivio.attribs.OutsideRth;
import norrivio.attribs.RthOnly;
import norrivio.attribs.holder.AttributeHolder;
import norrivio.attribs.holder.TIFHolder;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Comparator;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Order;

import jcolumn.sort.SortMode;

import jfix.TifConverter;

import syvivio.OrderType;

import ji18n.Language;

import jtable.basic.BasicCellRenderer;
import jtable.basic.ColumnedTableModel;
import jtable.basic.TableFlags;
import jtable.basic.TextRenderer;

import veldaren.BlankComboItem;
import veldaren.JTSDateCellEditor;
import veldaren.OpeningAuctionComboItem;
import veldaren.OutsideRthComboItem;
import veldaren.PreOpenComboItem;
import veldaren.TifComboBox;

import jutils.ContractDetails;
import jutils.StringUtils;
import jutils.TooltipEvent;
import jutils.TooltipTracker;

import feature.date.DateHolder;
import feature.lh.OrderEvent;
import feature.lh.OrderEventListener;

import trader.common.ImageCatalog;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;
import trader.order.WindowType;
import trader.permticket.flowline.FlowLineColumn;
import trader.permticket.flowline.IFlowLineOrderColumn$FlowLineDecoration;

public class TIFColumn extends OrderColumn implements FlowLineColumn {
	/**
	 * One renderer shared by every instance; prepareRenderer recognises it by identity to decide
	 * whether to add an icon.
	 */
	public static final TableCellRenderer iconRenderer = new TextRenderer.IconRenderer();

	/**
	 * A single comparator is shared by all instances and returned for every sort mode.
	 */
	private static final Comparator sortComparator = new TifComparator();

	private transient TableCellEditor dateEditor = null;
	private transient TableCellEditor comboEditor = null;
	private transient TifComboBox tifCombo;
	private transient BlankComboItem blankItem;
	private transient OutsideRthComboItem outsideRthItem;
	private transient PreOpenComboItem preOpenItem;
	private transient OpeningAuctionComboItem openingAuctionItem;
	/**
	 * Passed to the order-event service when no event is cached yet, so a later tooltip can use
	 * the requested event.
	 */
	private transient OrderEventListener statusListener = new TifEventListener(this);

	public ActionTag getTag() {
		return ActionTags.TIME_IN_FORCE;
	}

	public IFlowLineOrderColumn$FlowLineDecoration getFlowLineDecoration() {
		return IFlowLineOrderColumn$FlowLineDecoration.CHOICE_ARROW;
	}

	TIFColumn() {
		super(3180, ColumnCategory.ORDER);
		setDefaultWidth(85);
	}

	@Override
	public void initColumn(AppContext m, Layout ref, int pos) {
		super.initColumn(m, ref, 3180);
		setHeader(Language.get("Time_in_Force"));
		setToolTip(Language.get("Column_Tip_21"));
		setEditable(true);
		// Editor construction is deferred through runLater, and until it runs the editor and
		// combo-item fields keep their initial null values.
		StringUtils.runLater(new TifEditorInitializer(this));
	}

	/**
	 * TIF applies only when the row supports the TIF attribute.
	 */
	public boolean isTifApplicable(ColumnRow row) {
		return super.supportsAttributes(row, new Attribute[]{TIFHolder.TIF});
	}

	@Override
	public boolean isCellEditable(ColumnedTableModel tm, Object element) {
		// The editor is chosen per row as a side effect and defaults to the combo editor. Dated
		// orders switch to the date editor and are editable once they have a ticket, whatever the
		// other checks would say.
		editor = comboEditor;
		Order ord = ((ColumnRow) element).getOrder();
		if (ord == null) {
			return false;
		}
		// Orders without a ticket are read-only.
		if (ord.getTicket() == null) {
			return false;
		}

		editor = comboEditor;
		
		if (ord.getOrderType() == OrderType.DATED) {
			editor = dateEditor;
			return true;
		}

		// Blotter cross orders are read-only here, and for all other orders the TIF attribute
		// decides.
		if (ord.getWindowType() == WindowType.BLOTTER_CROSS_ORDER) {
			return false;
		}

		return TIFHolder.TIF.isEditable(ord);
	}

	@Override
	public void prepareEditor(ColumnedTableModel tm, Object value, Component comp, boolean isSelected) {
		ColumnRow row = (ColumnRow) value;
		Order ord = row.getOrder();
		if (ord == null) {
			return;
		}
		
		// The order is cleared from all three option items first, so an item that is not re-added
		// for this order keeps no link to the previous one.
		outsideRthItem.setOrder(null);
        preOpenItem.setOrder(null);
        openingAuctionItem.setOrder(null);
        
        if (ord.getOrderType() == OrderType.DATED) {
            // The date editor opens on the order's existing TIF date, or on the holder's default
            // date when the order has none.
            DateHolder dateHolder = ((JTSDateCellEditor) dateEditor).datePanel();
            ContractDetails contracDateTmp = row.getOrder().getTifDate();
            ContractDetails smartContractDate = dateHolder.getDefaultDate();
            dateHolder.setDate((contracDateTmp == null) ? smartContractDate : contracDateTmp);
        } else {
            // On the combo path the order panel prepares the combo for the order and its contract,
            // the option items are appended, and the current TIF code is selected in display form.
            getServices().orderPanel().prepareTifCombo(tifCombo, ord, ord.getContract());
            populateCombo(ord);
            tifCombo.setSelectedItem(TifConverter.toDisplay(ord.getTif()));
        }
    }
	
	/**
	 * When outside-RTH is supported, the blank separator and the outside-RTH item are added,
	 * checked from the order's current setting, followed by the pre-open and opening-auction
	 * items, each only if it is supported. When outside-RTH is merely available, its item starts
	 * unchecked and pre-open is added without its own support check. Otherwise no items are added.
	 */
	private void populateCombo(Order order)
    {
    	if (OutsideRth.INSTANCE.isSupported(order))
        {
    		outsideRthItem.setOrder(order);
        	tifCombo.addItem(blankItem);
    		tifCombo.addItem(outsideRthItem);
    		outsideRthItem.setChecked(OutsideRth.INSTANCE.isEnabled(order));
        	if (AllowPreOpenForRth.INSTANCE.isSupported(order))
        	{
        		preOpenItem.setOrder(order);
        		tifCombo.addItem(preOpenItem);
        	}
    		if (IgnoreOpeningAuctionForRth.INSTANCE.isSupported(order))
    		{
    			openingAuctionItem.setOrder(order);
    			tifCombo.addItem(openingAuctionItem);
    		}
        }
      else
        {
          if (OutsideRth.INSTANCE.isAvailable(order))
            {
              outsideRthItem.setOrder(order);
              tifCombo.addItem(blankItem);
              tifCombo.addItem(outsideRthItem);
              outsideRthItem.setChecked(false);
              preOpenItem.setOrder(order);        		
              tifCombo.addItem(preOpenItem);
              if (IgnoreOpeningAuctionForRth.INSTANCE.isSupported(order))
              {
                openingAuctionItem.setOrder(order);
                tifCombo.addItem(openingAuctionItem);
              }
            }
        }    	
    }

	@Override
	public final Object getValue(ColumnRow row) {
		return getTifText(row);
	}

	/**
	 * A row without an order gives a null cell value.
	 */
	private static String getTifText(ColumnRow row) {
		Order ord = row.getOrder();
		if (ord == null) {
			return null;
		}

		return ord.getTifText();
	}

	/**
	 * Values that are not strings, and values that isValidValue rejects, are ignored.
	 */
	public void setValue(ColumnedTableModel tm, Object value, Object newValue) {
		ColumnRow row = (ColumnRow) value;
		if (!(newValue instanceof String)) {
			return;
		}

		if (!isValidValue(newValue, row)) {
			return;
		}

		Order ord = row.getOrder();
		String tif = toText(newValue);
		if (ord.getOrderType() == OrderType.DATED) {
			// For dated orders, DAY clears the start and end time and applies Soonest. Any other
			// text goes through applyTifText, and an error dialog is shown when it is refused.
			if (tif.equals("DAY")) {
				ord.setStartTime(null);
				ord.setEndTime(null);
				ord.applyTifText("Soonest");
				return;
			} else {
				if (!ord.applyTifText(tif)) {
					showError(row, Language.get("Page_Inf_2"));
				}
				return;
			}
		}

		// Other orders compare TIF codes. Picking the current code does nothing, and a new code
		// must pass applyChange before it is stored.
		char newTif = TifConverter.toCode(tif);
		char oldTif = ord.getTif();
		if (oldTif == newTif) {
			return;
		}

		boolean changed = ord.applyChange(AttributeHolder.forTif(ord, newTif));
		if (!changed) {
			return;
		}

		// For cross orders, any code other than '0' needs the user to confirm a reset. If the
		// current thread holds the StringUtils lock, no dialog is shown and the edit is marked
		// rejected, which is also what happens when the user declines.
		changed = ord.isCrossOrder();
		if (changed) {
			newTif = TifConverter.toCode(tif);
			if (newTif != '0') {
				if (Thread.holdsLock(StringUtils.getLock())) {
					TableFlags.editRejected = true;
					return;
				}
				if (!StringUtils.confirm(AppContext.getMainFrame(), Language.get("Cross_order_reset"), JOptionPane.YES_NO_CANCEL_OPTION)) {
					TableFlags.editRejected = true;
					return;
				}
				newTif = TifConverter.toCode(tif);
				ord.setTif(newTif);
				return;
			} else {
				ord.setTif(newTif);
			}
		} else {
			ord.setTif(newTif);
		}

		// A stored code of '2' also switches the RthOnly attribute off.
		if (ord.getTif() == '2') {
			ord.setAttribute(RthOnly.class, false);
		}
	}

	@Override
	public final TableCellRenderer getRenderer(ColumnedTableModel tm) {
		return settings.isDefaultRendering() ? BasicCellRenderer.DEFAULT_RENDERER : iconRenderer;
	}

	@Override
	public void prepareRenderer(ColumnedTableModel tm, Object value, Component comp, boolean isSelected, boolean hasFocus) {
		super.prepareRenderer(tm, value, comp, isSelected, hasFocus);
		// Only the shared icon renderer gets an icon; the default renderer is left as the
		// superclass prepared it.
		if (comp == iconRenderer) {
			JLabel label = (JLabel) comp;
			label.setIcon(iconFor(value));
		}
	}

	private static Icon iconFor(Object value) {
		ColumnRow row = (ColumnRow) value;
		Order ord = row.getOrder();
		if (ord == null) {
			return null;
		}

		// Volatility orders choose one of four icons from two flags: daily from the volatility
		// rules, backend from the order's volatility info. For example, daily and not backend
		// gives VOL_DAILY_FRONTEND. All other orders use the combo box's icon.
		if (ord.isVolatility()) {
			boolean dayOnly = getServices().volatilityRules().isDaily(ord, ord.getContract());
			boolean extRth = ord.getVolatilityInfo().isBackend();

			if (dayOnly) {
				return extRth ? ImageCatalog.VOL_DAILY_BACKEND.getIcon() : ImageCatalog.VOL_DAILY_FRONTEND.getIcon();
			} else {
				return extRth ? ImageCatalog.VOL_BACKEND.getIcon() : ImageCatalog.VOL_FRONTEND.getIcon();
			}
		}

		return TifComboBox.iconFor(ord);
	}

	@Override
	public Icon getIcon(ColumnRow row) {
		return iconFor(row);
	}

	@Override
	public String getToolTipText(ColumnedTableModel tm, Object value, MouseEvent event) {
		// The tooltip event is tracked before any early return, so it is recorded even when no tip
		// is shown.
		TooltipTracker.INSTANCE.track(new TooltipEvent(event, false));
		final ColumnRow row = (ColumnRow) value;
		Order ord = row.getOrder();
		if (ord == null) {
			return null;
		}
		if (ord.getTicket() == null) {
			return null;
		}
		
        // Volatility orders get the hit-tested volatility tip, and all other orders get the
        // event-based tip.
        if (!ord.isVolatility())
          return getTooltipForEvent(ord, event);
		return getVolumeTooltip(ord, event);
	}
	
	private String getTooltipForEvent(Order ord, MouseEvent event)
	{
        OrderEvent ev = null;

        // The order event is looked up in the service cache. On a miss a request is sent with
        // statusListener, and this tip is built from empty strings.
        if (ord != null) {
          ev = getServices().orderEvents().lookup(ord);
          if (ev == null)
            getServices().orderEvents().request(ord, statusListener);
        }

        String legId = ev == null ? "" : ev.getDescription();
        String evCode = ev == null ? "" : ev.getStopDescription();
        String header = null;

        // Orders that can trade outside regular hours show a tip only over the outside-RTH icon
        if (ord != null && (OutsideRth.INSTANCE.isSupported(ord) || OutsideRth.INSTANCE.isAvailable(ord))) {
          if (!BasicCellRenderer.isOverImage(event, ImageCatalog.OUTSIDE_RTH))
            return null;
          return TifComboBox.tooltipFor(ord, evCode, legId);
        }

        // Stop orders with a stop description show the stop tip at once. Otherwise a tip appears
        // only when the event description is non-empty and outside-RTH is supported, and in every
        // other case null is returned.
        boolean hasAction = false;
        if (ord == null) {
          hasAction = StringUtils.isNotEmpty(legId);
        }
        else if (ord.getOrderType().isStopType()) {
          if (StringUtils.isNotEmpty(evCode)) {
            return Language.format("OutsideRTH_Enabled_Stop_Tip", new String[]{evCode});
          }
          else hasAction = StringUtils.isNotEmpty(legId);
        }
        else
          hasAction = StringUtils.isNotEmpty(legId);

		if (!hasAction)
			return header;
		
		if (OutsideRth.INSTANCE.isSupported(ord))
		    header = Language.format("OutsideRTH_Enabled_Tip", new String[]{legId});
		return header;
	}

	private static String getVolumeTooltip(Order ord, MouseEvent event) {
		String res = null;
		Object source = event.getSource();
		if (!(source instanceof JTable)) {
			return res;
		}
		JTable table = (JTable) source;
		int row = table.rowAtPoint(event.getPoint());
		int col = table.columnAtPoint(event.getPoint());
		if (row < 0 || col < 0) {
			return res;
		}

		Rectangle r = table.getCellRect(row, col, true);
		if (r == null) {
			return res;
		}
		// The hit area is narrowed to the leftmost strip of the cell as wide as the volatility
		// icon. With a cell at x=100 and a 16-pixel icon, only points from x 100 to 115 show the
		// tip.
		r = new Rectangle(r.x, r.y, ImageCatalog.VOL_FRONTEND.getIcon().getIconWidth(), r.height);

		if (!r.contains(event.getPoint())) {
			return res;
		}
		boolean extRth = ord.getVolatilityInfo().isBackend();

		// The backend or frontend text has its placeholder filled with the special note text when
		// the contract's volatility note is not blank, and with an empty string otherwise.
		res = extRth ? Language.get("Backend_VOL_Info") : Language.get("Frontend_VOL_Info");
		if (StringUtils.isNotBlank(ord.getContract().getVolatilityNote())) {
			res = StringUtils.format(res, new String[]{Language.get("Special_VOL_Info")});
		} else {
			res = StringUtils.format(res, new String[]{""});
		}

		return res;
	}

	@Override
	public Comparator getComparator(SortMode sortMode) {
		return sortComparator;
	}

	// Package-level accessors for the helper classes of this column
	static String tifTextOf(ColumnRow row) {
		return getTifText(row);
	}

	/**
	 * Each setter stores the value in the given column and returns that same value.
	 */
	static TifComboBox setTifCombo(TIFColumn column, TifComboBox tifCombo) {
		column.tifCombo = tifCombo;
		return tifCombo;
	}

	static TableCellEditor setComboEditor(TIFColumn column, TableCellEditor comboEditor) {
		column.comboEditor = comboEditor;
		return comboEditor;
	}

	static TifComboBox getTifCombo(TIFColumn column) {
		return column.tifCombo;
	}

	static BlankComboItem setBlankItem(TIFColumn column, BlankComboItem blankItem) {
		column.blankItem = blankItem;
		return blankItem;
	}

	static OutsideRthComboItem setOutsideRthItem(TIFColumn column, OutsideRthComboItem outsideRthItem) {
		column.outsideRthItem = outsideRthItem;
		return outsideRthItem;
	}

	static PreOpenComboItem setPreOpenItem(TIFColumn column, PreOpenComboItem preOpenItem) {
		column.preOpenItem = preOpenItem;
		return preOpenItem;
	}

	static OpeningAuctionComboItem setOpeningAuctionItem(TIFColumn column, OpeningAuctionComboItem openingAuctionItem) {
		column.openingAuctionItem = openingAuctionItem;
		return openingAuctionItem;
	}

	static TableCellEditor setDateEditor(TIFColumn column, TableCellEditor dateEditor) {
		column.dateEditor = dateEditor;
		return dateEditor;
	}

}
