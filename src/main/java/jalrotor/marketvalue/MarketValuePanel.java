/*
 * Swing view showing market value rows and real FX balances for one portfolio type. The
 * constructor builds the table through MarketValueFactory and wraps it in a ConfigPanel with a
 * configure toolbar, an expand button and an optional help tip. It keeps the table's model for
 * later updates. updateHistory feeds each incoming position into that model and, the first time
 * certain value columns receive data, records that in the settings' upgrade history and posts a
 * LayoutRefreshTask to show those columns. attach and detach move column settings into and out of
 * the table.
 */
package jalrotor.marketvalue;

import jalrotor.PortfolioPosition;
import jalrotor.PortfolioType;
import jalrotor.base.ConfigPanel;
import jalrotor.base.TableViewBase;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import jclient.AppContext;

import ji18n.Language;

import belvalio.IContentProvider;
import belvalio.UpgradeHistory;

import jtoolbar.ToolbarPanel2;

import jutils.StringUtils;

import trader.action.ConfigureAction;
import trader.common.ImageCatalog;
import trader.common.SwingUiUtils;
import trader.common.buttons.ModelSource;
import trader.common.buttons.TableExpandButton;

import obtator.jutils.AppFlags;

public class MarketValuePanel extends TableViewBase
{
    private final static String title = "MarketValue";
    private final PortfolioType portfolioType;
    private final MarketValueTable table2;
    private final MarketValueModel tableModel;

    public MarketValueTable getTable2()
    {
        return table2;
    }

    public MarketValueModel getTableModel()
    {
        return tableModel;
    }

    public static AppContext getSession()
    {
        return AppContext.getInstance();
    }

    public MarketValuePanel(IContentProvider controller, PortfolioType ptype)
    {
        super(controller, null);
        this.portfolioType = ptype;
        // contentProvider is the inherited field filled by the super call, so the table can only
        // be built after it.
        this.table2 = MarketValueFactory.createTable(contentProvider, portfolioType);
        this.tableModel = table2.getPortfolioTableModel();

        // TickBase serves as this panel's configure action and also supplies the toolbar panel
        // created below.
        ConfigureAction configureAction = new TickBase(this, Language.localize("Configure"), ImageCatalog.CONFIGURE_ICON);
        JPanel tableComponent = SwingUiUtils.wrapTableWithHeader(table2);
        this.panel = new ConfigPanel(this, withSettingsSuffix(title, portfolioType), Language.localize("Market_Value_Real_FX_Balance"), null, tableComponent);

        ToolbarPanel2 toolbarPanel = configureAction.createToolbarPanel();
        Component tipComp = loadComponent("usersguidebook_realtimeactivitymonitoring_view_market_value_htm");
        TableExpandButton expandButton = TableExpandButton.createForSource((ModelSource) getTable2().getModelSource());

        Component[] components = null;
        // The help tip is included only when help is enabled; the toolbar and the expand button
        // are present either way.
        if (AppContext.getInstance().isHelpEnabled())
        {
            components = new Component[]{toolbarPanel, tipComp, expandButton };
        }
        else
        {
            components = new Component[]{ toolbarPanel, expandButton };
        }

        wrapComponents(components);
        if (AppFlags.flag)
            MarketValueColumn.flag = !MarketValueColumn.flag;
    }

    @Override
    public void refresh()
    {
        table2.reset();
    }

    public JComponent createTablePanel(JTable table)
    {
        JPanel headerPanel = new JPanel(new BorderLayout());
        headerPanel.add(table.getTableHeader(), BorderLayout.NORTH );
        headerPanel.add(table, BorderLayout.CENTER );
        headerPanel.setBorder(emptyBorder);

        headerPanel.setOpaque(false);
        table.setOpaque(false);
        return headerPanel;
    }

    public void updateHistory(PortfolioPosition portfolioPosition)
    {
        // Every call reaches the model; the checks below only decide whether extra columns are
        // made visible.
        this.tableModel.updatePosition(portfolioPosition, false);

        UpgradeHistory upgradeHistory = AppContext.getInstance().getSettings().getUpgradeHistory();

        // ids of the columns to show once, the first time their values appear
        ArrayList<Integer> changedIdList = new ArrayList<>();

        // Each check can fire only while its intro flag is unset, and it sets that flag at once,
        // so later positions carrying the same kind of value do not queue the column again. The
        // funds check also requires funds support.
        if ((StringUtils.isValidValue(portfolioPosition.getFundsValue())) &&
            (AppContext.isFundsSupported()) && (!upgradeHistory.getIntroAccountFundsColumn()))
        {
            upgradeHistory.setIntroAccountFundsColumn(true);
            changedIdList.add(14);
        }

        if ((!upgradeHistory.getIntroNetDividendColumn()) && (StringUtils.isValidValue(portfolioPosition.getNetDividend()))) {
            upgradeHistory.setIntroNetDividendColumn(true);
            changedIdList.add(15);
        }

        if ((!upgradeHistory.getIntroMutualFundColumn()) && (StringUtils.isValidValue(portfolioPosition.getMutualFundValue()))) {
            upgradeHistory.setIntroMutualFundColumn(true);
            changedIdList.add(16);
        }

        if ((!upgradeHistory.getIntroMoneyMarketColumn()) && (StringUtils.isValidValue(portfolioPosition.getMoneyMarketValue()))) {
            upgradeHistory.setIntroMoneyMarketColumn(true);
            changedIdList.add(17);
        }

        if ((!upgradeHistory.getIntroCorpBondColumn()) && (StringUtils.isValidValue(portfolioPosition.getCorpBondValue()))) {
            upgradeHistory.setIntroCorpBondColumn(true);
            changedIdList.add(18);
        }

        if ((!upgradeHistory.getIntroTBondColumn()) && (StringUtils.isValidValue(portfolioPosition.getTBondValue()))) {
            upgradeHistory.setIntroTBondColumn(true);
            changedIdList.add(19);
        }

        if ((!upgradeHistory.getIntroTBillColumn()) && (StringUtils.isValidValue(portfolioPosition.getTBillValue()))) {
            upgradeHistory.setIntroTBillColumn(true);
            changedIdList.add(20);
        }

        if ((!upgradeHistory.getIntroWarrantColumn()) && (StringUtils.isValidValue(portfolioPosition.getWarrantValue()))) {
            upgradeHistory.setIntroWarrantColumn(true);
            changedIdList.add(21);
        }

        int changedCnt = changedIdList.size();

        // Posted with invokeLater so the layout change runs on the Swing event thread after this
        // call returns; when nothing was queued no task is created.
        if (changedCnt > 0)
            SwingUtilities.invokeLater(new LayoutRefreshTask(this, changedIdList));
    }

    @Override
    public void detach()
    {
        // Column settings are read back out of the table after the base detach; attach applies
        // them after the base attach.
        super.detach();
        getTable2().scrapeSettings();
    }

    @Override
    public void attach()
    {
        super.attach();
        getTable2().applySettings();
    }

    @Override
    public void setTableFont(Font font)
    {
        if (!MarketValueColumn.flag)
        {
            if (table2 == null)
                return;
            table2.setFont(font);
            // Rows are four larger than the font size, so a 12-point font gives rows of height 16.
            table2.setRowHeight(font.getSize() + 4);
        }
        table2.optimizeSize();
    }

    static ConfigPanel getConfigPanel(MarketValuePanel owner)
    {
        return owner.panel;
    }

    /**
     * Static accessor that LayoutRefreshTask uses to reach the table's layout.
     */
    static MarketValueTable getMarketTable(MarketValuePanel owner)
    {
        return owner.table2;
    }
}
