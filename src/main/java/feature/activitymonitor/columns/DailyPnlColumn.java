/*
 * Table column showing daily profit and loss. getValue runs a PnlCalculator over a
 * DailyPnlValueProvider constructed with this column and formats the number with one static
 * formatter shared by all instances. The calculator's latest result then drives label painting in
 * customizeRenderer and the tooltip. Static helpers read whether daily PnL is enabled from the
 * session's account PnL settings and give outside callers access to the private computePnl, which
 * hands the contract's id, position and daily PnL for the resolved top view to
 * AccountRowView.computeDailyPnl.
 */
package feature.activitymonitor.columns;

import feature.activitymonitor.ui.PnlCalculator;
import feature.activitymonitor.ui.PnlSource;
import feature.mdbuttons.MarketDataMode;

import jalrotor.def.AccountSpec;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Contract2;
import jclient.PnlLabelPainter;
import jclient.TopView;

import jcolumn.ColumnCategory;
import jcolumn.PriceTextRenderer;
import jcolumn.TickerColumn;

import talrenex.calc.RemarkSet;

import jtable.basic.ColumnedTableModel;
import jtable.row.AccountRowView;

import jutils.StringUtils;

import trader.common.tag.ActionTags;

public class DailyPnlColumn extends TickerColumn {
    /**
     * Holds the result of the latest calculate call; customizeRenderer and getTooltip read it
     * through getResult.
     */
    private final transient PnlCalculator calculator = new PnlCalculator();
    private final transient PnlSource pnlSource = new DailyPnlValueProvider(this);

    private static boolean isEnabled() {
        return getSession().getAccountManager().getPnlSettings().isDailyPnlEnabled();
    }

    /**
     * Static, so all instances of this column share one formatter.
     */
    private static ValueFormatter formatter = new ValueFormatter();

    static AppContext getSession() {
        return AppContext.getInstance();
    }

    static boolean isActive() {
        return isEnabled();
    }

    /**
     * Static bridge that lets code holding a column instance reach the private computePnl.
     */
    static double computePnlOf(DailyPnlColumn column, Contract2 contract, AccountSpec account, boolean ignoreNANs,
                               boolean enhancedPrecision, RemarkSet calcRemarks) {
        return column.computePnl(contract, account, ignoreNANs, enhancedPrecision, calcRemarks);
    }

    public DailyPnlColumn() {
        super(2010, 3, ColumnCategory.DEFAULT);
    }

    @Override
    public Object getValue(ColumnRow colRow) {
        // Every call recalculates from pnlSource; the row argument is not used here.
        double value = calculator.calculate(pnlSource);
        return formatter.format(value);
    }

    private double computePnl(Contract2 contract, AccountSpec account, boolean ignoreNANs,
                              boolean enhancedPrecision, RemarkSet calcRemarks) {
        // Daily PnL is read for the top view chosen by topViewOf, so a missing top view or frozen
        // market data uses TopView.NONE.
        return AccountRowView.computeDailyPnl(contract.getConid(), contract.getPosition(),
                contract.getMarketData().getDailyPnl().getValue(topViewOf(contract)),
                ignoreNANs, calcRemarks, account, enhancedPrecision);
    }

    @Override
    protected void customizeRenderer(Component component, boolean isHovered,
                                    ColumnRow colRow, Object cellData) {
        super.customizeRenderer(component, isHovered, colRow, cellData);
        PnlLabelPainter.apply((JLabel) component, calculator.getResult(), false);
    }

    /**
     * Checks run in order, so later ones never touch an empty contract: empty contract, then
     * instrument support, then presence of daily PnL market data; only when all pass is the result
     * true.
     */
    public static boolean hasDailyPnl(Contract2 contract) {
        if (Contract2.isEmpty(contract)) {
            return false;
        }
        if (!contract.getInstrument().supportsDailyPnl()) {
            return false;
        }
        if (contract.getMarketData().getDailyPnl() == null) {
            return false;
        }
        return true;
    }

    /**
     * NONE is returned when the contract has no top view or its market data is frozen; otherwise
     * the contract's own top view is used.
     */
    private TopView topViewOf(Contract2 contract) {
        if (Contract2.hasNoTopView(contract)) {
            return TopView.NONE;
        }
        if (MarketDataMode.isFrozen(contract.getMarketData())) {
            return TopView.NONE;
        }
        return contract.getTopView();
    }

    @Override
    public String getTooltip(ColumnedTableModel table, Object value, MouseEvent e) {
        String pnlText = StringUtils.formatNumber(calculator.calculate(pnlSource));
        String color = null;
        // A delayed result wins over an incomplete one; either case returns that status text
        // alone, without the number.
        if (calculator.getResult().isDelayed()) {
            color = ActionTags.PNL_DELAYED.getText();
        } else if (calculator.getResult().isIncomplete()) {
            color = ActionTags.PNL_INCOMPLETE.getText();
        }
        // With no status text, the formatted PnL goes into the unrealized or daily wording, chosen
        // by the unrealized PnL setting; the variable named color holds tooltip text.
        if (StringUtils.isEmpty(color)) {
            if (AppContext.getSettings().isUnrealizedPnlMode()) {
                color = ActionTags.UNREALIZED_PNL_TOOLTIP.format(new String[]{pnlText});
            } else {
                color = ActionTags.DAILY_PNL_TOOLTIP.format(new String[]{pnlText});
            }
        }
        return color;
    }

    @Override
    public TableCellRenderer getRenderer(ColumnedTableModel table) {
        return PriceTextRenderer.getInstance();
    }
}
