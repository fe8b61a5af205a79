/*
 * A Swing table model for building an option combo, where rows are ComboLeg objects, legs holds
 * the ContractDef candidates for the current underlying, and quote is the order being edited,
 * which the model observes. Changing the underlying or the candidate list resets columns and
 * clears all rows. While candidates exist, rows can be added up to four. After the real rows the
 * table shows a placeholder leg, and when updateLeg resolves a contract for it, it becomes a real
 * row and a new placeholder takes its place. buildComboOrder turns rows into a ComboLegs of
 * distinct conids, and per-leg open/close values are kept by row index in the quote's leg
 * attribute array.
 */
package trader.option.combo;

import norrivio.attribs.OpenCloseAttrib;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import jclient.AppContext;
import jclient.Contract2;
import jclient.Order;

import jalrorio.OpenCloseCodes;
import jalrorio.ComboLegs;

import jfix.OrderUtil;
import jfix.OpenClose;
import jfix.SecurityType;
import jfix.AcctUtils;

import elrelin.ContractDef;
import elrelin.ContractList;

import jtable.basic.IColumn;
import jtable.basic.ColumnedTableModel;

import jutils.StringUtils;

import trader.common.SwingUiUtils;
import trader.order.OrderStateUtils;

public class OptionComboModel extends ColumnedTableModel implements Observer {
    /**
     * Blank leg returned by getLeg for any row index at or past the end of rowList.
     */
    private ComboLeg placeholder = new ComboLeg(null);
    private Contract2         underlying;
    /**
     * Candidate ContractDefs from createLegs; an empty list rather than null, and read by
     * canAddLeg, isCellEditable and findMatchingLegs.
     */
    private List          legs;
    private final OptionComboLayout layout;
    /**
     * Order being edited; while set, this model is registered as its listener.
     */
    private Order quote;
    
    private Order getQuote() {
        return quote;
    }


    public List<Contract2> getLegs() {
        return legs;
    }
    
    public List getRows() {
        return (List)rowList();
    }


    private final static AppContext getDefaultFormat() {
        return AppContext.getInstance();
    }

    public OptionComboModel(OptionComboLayout comboLayout) {
        super(comboLayout.getColumnLayout());
        this.layout = comboLayout;
        this.legs  = Collections.emptyList();
    }

    @Override
    public int getRowCount() {
        // One extra row is counted for the placeholder, capped at four: 2 legs show 3 rows, and 4
        // legs show 4 rows with no placeholder.
        int rowCount = rowList() == null ? 1 : rowList().size() + 1;
        return Math.min(4, rowCount);
    }

    // true when there are no legs yet
    public boolean isOddCount() {
        return rowList() == null || rowList().size() == 0;
    }
    
    public void addEmptyLeg() {
      if (!canAddLeg())
          return;

      addRow(new ComboLeg(this.underlying));
      fireTableDataChanged();
    }
    

    public void setUnderlying(Contract2 stock) {
        // The same underlying is a no-op; otherwise setLegs(null, false) empties the candidates,
        // resets columns without clearing and drops every row.
        if (StringUtils.areEqual(underlying,stock))
            return;

        underlying = stock;
        setLegs(null, false);
    }

    public void refreshLegs() {
      for(ComboLeg l : (List<ComboLeg>)rowList())
        l.refresh();
      fireTableDataChanged();
    }
    
    public ComboLegs buildComboOrder() {
        ComboLegs orders = new ComboLegs(null,null);

        // Holds conids already added, so a repeated contract keeps only its first row's ratio and
        // action.
        Set legSet = new HashSet();

        for(ComboLeg leg : (List<ComboLeg>)rowList()) {
            if (leg.getContract() == null)
                continue;

            Contract2 o = leg.getContract();
            if (legSet.contains(o.getConid()))
                continue; // repeated leg

            legSet.add(o.getConid());

            jalrorio.ComboLegSpec triple = new jalrorio.ComboLegSpec( 
                    leg.getRatio(), leg.getAction().getCode(),leg.getContract().getExchange());
                   triple.setContract(leg.getContract());
            orders.addLeg(triple);
        }

        // Fewer than two distinct legs gives null: rows A, A and an empty row yield one leg.
        if (orders.getLegCount() < 2)
            return null;

        return orders;
    }

    public boolean canAddLeg() {
        // size() <= 3 allows a fourth row, matching the four-row display cap; no rows can be added
        // without candidates.
        return !legs.isEmpty()&& rowList().size() <= 3;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        if (legs.isEmpty())
            return false;
        boolean editable = super.isCellEditable(row, col);
        if (editable)
            return true;
        return false;
    }

    private List createLegs(ContractList ecs) {
        if (ecs == null)
            return Collections.emptyList();

        List result = new ArrayList();

        StringUtils.log("Option trader combo model, creating leg ecs:" + ecs.size()); //$NON-NLS-1$

        // Only definitions whose type reports isValid are kept.
        for (ContractDef ec : (Iterable<ContractDef>) ecs)
            if (ec.getType().isValid())
                result.add(ec);

        return result;
    }

    public void setLegs(ContractList ecs, boolean clear) {
        // Candidates are replaced first, then columns are reset, then rows are cleared and the
        // placeholder renewed.
        legs = createLegs(ecs);
        layout.resetColumns(clear);
        clearLegs();
    }
    
    private boolean isTradable() {
      // Tradable needs a quote that is modifiable on an unrestricted account, is working, or has
      // status 5.
      return !Order.isNull(quote) && ((getQuote().isModifiable() && !AcctUtils.isRestricted(getQuote().getUserInfo(), getQuote().getAccount()))
             || OrderStateUtils.isWorking(getQuote())
                            || OrderStateUtils.getStatus(getQuote()) == 5);
    }
    
    public void update(Observable o, Object arg) {
        // A disposed quote is dropped through setQuote(null), which calls update again to
        // recompute tradability.
        if (!Order.isNull(quote) && quote.isDisposed())
            setQuote((Order)null);
        else
            layout.setTradable(isTradable());
    }

    public void setQuote(Order w) {
        // The listener moves from the old quote to the new one before update pushes tradability to
        // the layout.
        if (!Order.isNull(quote))
            quote.removeListener(this);

        quote = w;

        if (!Order.isNull(quote))
            quote.addListener(this);
        
        update(null, null);
    }

    private int indexOfLeg(ComboLeg c) {
        // Uses identity, so the placeholder or a leg not in rowList yields -1.
        for (int i = 0; i < rowList().size(); ++i)
            if (c == rowList().get(i))
                return i;
        return -1;
    }

    public void setLegValue(ComboLeg c, String value) {
        if (quote == null)
            return;
        
        // Writes only where the open/close attribute applies; the row index selects the array
        // slot, indexes past the array are ignored, and the order-level open/close is set to the
        // same value.
        if (!OpenCloseAttrib.isApplicable(quote.getAccount(), quote.getDestination()))
            return;

        int idx = indexOfLeg(c);
        int[] values = getQuote().getLegAttribs().getValues();
        if (idx < 0)
            return;
        if (idx < values.length) {
            values[idx] = OpenCloseCodes.toCode(value);
            getQuote().getLegAttribs().setValues(values);
            getQuote().getOpenCloseAttrib().setValue(OpenClose.fromString(value));
        }
    }

    public String getLegValue(ComboLeg c) {
        if (quote == null)
            return "";

        // Returns an empty string when there is no quote, the leg is not a row, or its index is
        // past the attribute array.
        int idx = indexOfLeg(c);
        int[] values = getQuote().getLegAttribs().getValues();
        if (idx < 0)
            return ""; //$NON-NLS-1$
        if (idx >= values.length)
            return ""; //$NON-NLS-1$


        return OpenCloseCodes.toText(values[idx]);
    }

    public void clearLegs() {
        rowList().clear();
        // A fresh placeholder is made so that edits to the old one are discarded.
        placeholder = new ComboLeg(null);
        fireTableDataChanged();
    }

    public void removeLeg(ComboLeg c) {
        // Removing a row can end a duplicate pair, so the flags are recomputed.
        removeRow(c);
        updateLegFlags();
        fireTableDataChanged();
    }

    public void addLeg(Contract2 contract, OrderUtil attrVal) {
        if (!canAddLeg())
            return;
        
        if (hasLeg(contract))
            return;

        ComboLeg leg = new ComboLeg(contract);

        if (attrVal == null) {
            // Actions alternate: BUY when there are no rows or the last row is not BUY, SELL after
            // a BUY row.
            OrderUtil dir = OrderUtil.BUY;
            if (rowList().size() > 0) {
                ComboLeg prev = (ComboLeg)rowList().get(rowList().size()-1);
                if (prev.getAction() == OrderUtil.BUY)
                    dir = OrderUtil.SELL;
            }
            leg.setAction(dir);
        }
        else{
            leg.setAction(attrVal);
        }

        addRow(leg);

        fireTableDataChanged();
    }

    public final int getLegInsertIndex(ComboLeg c, int col) {
        if (!canAddLeg())
            return -1;
        return super.getInsertIndex(c, col);
    }

    public OptionComboLayout.OptionLegColumn getLegColumn(int row, int col) {
        return (OptionComboLayout.OptionLegColumn)super.getColumn(row, col);
    }

    public ComboLeg getLeg(int row, int col) {
        // Row indexes at or past the real rows map to the placeholder.
        if(row >= rowList().size())
            return placeholder;
        return (ComboLeg)super.getRowObject(row, col);
    }

    private List findMatchingLegs(LegKey key) {
        List<ContractDef> result = new ArrayList<ContractDef>();
        for (ContractDef current : (List<ContractDef>) legs) {
            LegKey node = new LegKey(current);
            if (key.matches(node))
                result.add(current);
        }
        return result;
    }

    public void updateLeg(ComboLeg leg) {
        // Legs with nothing entered are skipped; otherwise the candidates matching on expiration
        // and strike become the leg's contracts, and a placeholder that gains a contract is
        // appended as a row.
        if (leg.isEmpty())
            return;

        List matches = findMatchingLegs(new LegKey(leg));

        leg.setContracts(matches);

        if (leg == placeholder && leg.getContract() != null) {
            addRow(placeholder);
            placeholder = new ComboLeg(null);
        }

        updateLegFlags();
    }

    public boolean isPlaceholder(ComboLeg leg) {
      return leg == placeholder;
    }
    
    @Override
    public void destroy() {
        if (!Order.isNull(quote)) {
            // The listener is removed before the base model is destroyed, so the quote no longer
            // calls back into this model.
            quote.removeListener(this);
            quote = null;
        }
        super.destroy();
    }

    private void updateLegFlags() {
        // Flags are cleared, then each row is compared with every later row and both of a matching
        // pair are marked: rows A, B, A flag rows 0 and 2.
        for(ComboLeg d : (List<ComboLeg>)rowList())
            d.setDuplicate(false);

        for (int i = 0; i < rowList().size()-1; ++i)
            markMatchingLegs(i+1, getLeg(i, -1));

    } // updateLegFlags

    private void markMatchingLegs(int start, ComboLeg leg) {
        for (int i = start; i < rowList().size(); ++i) {
            ComboLeg next = getLeg(i, -1);
            if (StringUtils.areEqual(leg.getContract(), next.getContract())) {
                leg.setDuplicate(  true);
                next.setDuplicate(true);
            }
        }
    }

    private boolean hasLeg(Contract2 key) {
        for(ComboLeg leg : (List<ComboLeg>)rowList())
            if (StringUtils.areEqual(key, leg.getContract()))
                return true;
        return false;
    }

    private void onUnderlyingChanged(Contract2 sh) {
        // A stock equal to the underlying adds an empty leg, an option or futures option on the
        // underlying is added with the alternating action, and any other type only logs a warning.
        if (sh.getSecType() == SecurityType.STOCK) {
            if (sh.getConid() != underlying.getConid())
                return;
            addEmptyLeg();
            return;
        }
        if (sh.getSecType() == SecurityType.OPTION ||
                    sh.getSecType() == SecurityType.FUTURES_OPTION ) {
            if (sh.getUnderlyingConid() != underlying.getConid())
                return;
            addLeg(sh, null);
        }
        else
            StringUtils.warn(" Sec type is %s", new Object[] {sh.getSecType()});
    }

    @Override
    public final TableCellRenderer getCellRenderer(int row, int col) {
        OptionComboLayout.OptionLegColumn pcol = getLegColumn(col, row); // note reverse!
        // The renderer is asked per cell with this model and the row's leg, which is the
        // placeholder past the last real row.
        return pcol.getRenderer(this, getLeg(row, col));
    }

    public ComboLegColumnModel createColumnModel() {
        return new ComboLegColumnModel(this, this);
    }

    @Override
    public void customizeComponent(JTable table, Component comp, int row, int col, boolean isDragging, boolean isEditing) {
        super.customizeComponent(table, comp, row, col, isDragging, isEditing);
        ComboLeg token = getLeg(row, col);
        if (token != null) {
            // Duplicate legs are painted light red after the base customization.
            if (token.isDuplicate())
                comp.setBackground( SwingUiUtils.lightRed);
          }
    }

    @Override
    public int getInsertIndex(Object element, int index) {
    
        // Returns -1 once no more legs can be added.
        return getLegInsertIndex((ComboLeg)element, index);
    }

    @Override
    public IColumn getColumn(int col, int row) {
        return getLegColumn(col, row);
    }

    @Override
    public Object getRowObject(int col, int row) {
        // Routes the base model's row lookups through getLeg, so rows past the end resolve to the
        // placeholder.
        return getLeg(col, row);
    }

}
