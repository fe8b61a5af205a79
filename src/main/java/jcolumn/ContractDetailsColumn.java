/*
 * Base class for columns that show one text field of a contract's market state, with each subclass
 * supplying getValue. getCellValue and the static textFor both go through resolveText, which reads
 * the row's contract and market state, turns empty text into null and, when the value is still
 * null, asks the company info loader to fetch details for that row. A single
 * ContractDetailsComparator built around this column serves every sort spec. Cells take their
 * colouring rule from the row, and renderCell adds chain decoration after the normal rendering.
 */
package jcolumn;

import java.awt.Component;
import java.util.Comparator;

import feature.spread.chain.ChainCellDecorator;

import jclient.AppContext;
import jclient.ColorableRow;
import jclient.ColumnRow;
import jclient.Contract2;
import jclient.MarketState;

import jcolumn.sort.RowComparator;
import jcolumn.sort.SortSpec;

import jtable.basic.ColumnedTableModel;
import jtable.basic.IColumn;

import jutils.StringUtils;

public abstract class ContractDetailsColumn extends SharedTickerColumn
{
    private final transient RowComparator comparator = new ContractDetailsComparator(this);

    private String resolveText(ColumnRow row)
    {
        boolean flowFlag = Column.flowFlag;
        Contract2 contract = row.getContract();
        String s = null;
        if(!flowFlag && contract == null)
            return StringUtils.isEmpty(s) ? null : s;
        MarketState state = contract.getMarketState();
        if(state != null)
        {
            String s1 = getValue(state);
            if(!flowFlag && s1 == null)
            {
                // Value not known yet: ask for the company details to be loaded
                AppContext.instance().getServices().getCompanyInfoLoader().request(row, contract);
            } else
            {
                s = s1;
            }
        }
        // Empty strings become null, so blank and missing values look the same to callers.
        return StringUtils.isEmpty(s) ? null : s;
    }

    protected abstract String getValue(MarketState state);

    public ContractDetailsColumn(int id, int helpId)
    {
        super(id, helpId);
    }

    @Override
    public IColumn.CellColoringRule getCellColoringRule(Object row)
    {
        return ((ColorableRow)row).getCellColoringRule();
    }

    @Override
    public void renderCell(ColumnedTableModel model, Object row, Component component, boolean selected, boolean hasFocus)
    {
        super.renderCell(model, row, component, selected, hasFocus);
        ChainCellDecorator.decorate(m_layout, ((ColumnRow)row).getContract(), component);
    }

    @Override
    public final Object getCellValue(ColumnRow row)
    {
        return resolveText(row);
    }

    @Override
    public int getGroupId()
    {
        // Each subclass groups under its own column id.
        return getColumnId();
    }

    @Override
    public Comparator getComparator(SortSpec spec)
    {
        return comparator;
    }

    /**
     * Gives other code in jcolumn access to the same text that getCellValue produces.
     */
    static String textFor(ContractDetailsColumn contractdetailscolumn, ColumnRow row)
    {
        return contractdetailscolumn.resolveText(row);
    }
}
