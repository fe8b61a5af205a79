/*
 * Shows the quote group's contract in a sparse ticker table inside a black scroll pane, stacked in
 * a card layout with a second card holding a configure button. The constructor builds the chain of
 * column layout, sparse model, OrderSource table model, SparseTickerModel and SparseTable, which
 * refer to one another. It then shows the table card and subscribes to the owner's quote group.
 * handleEvent reacts to group events by switching the ticker model's contract, pausing or resuming
 * it, copying a new column layout from the config, or changing visibility, and queues repaints and
 * refreshes as runnables. destroy detaches the listeners and disposes the models and table.
 */
package trader.quotedetails;

import feature.configure.plugins.generic.ConfigurationNode;
import feature.mdbuttons.ButtonFactory;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import jclient.ApplicationMode;
import jclient.AppContext;
import jclient.Contract2;
import jclient.TickerModel;
import jclient.TopView;
import jclient.record.TopViewSupport;

import jcolumn.Column;
import jcolumn.Layout;
import jcolumn.TickerColumns;

import veldaren.table.sparse.OrderSource;
import veldaren.table.sparse.SparseTable;
import veldaren.table.sparse.SparseTableModel;
import veldaren.table.sparse.SparseTableModelBase;
import veldaren.table.sparse.SparseTickerModel;

import jutils.StringUtils;

import trader.action.ConfigureAction;
import trader.common.tag.ActionTags;

import obtator.jutils.thread.DelayedTask;
import obtator.trader.common.ConditionComponent;

/**
 * Quote table panel, with a card holding the settings button
 */
public class QuoteTablePanel extends JPanel implements ConditionComponent {
    /**
     * Used both as the minimum and the fixed row height of the table.
     */
    public static final int ROW_HEIGHT = 48;

    /**
     * Keys of the two cards in cardPanel; show must use the same strings that add used.
     */
    private static final String TABLE_CARD = "table";
    private static final String BUTTON_CARD = "button";

    // Relevant Objects
    private final QuoteDetails quoteDetails;
    /**
     * Layout taken from the config when the panel was built. On LAYOUT_CHANGED its columns are
     * overwritten in place from the config's current layout, so the models keep this same
     * instance.
     */
    private final Layout columnLayout;
    private final TickerModel tickerView;
    private SparseTableModelBase sparseModel;
    private OrderSource tableModel;
    private SparseTable sparseTable;
    private JScrollPane scrollPane;
    private CardLayout cardLayout;
    private JPanel cardPanel;
    private QuoteTheme theme;
    private MouseListener mouseListener;

    // Listeners
    private final FormattedValueColumn modelListener = new ResolveTarget(this);

    // Runnables
    private final Runnable repaintTask = new FieldValue(this);
    /**
     * Prebuilt runnables, so the same instance is queued on every event instead of a new one per
     * call.
     */
    private final Runnable refreshTask = new OrderListener(this);
    private final Runnable delayedRefreshTask = new ResolvedValue(this);

    /**
     * @return Reference to the columns of the Table Model and View
     */
    public TickerColumns getColumns() {
        return tableModel.getLayout().getColumns();
    }

    /**
     * @return Quote Group
     */
    private BuildFlags2 getQuoteGroup() {
        return quoteDetails.getQuoteGroup();
    }

    private AppContext getClient() {
        return AppContext.getInstance();
    }

    private QuoteDetailsConfig getConfig() {
        return getClient().getSettings().getTraderSettings().getQuoteDetailsConfig();
    }

    /**
     * Constructor for Table View.
     *
     * @param details Instance of QuoteDetails for which the view is being created
     * @param font Font of the table
     */
    public QuoteTablePanel(QuoteDetails details, Font font) {

        setLayout(new BorderLayout());

        quoteDetails = details;
        // Table models creation
        columnLayout = getConfig().getLayout();
        sparseModel = new SparseTableModelBase(columnLayout);

        tableModel = new OrderSource(SparseTableModel.SparseTableLayoutStyle.TICKER, columnLayout, sparseModel);
        tableModel.setActive(true);

        tickerView = new SparseTickerModel(tableModel, sparseModel);
        // The ticker model starts on Contract2.EMPTY; the group's contract is set on it only in
        // handleEvent on CONTRACT_CHANGED.
        tickerView.setContract(Contract2.EMPTY);
        // The sparse model is handed the ticker model and, below, the table only after they exist,
        // since both are built from it.
        sparseModel.setTickerModel(tickerView);

        sparseTable = new SparseTable(tableModel);

        sparseModel.setTable(sparseTable);

        sparseTable.setCellInsets(new Insets(-5, -17, 1, 1));
        sparseTable.setBackground(Color.BLACK);
        sparseTable.setMinRowHeight(ROW_HEIGHT);
        sparseTable.setFont(font);
        sparseTable.setRowHeight(ROW_HEIGHT);
        sparseTable.setAutoFit(true);

     // Table View panel creation
        scrollPane = new JScrollPane(sparseTable);

        scrollPane.getViewport().setOpaque(false);
        scrollPane.setBackground(Color.BLACK);
        // Horizontal scrolling is turned off; column width is left to setAutoFit(true) above.
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
     // Re-init the headers
        sparseTable.initHeaders();

        cardPanel = new JPanel();
        cardPanel.setBackground(Color.black);

        cardPanel.setLayout(cardLayout = new CardLayout());

     // Settings button panel creation
        ConfigureAction rebal = getClient().getConfigurator().createAction("Quote_Details",
                ConfigurationNode.SETTINGS_KEY, null, ApplicationMode.FINANCIAL_DATA);

        JPanel panel = new JPanel();
        JButton connectButton = ButtonFactory.createButton(ActionTags.CONFIGURE.getText(), panel);
        connectButton.setVisible(true);
        // The button runs the configure action that the client's configurator created for the
        // quote details settings node in financial data mode.
        connectButton.addActionListener(rebal);
        panel.setBackground(connectButton.getBackground());
        panel.add(connectButton);

        cardPanel.add(scrollPane, TABLE_CARD);
        cardPanel.add(panel, BUTTON_CARD);

     // prepare layout
        add(cardPanel, "Center");
        // The table card is shown first; the button card stays hidden until cardLayout shows it.
        cardLayout.show(cardPanel, TABLE_CARD);
        setOpaque(false);

        // Install mouse listener
        mouseListener = new TableMouseListener(this);
        scrollPane.addMouseListener(mouseListener);
        this.addMouseListener(mouseListener);

        // Event listeners
        getQuoteGroup().addListener(modelListener);
    }

    /**
     * Set the theme for the Ticker View
     * @param theme
     */
    public void setTheme(QuoteTheme theme) {
        this.theme = theme;
        sparseTable.setTheme(theme);
    }

    /**
     * Dispatch the event that the Quote Details gives us to the responsible handling methods
     *
     * @param event Description of the update
     */
    void handleEvent(ContractListener event) {
        switch (event.getType()) {
            case ContractListener.CONTRACT_CHANGED:
                // The table is visible only when the group has a contract and the tabs' toolbar is
                // hidden; with a contract but the toolbar shown, it is hidden.
                setVisible(getQuoteGroup().hasContract() &&
                        !quoteDetails.getTabs().isToolbarVisible());


                tickerView.setContract(getQuoteGroup().getContract());

                // Rows are reset and the data change fired before the repaint and refresh
                // runnables are queued, so those work on the new contract's rows.
                sparseTable.resetRows();
                this.tableModel.fireTableDataChanged();

                StringUtils.invokeLater(repaintTask);

                scheduleRefresh();
                break;
            case ContractListener.PAUSE_CHANGED:
                // Pausing flags the sparse model before the ticker stops, and resuming restarts
                // the ticker before the flag clears, so the sparse model is marked paused for the
                // whole time the ticker is paused.
                if (getQuoteGroup().isPaused()) {
                    this.sparseModel.setPaused(true);
                    tickerView.pause();

                } else {
                    tickerView.resume();
                    this.sparseModel.setPaused(false);
                }
                break;
            case ContractListener.LAYOUT_CHANGED:
                // Copying into the existing columns keeps every model that holds columnLayout in
                // step; refreshDelayed then refreshes at once and again later.
                this.columnLayout.getColumns().copyFrom(getConfig().getLayout().getColumns());
                refreshDelayed();
                break;
            case 10:
                // Event type 10 shows the table only when a regular or frozen top view is
                // available for the contract, and otherwise leaves visibility unchanged; type 11
                // always hides it.
                if (TopViewSupport.isAvailable(getQuoteGroup().getContract(), TopView.REGULAR) ||
                        TopViewSupport.isAvailable(getQuoteGroup().getContract(), TopView.FROZEN)) {
                    this.setVisible(true);
                }
                break;
            case 11:
                this.setVisible(false);
                break;
            default:
        }
    }

    /**
     * Deallocate internal components
     */
    public void destroy() {
        scrollPane.removeMouseListener(mouseListener);
        this.removeMouseListener(mouseListener);
        theme = null;
        getQuoteGroup().removeListener(modelListener);

        // Listeners are removed before the models and table are disposed, so no later group event
        // reaches a disposed model.
        sparseModel.destroy();
        tableModel.dispose();
        tickerView.dispose();
        sparseTable.dispose();
    }

	public Column getColumnAt(MouseEvent event) {
        return null;
    }

	public void attachMouseListener(MouseListener listener) {
        addMouseListener(listener);
    }

    public void detachMouseListener(MouseListener listener) {
        removeMouseListener(listener);
    }

    public void applyFont(Font definition) {
        // The font is set and the font setting change fired only when the font differs, but row
        // heights are recomputed either way.
        if (!StringUtils.equal(sparseTable.getFont(), definition)) {
            sparseTable.setFont(definition);
            getConfig().getAppearance().getFontSetting().fireChanged();
        }
        refreshRows();
    }

	public boolean isInSelection() {
        return getClient().getSelection().isActive();
    }

	public void onVisibilityChanged(boolean visible) {

    }

    /**
     * Clearing both preferred sizes lets the layout recompute them from the reinitialised headers.
     */
    public void resetLayout() {
        sparseTable.initHeaders();
        scrollPane.getViewport().setPreferredSize(null);
        scrollPane.setPreferredSize(null);

    }

    public void refreshRows() {
        sparseTable.updateRowHeights();
    }

    public void scheduleRefresh() {
        StringUtils.invokeLater(refreshTask);
    }

    /**
     * Queues the refresh task at once and schedules the separate delayed task through DelayedTask
     * with a delay of 300.
     */
    public void refreshDelayed() {
        StringUtils.invokeLater(refreshTask);
        DelayedTask.schedule(300, delayedRefreshTask);
    }



}
