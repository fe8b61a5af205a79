/*
 * Defines the nine table columns used to edit the legs of an option combo: action, ratio, expiry,
 * strike, put/call, multiplier, open/close, trading class and delete. Each column casts the
 * generic ColumnedTableModel and row item to OptionComboModel and ComboLeg, and then works with
 * those typed objects. Reading a cell goes through getValue. Writing goes through setValue, which
 * lets acceptsValue apply the value to the leg, may pass the leg to model.updateLeg, and then
 * repaints the table. Combo-box columns refill a JComboBox from getOptions each time a cell is
 * rendered or edited. The open/close and trading-class columns start hidden and are toggled with
 * the two visibility setters.
 */
package trader.option.combo;

import elrelin.Contract2;

import feature.selector.FeatureKey;

import jalrorio.OpenClose;

import java.awt.Component;
import java.text.DecimalFormat;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.plaf.ComboBoxUI;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import jclient.AppContext;
import jclient.ContractDetails;

import jcolumn.BaseInputPanel;

import jfix.AlgoTraderKind;
import jfix.OrderUtil;

import ji18n.Language;

import jtable.basic.BasicCellRenderer;
import jtable.basic.ColumnedTableModel;
import jtable.basic.EditableColumn;
import jtable.basic.IColumn;
import jtable.basic.MiscCellEditor;
import jtable.basic.TextRenderer;
import jtable.row.JtsTableLayout;

import jutils.StringUtils;
import jutils.VolatilityKind;

import veldaren.plaf.JtsComboBoxUI;

public class OptionComboLayout extends JtsTableLayout {
    /**
     * Returned by getLayoutName as the identifier of this layout.
     */
    private static final String layoutId = "OPTION_COMBO_LAYOUT";

    /**
     * These ids match the literal numbers each column passes to its super constructor; the
     * open/close and trading-class ids are passed to getColumn to find those columns again.
     */
    private static final int actionColumnId = 0;
    private static final int ratioColumnId = 1;
    private static final int expiryColumnId = 2;
    private static final int strikeColumnId = 3;
    private static final int putCallColumnId = 4;
    private static final int multiplierColumnId = 5;
    private static final int openCloseColumnId = 6;
    private static final int tradingClassColumnId = 7;
    private static final int deleteColumnId = 8;

    /**
     * Prints at most two fraction digits and drops trailing zeros, so a ratio of 2.0 shows as "2",
     * 1.5 as "1.5" and 0.333 as "0.33".
     */
    private static final DecimalFormat decimalFormat = new DecimalFormat("0.##");

    /**
     * Adds one instance of each column, then hides the two optional ones so a new table shows
     * seven columns until a setter reveals more.
     */
    public OptionComboLayout() {
        add(new ActionColumn());
        add(new RatioColumn());
        add(new ExpiryColumn());
        add(new StrikeColumn());
        add(new PutCallColumn());
        add(new MultiplierColumn());
        add(new OpenCloseColumn());
        add(new TradingClassColumn());
        add(new DeleteColumn());

        // No columnsChanged call is needed here, since the layout is still being built.
        getOpenCloseColumn().setShown(false);
        getTradingClassColumn().setShown(false);
    }

    /**
     * Calls columnsChanged only when the visibility actually flips, so repeated calls with the
     * same value cause no column rebuild.
     */
    public void setTradingClassVisible(boolean visible){
        if (getTradingClassColumn().shown() != visible) {
            getTradingClassColumn().setShown(visible);
            columnsChanged();
        }
    }

    /**
     * Same guard as the trading-class setter: a call with the current state does nothing.
     */
    public void setOpenCloseVisible(boolean visible) {
        if (getOpenCloseColumn().shown() != visible) {
            getOpenCloseColumn().setShown(visible);
            columnsChanged();
        }
    }

    public String getLayoutName() {
        return layoutId;
    }

    /**
     * This layout supplies no title.
     */
    public String getTitle() {
        return null;
    }

    /**
     * Package-level access to the shared formatter; RatioColumn uses it to print and edit ratios.
     */
    static DecimalFormat getDecimalFormat(){ return decimalFormat; }

    private IColumn getOpenCloseColumn() {
        return getColumn(openCloseColumnId);
    }

    private IColumn getTradingClassColumn() {
        return getColumn(tradingClassColumnId);
    }

    /**
     * Base for every leg column; it holds the column id and bridges the generic table API to typed
     * per-leg methods that subclasses override.
     */
    abstract static class OptionLegColumn extends EditableColumn implements BaseInputPanel
    {
        /**
         * Fixed at construction and returned unchanged by getColumnId.
         */
        private final int m_colId;

        public abstract String getHeaderText();

        abstract boolean isRefreshOnEdit();

        /**
         * A null result is shown as an empty cell by the default renderCell.
         */
        abstract Object getValue(ComboLeg leg);

        /**
         * Implementations both check the value and apply it to the leg through its setters; false
         * stops setValue before any refresh or repaint.
         */
        abstract boolean acceptsValue(ComboLeg leg, Object value);

        public OptionLegColumn(int colId)
        {
            m_colId = colId;
        }

        @Override
        public final int getColumnId()
        {
            return m_colId;
        }

        /** Leg columns need no feature. */
        @Override
        public FeatureKey getFeature()
        {
            return null;
        }

        /**
         * The model-only renderer lookup reports an error and returns null; per-leg renderers come
         * from the two-argument overload.
         */
        final public TableCellRenderer getRenderer(OptionComboModel model)
        {
            StringUtils.reportError("Wrong Method");
            return (null);
        }

        /**
         * By default a leg gets the superclass renderer for the model.
         */
        public TableCellRenderer getRenderer(OptionComboModel model, ComboLeg leg)
        {
            return super.getCellRenderer(model);
        }

        /**
         * Expects the renderer component to be a JLabel; text is right-aligned and a null value
         * becomes an empty string.
         */
        public void renderCell(OptionComboModel model, ComboLeg leg, Component component, boolean isSelected, boolean hasFocus)
        {
            JLabel label = (JLabel) component;
            Object value = getValue(leg);
            label.setText(value == null ? "" : value.toString());
            label.setHorizontalAlignment(SwingConstants.RIGHT);
        }

        public boolean isEditable(OptionComboModel model, ComboLeg leg)
        {
            return true;
        }

        /**
         * Null values are ignored, and so are values that acceptsValue rejects; only an accepted
         * value goes on to the refresh and the repaint.
         */
        public void setValue(OptionComboModel model, ComboLeg leg, Object value)
        {
            if (value == null) return;
            if (!acceptsValue(leg, value)) return;
            // Read before updateLeg runs, so the repaint check below uses the leg's placeholder
            // state from before the edit.
            boolean orderPlaceholder = model.isPlaceholder(leg);
            // True for the expiry, strike, put/call, multiplier and trading-class columns, whose
            // edits pass the leg to model.updateLeg.
            if (isRefreshOnEdit()) {
                model.updateLeg(leg);
            }

            // fire data change on the whole model in order to have all rows repainted
            if (!orderPlaceholder || leg.getContract() != null)
                model.fireTableDataChanged();
        }

        // helper methods that cast the generic model and row to the option combo types
        @Override
        public boolean isEditable(ColumnedTableModel model, Object item)
        {
            // The model and item must be an OptionComboModel and a ComboLeg, or the casts throw
            // ClassCastException.
            return isEditable((OptionComboModel) model, (ComboLeg) item);
        }

        @Override
        public TableCellRenderer getCellRenderer(ColumnedTableModel model)
        {
            return getRenderer((OptionComboModel) model);
        }

        public void setValue(ColumnedTableModel model, Object item, Object value)
        {
            setValue((OptionComboModel) model, (ComboLeg) item, value);
        }

        public void renderCell(ColumnedTableModel model, Object item, Component component, boolean isSelected, boolean hasFocus)
        {
            renderCell((OptionComboModel) model, (ComboLeg) item, component, isSelected, hasFocus);
        }
    }

    /**
     * Base for columns edited with a drop-down list; options are recomputed for each leg every
     * time the cell is drawn or edited.
     */
    abstract static class ComboColumn extends OptionLegColumn
    {
        public ComboColumn(int columnId)
        {
            super(columnId);
        }

        abstract Object[] getOptions(OptionComboModel model, ComboLeg leg);

        @Override
        public TableCellRenderer getRenderer(OptionComboModel model, ComboLeg leg)
        {
            // Editable cells get the default renderer and read-only cells get plain text.
            return isEditable(model, leg) ? BasicCellRenderer.DEFAULT_RENDERER : TextRenderer.PLAIN_RENDERER;
        }

        /**
         * The box is emptied and refilled in the order of the options array before the current
         * value is selected, so the list always reflects the leg's present choices.
         */
        private void populateCombo(JComboBox box, Object value, Object[] options)
        {
            box.removeAllItems();
            for (Object opt : options) {
                box.addItem(opt);
            }
            box.setSelectedItem(value);
            // Uses the application's default font, so the box matches the other cells.
            box.setFont(AppContext.getCurrent().getDefaultFont());
        }

        /**
         * Hook for the value the combo box selects; the default is getValue, and OpenCloseColumn
         * overrides it to read from the model instead.
         */
        Object getCellValue(OptionComboModel model, ComboLeg leg)
        {
            return getValue(leg);
        }

        @Override
        public void renderCell(OptionComboModel model, ComboLeg leg, Component component, boolean isSelected,
            boolean hasFocus)
        {
            // A combo-box renderer is filled with options; any other component falls back to label
            // rendering.
            if (component instanceof JComboBox) {
                populateCombo((JComboBox) component, getCellValue(model, leg), getOptions(model, leg));
                return;
            }
            super.renderCell(model, leg, component, isSelected, hasFocus);
        }

        public void renderEditor(OptionComboModel model, ComboLeg leg, Component component, boolean isSelected)
        {
            // The editor component must be a JComboBox, or the cast throws ClassCastException.
            populateCombo((JComboBox) component, getCellValue(model, leg), getOptions(model, leg));
        }

        public TableCellEditor getEditor(OptionComboModel model, ComboLeg leg)
        {
            // All combo columns share the one combo-box cell editor.
            return MiscCellEditor.COMBO_EDITOR;
        }

        @Override
        public TableCellEditor getCellEditor(ColumnedTableModel model, Object item)
        {
            return getEditor((OptionComboModel) model, (ComboLeg) item);
        }

        public void renderEditor(ColumnedTableModel model, Object item, Component component, boolean isSelected)
        {
            renderEditor((OptionComboModel) model, (ComboLeg) item, component, isSelected);
        }
    }

    /**
     * Buy or sell choice for a leg.
     */
    static class ActionColumn extends ComboColumn
    {
        /**
         * The only choices offered are buy and sell, in that order.
         */
        private static final OrderUtil[] actionOptions = new OrderUtil[]{ OrderUtil.BUY, OrderUtil.SELL };

        public ActionColumn()
        {
            super(0);
        }

        @Override
        public String getHeaderText()
        {
            return Language.getText("Action");
        }

        public int getPreferredWidth()
        {
            return 60;
        }

        @Override
        boolean isRefreshOnEdit()
        {
            return false;
        }

        OrderUtil[] getOptions(OptionComboModel model, ComboLeg leg)
        {
            return actionOptions;
        }

        @Override
        public boolean isEditable(OptionComboModel model, ComboLeg leg)
        {
            // Filled or disabled legs can't change side.
            return !leg.isFilled() && leg.isEnabled();
        }

        @Override
        boolean acceptsValue(ComboLeg leg, Object value)
        {
            // Anything other than an OrderUtil is rejected; otherwise the action is set and the
            // value is accepted without a model refresh.
            if (!(value instanceof OrderUtil)) {
                return false;
            }
            leg.setAction((OrderUtil) value);
            return true;
        }

        @Override
        OrderUtil getValue(ComboLeg leg)
        {
            return leg.getAction();
        }
    }

    /**
     * Ratio is typed into a text field rather than picked from a list.
     */
    static class RatioColumn extends OptionLegColumn
    {
        public RatioColumn()
        {
            super(1);
        }

        @Override
        public String getHeaderText()
        {
            return Language.getText("Ratio");
        }

        @Override
        public int getPreferredWidth()
        {
            return 60;
        }

        @Override
        boolean isRefreshOnEdit()
        {
            return false;
        }

        /**
         * Puts the formatted ratio into the text field, so a ratio of 3.0 is edited as "3".
         */
        public void renderEditor(OptionComboModel model, ComboLeg leg, Component component, boolean isSelected)
        {
            ((JTextField) component).setText(getValue(leg));
            ((JTextField) component).setFont(AppContext.getCurrent().getDefaultFont());
        }

        String getValue(ComboLeg leg)
        {
            return OptionComboLayout.getDecimalFormat().format(leg.getRatio());
        }

        public boolean acceptsValue(ComboLeg leg, String value)
        {
            // Input is trimmed before parsing; a parse result of Double.MAX_VALUE is rejected, and
            // any other number is accepted or refused by leg.setRatio. For example, " 4 " parses
            // to 4.0 and is passed to setRatio.
            double ratio = VolatilityKind.parseDouble(value.trim());
            return ratio != Double.MAX_VALUE ? leg.setRatio(ratio) : false;
        }

        @Override
        public boolean acceptsValue(ComboLeg leg, Object value)
        {
            // Callers must pass a String; any other type throws ClassCastException.
            return acceptsValue(leg, (String) value);
        }

        /**
         * Typed bridge for the editor, since this column doesn't extend ComboColumn.
         */
        public void renderEditor(ColumnedTableModel model, Object item, Component component, boolean isSelected)
        {
            renderEditor((OptionComboModel) model, (ComboLeg) item, component, isSelected);
        }
    }

    static class ExpiryColumn extends ComboColumn
    {
        public ExpiryColumn()
        {
            super(2);
        }

        @Override
        public String getHeaderText()
        {
            return Language.getText("Expiry");
        }

        @Override
        public int getPreferredWidth()
        {
            return 107;
        }

        @Override
        boolean isRefreshOnEdit()
        {
            return true;
        }

        /**
         * Gathers one ExpiryItem for each contract in model.getLegs(); the TreeSet drops
         * duplicates and sorts them, so an expiry shared by several contracts is offered once.
         */
        ExpiryItem[] getExpiryOptions(OptionComboModel model, ComboLeg leg)
        {
            Set<ExpiryItem> list = new TreeSet<ExpiryItem>();
            for (Contract2 contract : model.getLegs()) {
                list.add(new ExpiryItem(contract));
            }
            return (list.toArray(new ExpiryItem[list.size()]));
        }

        @Override
        public boolean isEditable(OptionComboModel model, ComboLeg leg)
        {
            // Unlike the action and strike columns, expiry stays editable for disabled legs; only
            // filled legs are locked.
            return !leg.isFilled() ? true : false;
        }

        @Override
        public void renderCell(OptionComboModel model, ComboLeg leg, Component component, boolean isSelected, boolean hasFocus)
        {
            super.renderCell(model, leg, component, isSelected, hasFocus);
            // Filled legs show their expiry centered.
            if (leg.isFilled()) {
                ((JLabel) component).setHorizontalAlignment(SwingConstants.CENTER);
            }
        }

        boolean acceptsValue(ComboLeg leg, ExpiryItem value)
        {
            // The leg itself decides whether the chosen expiry applies.
            return leg.matchesExpiry(value);
        }

        @Override
        Object[] getOptions(OptionComboModel model, ComboLeg leg)
        {
            return getExpiryOptions(model, leg);
        }

        @Override
        Object getValue(ComboLeg leg)
        {
            return leg.getExpiry();
        }

        @Override
        boolean acceptsValue(ComboLeg leg, Object value)
        {
            return acceptsValue(leg, (ExpiryItem) value);
        }
    }

    static class StrikeColumn extends ComboColumn
    {
        public StrikeColumn()
        {
            super(3);
        }

        @Override
        public String getHeaderText()
        {
            return Language.getText("Strike");
        }

        @Override
        public int getPreferredWidth()
        {
            return 80;
        }

        @Override
        boolean isRefreshOnEdit()
        {
            return true;
        }

        @Override
        public boolean isEditable(OptionComboModel model, ComboLeg leg)
        {
            // Strike can change only on legs that are neither filled nor disabled.
            return !leg.isFilled() && leg.isEnabled() ? true : false;
        }

        @Override
        public void renderEditor(OptionComboModel model, ComboLeg leg, Component component, boolean isSelected)
        {
            super.renderEditor(model, leg, component, isSelected);
            // Double.MAX_VALUE marks a leg with no strike yet; the list is then scrolled to its
            // middle entry, so with 21 strikes index 10 is shown when the list opens.
            if (leg.getStrike() == Double.MAX_VALUE) {
                JComboBox combo = (JComboBox) component;
                ComboBoxUI ui = combo.getUI();
                if (ui instanceof JtsComboBoxUI)
                    ((JtsComboBoxUI) ui).ensureListIndexVisible(combo.getItemCount()/2);
            }
        }

        @Override
        Double[] getOptions(OptionComboModel model, ComboLeg leg)
        {
            // Offers the strikes of contracts whose expiry display equals the leg's expiry value,
            // sorted ascending with duplicates removed; with no expiry on the leg the list is
            // empty.
            Set<Double> list = new TreeSet<Double>();
            ExpiryItem expiry = leg.getExpiry();
            if (expiry != null) {
                for (Contract2 contract : model.getLegs()) {
                    if (StringUtils.isEqual(expiry.getExpiryValue(), contract.getExpiryDisplay()))
                        list.add(contract.getStrike());
                }
            }
            return (list.toArray(new Double[list.size()]));
        }

        boolean acceptsValue(ComboLeg leg, Double value){
            // The leg decides whether the strike is accepted.
            return leg.setStrike(value);
        }

        @Override
        boolean acceptsValue(ComboLeg leg, Object value)
        {
            return acceptsValue(leg, (Double) value);
        }

        @Override
        Double getValue(ComboLeg leg)
        {
            double strike = leg.getStrike();
            // An unset strike is returned as null, which draws an empty cell.
            return strike == Double.MAX_VALUE ? null : strike;
        }
    }

    static class PutCallColumn extends ComboColumn
    {
        public PutCallColumn()
        {
            super(4);
        }

        @Override
        public String getHeaderText()
        {
            return Language.getText("Put_Call");
        }

        @Override
        public int getPreferredWidth()
        {
            return 60;
        }

        @Override
        boolean isRefreshOnEdit()
        {
            return true;
        }

        String[] getOptions(OptionComboModel model, ComboLeg leg)
        {
            // Always the same two display strings, built once below.
            return putCallOptions;
        }

        @Override
        public boolean isEditable(OptionComboModel model, ComboLeg leg)
        {
            // Besides not being filled and being enabled, the leg must report isSet before
            // put/call can change.
            return !leg.isFilled() && leg.isEnabled() && leg.isSet();
        }

        boolean acceptsValue(ComboLeg leg, String value)
        {
            // Converts the shown text back to a code through AlgoTraderKind before the leg applies
            // it.
            return leg.setPutCall(AlgoTraderKind.toCode(AlgoTraderKind.fromDisplay(value)));
        }

        @Override
        boolean acceptsValue(ComboLeg leg, Object value)
        {
            return acceptsValue(leg, (String) value);
        }

        @Override
        String getValue(ComboLeg leg)
        {
            // The display string comes from AlgoTraderKind.toDisplay on the leg's code.
            char putCall = leg.getRight();
            // '2' is shown as an empty cell
            return putCall == '2' ? null : AlgoTraderKind.toDisplay(putCall);
        }

        /**
         * Display texts for codes '0' and '1', in that order.
         */
        private static final String[] putCallOptions = new String[]{
            AlgoTraderKind.toDisplay('0'),
            AlgoTraderKind.toDisplay('1')
        };
    }

    static class MultiplierColumn extends ComboColumn
    {
        public MultiplierColumn()
        {
            super(5);
        }

        @Override
        public String getHeaderText()
        {
            return Language.getText("Multiplier");
        }

        @Override
        public int getPreferredWidth()
        {
            return 60;
        }

        @Override
        boolean isRefreshOnEdit()
        {
            return true;
        }

        String[] getOptions(OptionComboModel model, ComboLeg leg)
        {
            // Options come straight from the leg's own list of multipliers.
            return leg.getMultipliers();
        }

        @Override
        public boolean isEditable(OptionComboModel model, ComboLeg leg)
        {
            // With zero or one multiplier there is nothing to choose, so the cell is read-only.
            return leg.getMultipliers().length > 1 ? true : false;
        }

        boolean acceptsValue(ComboLeg leg, String value)
        {
            return leg.setMultiplier(value);
        }

        @Override
        boolean acceptsValue(ComboLeg leg, Object value)
        {
            return acceptsValue(leg, (String) value);
        }

        String getValue(ComboLeg leg)
        {
            ContractDetails contract = leg.getContract();
            // A leg without a contract shows an empty cell.
            return contract == null ? "" : ComboLeg.formatMultiplier(leg.getContract().getMultiplier());
        }

    }

    static class OpenCloseColumn extends ComboColumn
    {
        public OpenCloseColumn()
        {
            super(6);
        }

        @Override
        public String getHeaderText()
        {
            return Language.getText("Opn/Cls");
        }

        @Override
        public int getPreferredWidth()
        {
            return 76;
        }

        @Override
        public boolean isRefreshOnEdit()
        {
            return false;
        }

        /**
         * Always null, so a label-rendered cell is empty; the combo selection comes from
         * getCellValue, which reads from the model.
         */
        public String getValue(ComboLeg leg)
        {
            return null;
        }

        public String[] getOptions(OptionComboModel model, ComboLeg leg)
        {
            // The same fixed list from OpenClose is offered for every leg.
            return OpenClose.OPEN_CLOSE_VALUES;
        }

        String getModelValue(OptionComboModel model, ComboLeg leg)
        {
            // The open/close choice is kept in the model per leg, not on the leg.
            return model.getLegValue(leg);
        }

        @Override
        Object getCellValue(OptionComboModel model, ComboLeg leg)
        {
            return getModelValue(model, leg);
        }

        @Override
        public boolean isEditable(OptionComboModel model, ComboLeg leg)
        {
            return !leg.isFilled() && leg.isEnabled();
        }

        @Override
        public void setValue(OptionComboModel model, ComboLeg leg, Object value)
        {
            // Replaces the inherited flow: the value is stored in the model with no acceptsValue
            // check, no updateLeg call and no repaint here.
            model.setLegValue(leg, (String) value);
        }

        boolean acceptsValue(ComboLeg leg, String value)
        {
            // Always false; setValue above doesn't call it.
            return false;
        }

        @Override
        boolean acceptsValue(ComboLeg leg, Object value)
        {
            return acceptsValue(leg, (String) value);
        }
    }

    static class TradingClassColumn extends ComboColumn
    {
        public TradingClassColumn()
        {
            super(7);
        }

        @Override
        public String getHeaderText()
        {
            return Language.getText("TradingClass");
        }

        @Override
        public int getPreferredWidth()
        {
            return 105;
        }

        @Override
        boolean isRefreshOnEdit()
        {
            return true;
        }

        String getValue(ComboLeg leg)
        {
            ContractDetails contract = leg.getContract();
            // A leg without a contract shows an empty cell.
            return contract == null ? "" : contract.getTradingClass();
        }

        String[] getOptions(OptionComboModel model, ComboLeg leg)
        {
            // Options come from the leg's own list of trading classes.
            return leg.getTradingClasses();
        }

        @Override
        public boolean isEditable(OptionComboModel model, ComboLeg leg)
        {
            // Editable only when the leg offers more than one trading class.
            return leg.getTradingClasses().length > 1 ? true : false;
        }

        boolean acceptsValue(ComboLeg leg, String value)
        {
            // The leg decides whether the chosen class is accepted.
            return leg.setTradingClass(value);
        }

        @Override
        boolean acceptsValue(ComboLeg leg, Object value)
        {
            return acceptsValue(leg, (String) value);
        }
    }

    /**
     * Removes a leg from the combo when its cell is ticked; the empty trailing leg can't be removed.
     */
    static class DeleteColumn extends OptionLegColumn
    {
        public DeleteColumn()
        {
            super(8);
        }

        @Override
        public String getHeaderText()
        {
            return "";
        }

        public int getPreferredWidth()
        {
            return 20;
        }

        @Override
        boolean isRefreshOnEdit()
        {
            return false;
        }

        @Override
        Object getValue(ComboLeg leg)
        {
            return leg.getContract() == null ? null : "X";
        }

        @Override
        public boolean isEditable(OptionComboModel model, ComboLeg leg)
        {
            // The placeholder leg can't be deleted, so its cell is read-only.
            return !model.isPlaceholder(leg);
        }

        @Override
        public TableCellEditor getCellEditor(jtable.basic.ColumnedTableModel model, Object item)
        {
            // The checkbox editor hands setValue a Boolean value.
            return MiscCellEditor.CHECKBOX_EDITOR;
        }

        @Override
        public void setValue(OptionComboModel model, ComboLeg leg, Object value)
        {
            // Placeholder state is checked again here, so only a ticked box on a real leg removes
            // it; any other value is ignored.
            if (Boolean.TRUE.equals(value) && !model.isPlaceholder(leg)) {
                model.removeLeg(leg);
            }
        }

        @Override
        boolean acceptsValue(ComboLeg leg, Object value)
        {
            // Always false; this column's setValue never calls it.
            return false;
        }
    }
}
