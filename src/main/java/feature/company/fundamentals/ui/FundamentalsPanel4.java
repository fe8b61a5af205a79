/*
 * Shows one company's fundamentals as a header, a stack of switchable cards and a status line, all
 * driven by events from a CompanyFundamentalsManager. The constructor builds the header labels,
 * the HTML description pane in the XML card and the other card panels, then registers a listener,
 * so manager events reach handleEvent. handleEvent reads the manager's current selection state and
 * either renders HTML into the description pane or switches to a dedicated card. The selection
 * field records what is on screen and is compared with the manager's selection to skip redundant
 * work. showHtml loads each document, keeps the text selection and schedules a delayed scroll task
 * unless keepScrollPosition is set.
 */
package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.FundamentalsConfigAction;
import feature.demo.DemoPopup;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Window;
import java.io.StringReader;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.Style;
import javax.swing.text.html.CSS;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

import lannovio.BookModel;

import jclient.AppContext;
import jclient.ContractInfoDialog;
import jclient.Contract2;
import jclient.TopView;

import ji18n.Language;

import belvalio.AbstractContent;
import belvalio.IContentProvider;

import jtable.layout.InputAcceptingModel;

import veldaren.MessagePanel;
import veldaren.plaf.DefaultColorsFactory;

import jutils.Colors;
import jutils.StringUtils;

import obtator.jutils.ColorUtils;
import obtator.jutils.thread.DelayedTask;

import feature.company.fundamentals.logic.CompanyFundamentalsManager;
import feature.company.fundamentals.logic.FundamentalsContext;
import feature.company.fundamentals.logic.FundamentalsEvent2;
import feature.company.fundamentals.logic.FundamentalsListener;
import feature.company.fundamentals.logic.Selection;
import feature.company.fundamentals.types.DataStatus;
import feature.company.fundamentals.types.FundamentalItem;
import feature.company.fundamentals.types.ItemField;
import feature.company.CompanyInfo;
import feature.description.DescriptionLinkHandler;
import feature.description.HtmlTableRenderer;
import feature.description.HtmlTooltipPane;
import feature.rss.browser.NewsBrowser;
import feature.rss.browser.NewsBrowserMode;
import feature.rss.styled.StyledNewsBrowser;
import trader.common.AttachedToolBar;
import trader.common.CompactRowLayout;
import trader.common.ImageCatalog;
import trader.common.SwingUiUtils;
import trader.common.tag.ActionTags;
import trader.action.ConfigureAction;
import trader.option.gui.OptionsPanelModel;

/*
 * Panel showing a company's fundamentals pages in switchable cards.
 */
public class FundamentalsPanel4 extends JPanel implements LegRenderer {

    private static final int MIN_ROWS = 3;
    /**
     * Link colours written into the "a" style when alternate colours are on: blue on the white
     * background of routable text, white on the themed background otherwise.
     */
    private static final String WHITE_HEX = "#ffffff";
    private static final String BLUE_HEX = "#0000ff";
    private static final String LINK_STYLE = "a";
    /**
     * Card names are the CardLayout keys; each one is used once in cards.add and again in
     * showCard, so both spellings must stay identical for the switch to reach the intended card.
     */
    private static final String CARD_XML = "XML";
    private static final String CARD_NEWS = "News";
    private static final String CARD_CHART = "Chart";
    private static final String CARD_MKT_DEPTH = "MktDepth";
    private static final String CARD_DIVIDEND = "DividendCalendar";
    private static final String CARD_OPT_TRADER = "OptTrader";
    private static final String CARD_SCANNER = "Scanner";
    private static final String CARD_FUTURES_EFP = "FuturesEfp";
    private static final String CARD_COMPANY_CAL = "CompanyCalendar";
    private static final String CARD_FIN_SUMMARY = "FinancialSummary";
    private static final String CHART_ANCHOR = "chart";
    /**
     * Compared case-insensitively with the hyperlink description in handleLink; a match selects
     * the chart page.
     */
    private static final String CHART_LINK_TEXT = "Click to open large Chart";
    /**
     * Link prefix that opens the fundamentals demo popup in demo mode; otherwise it is handled
     * like any other "#" link.
     */
    private static final String DEMO_LINK = "#Demo";
    private final AbstractContent content;
    private final CompanyFundamentalsManager manager;
    private final FundamentalsContext context;
    /**
     * Header row holding the logo panel, the title and the three caption/value pairs built by
     * buildHeaderPanel.
     */
    private final JPanel contentPanel = SwingUiUtils.createBoxPanel(2);
    private final JLabel titleLabel = new JLabel();
    private final JLabel line2Label = new JLabel();
    private final JLabel line3Label = new JLabel();
    private final JLabel line4Label = new JLabel();
    private final FundamentalsPanel fundamentalsPanel;
    private final HtmlTooltipPane descriptionPane;
    private final JPanel xmlPanel = new JPanel();
    private final JScrollPane scrollPane;
    /**
     * Non-null only while the pending notice is shown at the top of the XML card; showHtml removes
     * it and sets it back to null.
     */
    private JPanel noticePanel;
    private final NewswireListener newswireListener;
    private final HtmlTableRenderer htmlRenderer = new HtmlTableRenderer();
    private final CardLayout cardLayout = new CardLayout();
    private final JPanel cards = new JPanel(cardLayout);
    private final JPanel newsPanel = new JPanel(new BorderLayout());
    private final ScanCttKind chartPanel;
    private final PmKind pmPanel;
    private final ScanRfqKind mktDepthPanel;
    private final ChartLayoutKind dividendPanel;
    private final FundamentalsPanel2 optTraderPanel;
    private final SimilarProductsPanel scannerPanel;
    private final Instrument2 futuresPanel;
    private final CompanyCalendarPanel companyCalendarPanel;
    private final FinancialSummaryView financialSummaryView;
    private final OverviewPanel overviewPanel;
    private final AttachedToolBar toolBar;
    private final JPanel southPanel = new JPanel();
    /**
     * Selection currently on screen. It starts as EMPTY and is compared with the manager's
     * selection so an unchanged page is not rebuilt.
     */
    private Selection selection = Selection.EMPTY;
    /**
     * These handler objects call back into this panel through the static call and access methods
     * near the end of the class.
     */
    private final DescriptionLinkHandler linkHandler = new FundamentalsLinkHandler(this);
    private final FundamentalsListener listener = new FundamentalsEventListener(this);
    private final Runnable scrollTask = new ScrollResetTask(this);
    /**
     * True only for the duration of a showHtml call made for an unrequested refresh; while true,
     * showHtml does not schedule the delayed scroll task.
     */
    private boolean keepScrollPosition;
    /**
     * Passed to the news factory when an embedded news browser is created in showNews.
     */
    public IContentProvider contentProvider = new ContentProviderImpl(this);
    /**
     * Created on the first showContractDialog call, reused afterwards and disposed in dispose.
     */
    private ContractInfoDialog infoDialog;

    public HtmlTooltipPane getDescriptionPane() {
        return descriptionPane;
    }

    public JPanel getContentPanel() {
        return contentPanel;
    }

    public OptionsPanelModel getOptionsPanelModel() {
        return optTraderPanel.getModel();
    }

    public BookModel getBookModel() {
        return mktDepthPanel.getBookModel();
    }

    public Instrument2 getInstrumentPanel() {
        return futuresPanel;
    }

    public AttachedToolBar getToolBar() {
        return toolBar;
    }

    /**
     * Returns the same tool bar instance as getToolBar.
     */
    public AttachedToolBar getToolbar() {
        return toolBar;
    }

    /** Clears the status lines at the bottom. */
    public void clear() {
        // Passing null for both messages leaves the south panel with no children.
        showLabels(null, null);
    }

    public OverviewPanel getOverviewPanel() {
        return overviewPanel;
    }

    public JScrollPane getScrollPane() {
        return scrollPane;
    }

    public SimilarProductsPanel getSimilarProductsPanel() {
        return scannerPanel;
    }

    /**
     * Each section wraps one of the three regions that the constructor places North, Center and
     * South.
     */
    private final PageSection topSection = new PageSection(contentPanel);
    private final PageSection middleSection = new PageSection(cards);
    private final PageSection bottomSection = new PageSection(southPanel);

    /** The header of the page. */
    public PageSection getTopSection() {
        return topSection;
    }

    /** The cards of the page. */
    public PageSection getMiddleSection() {
        return middleSection;
    }

    /** The status line of the page. */
    public PageSection getBottomSection() {
        return bottomSection;
    }

    private static AppContext appContext() {
        return AppContext.getInstance();
    }

    private static boolean hasChartAccess() {
        // Decides whether REPORT pages are rendered as normal HTML or through showSelectionText in
        // handleEvent.
        return appContext().getEntitlements().getCharts().isEnabled();
    }

    /**
     * The order of steps matters here. The description pane must exist before buildScrollPane puts
     * it into the XML card. The manager listener is added only after every card is in place, so an
     * early event can already switch cards. The XML card is shown first.
     */
    public FundamentalsPanel4(AbstractContent content, FundamentalsContext context) {
        this.content = content;
        this.context = context;
        this.manager = context.getManager();
        chartPanel = new ScanCttKind(context);
        mktDepthPanel = new ScanRfqKind(context);
        dividendPanel = new ChartLayoutKind(context);
        optTraderPanel = new FundamentalsPanel2(context);
        scannerPanel = new SimilarProductsPanel(context, this);
        futuresPanel = new Instrument2(context);
        companyCalendarPanel = new CompanyCalendarPanel(context);
        financialSummaryView = new FinancialSummaryView(context, this);
        // The newswire listener only builds HTML tables for the description pane; it receives the
        // chart panel.
        newswireListener = new NewswireListener(chartPanel);
        pmPanel = new PmKind(manager);
        fundamentalsPanel = new FundamentalsPanel(context, manager);
        overviewPanel = new OverviewPanel(this.context);
        // The link handler gets the hyperlinks clicked in the description pane, and the insets add
        // 10 pixels above the text.
        descriptionPane = new HtmlTooltipPane(linkHandler,
                new Insets(10, 0, 0, 0));
        descriptionPane.setTransferHandler(this.context.getTransferHandler());
        descriptionPane.addMouseListener(new ClickHandler(this));
        scrollPane = buildScrollPane(xmlPanel, descriptionPane);
        // The custom caret is installed after the pane has been wrapped in its scroll pane.
        descriptionPane.setCaret(new CaretFilter(this));
        setLayout(new BorderLayout());
        buildHeaderPanel(contentPanel);
        ConfigureAction configure = FundamentalsConfigAction.create(context.getSettings(), context);
        configure.setLabel(Language.localize("Rapid_Config"));
        configure.setIcon(ImageCatalog.CONFIGURE);
        // The tool bar holds the single configure action built above.
        toolBar = AttachedToolBar.createEmpty(new ConfigureAction[]{configure}, true, false);
        JPanel panel = SwingUiUtils.createBoxPanel(3);
        // The tool bar is applied as the north panel's border only when the activity section
        // feature is allowed.
        if (appContext().getFeatures().allowsActivitySection()) {
            panel.setBorder(toolBar);
        }
        SwingUiUtils.findFocusableTable(panel, false);
        add(panel, "North");
        cards.add(xmlPanel, CARD_XML);
        cards.add(newsPanel, CARD_NEWS);
        cards.add(chartPanel, CARD_CHART);
        cards.add(mktDepthPanel, CARD_MKT_DEPTH);
        cards.add(dividendPanel, CARD_DIVIDEND);
        cards.add(optTraderPanel, CARD_OPT_TRADER);
        cards.add(scannerPanel, CARD_SCANNER);
        cards.add(futuresPanel, CARD_FUTURES_EFP);
        cards.add(companyCalendarPanel, CARD_COMPANY_CAL);
        cards.add(financialSummaryView, CARD_FIN_SUMMARY);
        // The XML card with the description pane is visible until an event picks another card.
        cardLayout.show(cards, CARD_XML);
        add(cards, "Center");
        add(southPanel, "South");
        // From here on every manager event reaches handleEvent through the listener.
        manager.addListener(listener);
        setBackground(viewBackground());
        southPanel.setBackground(viewBackground());
        descriptionPane.addHyperlinkListener(new FundamentalsHyperlinkListener(this));
        // Applied last, after the pane's editor kit has been set up by the read operations.
        applyLinkColor();
    }

    /**
     * Each of the five sub-panels is marked as showing only when the panel is active and the
     * current selection's page is that panel's page, so at most one of them is showing at a time.
     * For example, with selection page OPTION_TRADER and active true, only optTraderPanel gets
     * true.
     */
    public void setActive(boolean active) {
        mktDepthPanel.setShowing(active && isReady(selection));
        optTraderPanel.setShowing(active && isWaiting(selection));
        scannerPanel.setShowing(active && isMissing(selection));
        futuresPanel.setShowing(active && isFailed(selection));
        financialSummaryView.setShowing(active && isPartial(selection));
    }

    public boolean isMissingSelection() {
        return isMissing(selection);
    }

    /**
     * These predicates each compare the selection's page with a single DataStatus constant and are
     * used by setActive and isMissingSelection.
     */
    private static boolean isReady(Selection selection) {
        return selection.getPage() == DataStatus.MARKET_DEPTH;
    }

    private static boolean isWaiting(Selection selection) {
        return selection.getPage() == DataStatus.OPTION_TRADER;
    }

    private static boolean isMissing(Selection selection) {
        return selection.getPage() == DataStatus.SCANNER;
    }

    private static boolean isFailed(Selection selection) {
        return selection.getPage() == DataStatus.FUTURES_EFP;
    }

    private static boolean isPartial(Selection selection) {
        return selection.getPage() == DataStatus.FINANCIAL_SUMMARY;
    }

    private void buildHeaderPanel(JPanel panel) {
        JPanel panel1 = SwingUiUtils.createBoxPanel(2);
        panel1.add(pmPanel);
        panel1.add(SwingUiUtils.createGap());
        panel1.add(titleLabel);
        JPanel panel2 = new JPanel();
        panel2.setLayout(new CompactRowLayout(panel2));
        JLabel label = new JLabel(ActionTags.LINE3_CAPTION.withSuffix(":"));
        JLabel label1 = new JLabel(ActionTags.LINE2_CAPTION.withSuffix(":"));
        JLabel label2 = new JLabel(ActionTags.LINE4_CAPTION.withSuffix(":"));
        // The client property holds the caption's complete text; updateFullText keeps the same
        // property current for the value labels.
        label.putClientProperty("jtsFullText", label.getText());
        label1.putClientProperty("jtsFullText", label1.getText());
        label2.putClientProperty("jtsFullText", label2.getText());
        // Lets the compact row layout shrink every caption and value down to 20 pixels wide.
        keepMinimumWidth(label1);
        keepMinimumWidth(label);
        keepMinimumWidth(label2);
        keepMinimumWidth(line2Label);
        keepMinimumWidth(line3Label);
        keepMinimumWidth(line4Label);
        panel2.add(label1);
        panel2.add(SwingUiUtils.createSmallGap());
        panel2.add(line2Label);
        panel2.add(SwingUiUtils.createGap());
        panel2.add(label);
        panel2.add(SwingUiUtils.createSmallGap());
        panel2.add(line3Label);
        panel2.add(SwingUiUtils.createGap());
        panel2.add(label2);
        panel2.add(SwingUiUtils.createSmallGap());
        panel2.add(line4Label);
        panel2.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
        panel.add(panel1);
        panel.add(Box.createHorizontalGlue());
        panel.add(panel2);
        // The bold font is derived from the same default font, so captions and values differ only
        // in weight.
        Font font = AppContext.getInstance().getDefaultFont();
        Font font1 = SwingUiUtils.toBold(AppContext.getInstance().getDefaultFont());
        label1.setFont(font);
        label.setFont(font);
        label2.setFont(font);
        titleLabel.setFont(font1);
        line3Label.setFont(font1);
        line2Label.setFont(font1);
        line4Label.setFont(font1);
    }

    /**
     * Fixes the minimum size at 20 pixels wide by the current preferred height. A label whose
     * preferred height is 16 gets a minimum of 20x16, so the preferred height is sampled at call
     * time and later text or font changes do not update it.
     */
    public void keepMinimumWidth(JComponent component) {
        component.setMinimumSize(new Dimension(20, component.getPreferredSize().height));
    }

    /**
     * Makes the text pane read-only, gives it the themed colours and a 150x200 minimum, and puts
     * it into a new scroll pane that fills the centre of the given panel. The scroll pane and the
     * panel take the pane's background so no differently coloured edge shows.
     */
    private JScrollPane buildScrollPane(JPanel panel, JTextPane pane) {
        pane.setEditable(false);
        pane.setBackground(viewBackground());
        pane.setForeground(viewForeground());
        pane.setMinimumSize(new Dimension(150, 200));
        // With this property the HTML pane uses the component's own font and foreground for text
        // without explicit styling.
        pane.putClientProperty("JEditorPane.honorDisplayProperties", Boolean.TRUE);
        JScrollPane pane1 = new JScrollPane(pane);
        pane1.setBackground(pane.getBackground());
        panel.setBackground(pane.getBackground());
        panel.setLayout(new BorderLayout());
        pane.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 5));
        panel.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 5));
        panel.add(pane1, "Center");
        // The description text uses the default font made smaller by smallerFont; setPaneFont
        // applies the same reduction to later fonts.
        pane.setFont(smallerFont(AppContext.getInstance().getDefaultFont()));
        return pane1;
    }

    /**
     * The given font is reduced by smallerFont before use, so callers pass the normal font size.
     */
    public void setPaneFont(Font font) {
        descriptionPane.setFont(smallerFont(font));
        revalidate();
        repaint();
    }

    public void refreshCompanyCalendar() {
        companyCalendarPanel.refresh();
    }

    /**
     * Releases every card panel and the logo panel and unregisters the manager listener, after
     * which manager events no longer reach handleEvent.
     */
    public void dispose() {
        descriptionPane.setTransferHandler(null);
        chartPanel.dispose();
        mktDepthPanel.dispose();
        dividendPanel.dispose();
        optTraderPanel.dispose();
        scannerPanel.dispose();
        futuresPanel.dispose();
        companyCalendarPanel.dispose();
        pmPanel.dispose();
        fundamentalsPanel.dispose();
        financialSummaryView.dispose();
        manager.removeListener(listener);
        if (infoDialog != null) {
            infoDialog.dispose();
        }
    }

    /**
     * Dispatches on the event's numeric type. Most branches read the manager's selection state and
     * either re-render the description pane or switch cards; types not listed are ignored.
     */
    private void handleEvent(FundamentalsEvent2 event) {
        TopView view = event.getTopView();

        switch (event.getType()) {
            // Contract change: the header is rebuilt, and an empty contract gets an empty styled
            // table in place of the old text.
            case 1:
                if (selection == null)
                    selection = Selection.EMPTY;
                refreshHeader();
                if (Contract2.isEmpty(event.getSource().getContract())) {
                    showHtml(new HtmlTableBuilder(defaultStyle()).toString(), false);
                }
                break;
            case 2:
                refreshHeader();
                break;
            // Data arrival for one page type. The page is re-rendered only when the current type's
            // event type equals this one, or when the overview arrives and the current page builds
            // on the overview; a data event of type 12 re-renders only while the current type's
            // event type is also 12.
            case 10:
            case 11:
            case 12:
            case 13:
            case 24:
            case 25:
            case 70:
                int selectedEvent = manager.getSelectionState().getCurrentType().getEventType();
                if (selectedEvent == event.getType()) {
                    showSelection(manager.getSelectionState().getSelection(), true, view);
                    return;
                }
                if (event.getType() == DataStatus.OVERVIEW.getEventType()
                        && manager.getSelectionState().getCurrentPage().isOverviewBased()) {
                    showSelection(manager.getSelectionState().getSelection(), true, view);
                    return;
                }
                break;
            // News and chart data only matter while their page is the current one.
            case 14:
                if (manager.getSelectionState().getCurrentPage().getEventType() == event.getType()) {
                    showNews(manager.getSelectionState().getSelection());
                }
                break;
            case 15:
                if (manager.getSelectionState().getCurrentPage().getEventType() == event.getType()) {
                    showChart(manager.getSelectionState().getSelection());
                }
                break;
            // Selection changes. The footer of the new type is shown first; when the manager's
            // selection differs from the one on screen, the page decides the card. REPORT without
            // chart access is rendered as text, and any page not listed goes through
            // showSelection.
            case 21:
            case 26:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
                Selection current = manager.getSelectionState().getSelection();
                showMessage(current.getType().getFooter());
                if (!StringUtils.equal(selection, current)) {
                    if (current.getPage() == DataStatus.NEWS) {
                        showNews(current);
                    } else if (current.getPage() == DataStatus.CHART) {
                        showChart(current);
                    } else if ((current.getPage() == DataStatus.REPORT) && (!hasChartAccess())) {
                        showSelectionText(manager.getSelectionState().getSelection(), true, view);
                    } else if (current.getPage() == DataStatus.MARKET_DEPTH) {
                        showMarketDepth(current);
                    } else if (current.getPage() == DataStatus.DIVIDENDS) {
                        showDividends(current);
                    } else if (current.getPage() == DataStatus.OPTION_TRADER) {
                        showOptTrader(current);
                    } else if (current.getPage() == DataStatus.FUTURES_EFP) {
                        showFuturesEfp(current);
                    } else if (current.getPage() == DataStatus.COMPANY_CALENDAR) {
                        showCompanyCalendar(current);
                    } else if (current.getPage() == DataStatus.SCANNER) {
                        showScanner(current);
                    } else if (current.getPage() == DataStatus.FINANCIAL_SUMMARY) {
                        showFinancialSummary(current);
                    } else {
                        showSelection(current, true, view);
                    }
                }
                // Runs even when the selection was unchanged, so the sub-panels' showing flags are
                // always recomputed here.
                this.setActive(true);
                break;
            // Only overview-based types are re-rendered, without a request and so without the
            // later scroll task.
            case 40:
                if (!manager.getSelectionState().getCurrentType().isOverviewBased()) {
                    break;
                }
                showSelection(manager.getSelectionState().getSelection(), false, view);
                break;
            // Nothing happens on the chart page or without data. With chart access the page is
            // rendered normally; without it only REPORT is shown, as text.
            case 41:
                if (manager.getSelectionState().getCurrentType() == DataStatus.CHART) {
                    return;
                }
                if (!manager.getSelectionState().hasData()) {
                    break;
                }
                if (hasChartAccess()) {
                    showSelection(manager.getSelectionState().getSelection(), false, view);
                } else if (manager.getSelectionState().getCurrentType() == DataStatus.REPORT) {
                    showSelectionText(manager.getSelectionState().getSelection(), false, view);
                }
                break;
            // Only the text form of REPORT is refreshed, and only without chart access.
            case 42:
                if ((manager.getSelectionState().getCurrentType() == DataStatus.REPORT) && (!hasChartAccess())) {
                    showSelectionText(manager.getSelectionState().getSelection(), false, view);
                }
                break;
            // Re-renders when data exists and the page is not the chart. Otherwise a REPORT
            // without chart access falls back to the text form.
            case 50:
                if (manager.getSelectionState().getCurrentType() != DataStatus.CHART
                        && manager.getSelectionState().hasData()) {
                    showSelection(manager.getSelectionState().getSelection(), false, view);
                } else if ((manager.getSelectionState().getCurrentType() == DataStatus.REPORT) && (!hasChartAccess())) {
                    showSelectionText(manager.getSelectionState().getSelection(), false, view);
                }
                break;
            // Switches back to the XML card and puts the pending notice above the text.
            case 51:
                showCard(xmlPanel, CARD_XML);
                showNotice(manager.getSelectionState().getSelection());
                break;
            default:
                break;
        }
    }

    private void refreshHeader() {
        if (this.manager.hasContract()) {
            CompanyInfo cinfo = manager.getContract().getCompanyInfo();
            if (cinfo == null) {
                titleLabel.setText("");
                line2Label.setText("");
                line3Label.setText("");
                line4Label.setText("");
                manager.requestCompanyInfo();
                return;
            }
            // Title format: name, then the exchange and a colon when the exchange is not empty,
            // then the symbol in parentheses. Name "Foo", exchange "XCH" and symbol "FOO" give
            // "Foo (XCH: FOO)"; an empty exchange gives "Foo (FOO)".
            StringBuffer title = new StringBuffer(cinfo.getName());
            title.append(" (");
            if (StringUtils.isNotEmpty(this.manager.getExchange())) {
                title.append(manager.getExchange()).append(": ");
            }
            title.append(manager.getSymbol());
            title.append(")");
            titleLabel.setText(title.toString());
            line2Label.setText(cinfo.getLine2Text());
            line3Label.setText(cinfo.getLine3Text());
            line4Label.setText(cinfo.getLine4Text());
            updateFullText();
            // The lookup checks the cache first, so details are requested only once per contract
            // id.
            if (appContext().getContractDetails().get(manager.getContractId()) == null)
                AppContext.getInstance().getContractDetails().request(manager.getContractId(), new SubscriptionListener(this));
            return;
        }
        titleLabel.setText("");
        line2Label.setText("");
        line3Label.setText("");
        updateFullText();
    }

    /**
     * Copies each value label's current text into the jtsFullText client property; it is called
     * after each change of the label texts.
     */
    private void updateFullText() {
        line2Label.putClientProperty("jtsFullText", line2Label.getText());
        line3Label.putClientProperty("jtsFullText", line3Label.getText());
        line4Label.putClientProperty("jtsFullText", line4Label.getText());
    }

    /**
     * Switches to the news card and records the selection before any browser work, so the early
     * return below still leaves the selection current.
     */
    private void showNews(Selection selectedItem) {
        showCard(newsPanel, CARD_NEWS);
        selection = selectedItem;

        // The existing browser is kept when its filter already matches the manager's contract, so
        // switching back to news does not rebuild it or request news again.
        if (newsPanel.getComponentCount() == 1) {
            if (((NewsBrowser) newsPanel.getComponent(0)).getFilter().matches(manager.getContract())) {
                return;
            }
        }
        // Any old browser is removed even when no new one can be created, leaving the card empty
        // without a contract or news factory.
        newsPanel.removeAll();

        if (manager.hasContract()) {
            if (manager.getNewsFactory() != null) {
                // The browser is restricted to a set holding just the current contract id.
                Set set = new HashSet();
                set.add(manager.getContractId());
                NewsBrowser browser = manager.getNewsFactory().createBrowser(contentProvider, set, NewsBrowserMode.EMBEDDED);
                // The compact layout is applied only to the styled browser type.
                if (browser instanceof StyledNewsBrowser)
                    ((StyledNewsBrowser) browser).useCompactLayout();
                newsPanel.add((Component) browser);
                newsPanel.revalidate();
                newsPanel.repaint();
                // News is requested only after the browser is in place.
                manager.request(DataStatus.NEWS, null);
            }
        }
    }

    private void showChart(Selection selectedItem) {
        showCard(chartPanel, CARD_CHART);
        selection = selectedItem;
    }

    private void showMarketDepth(Selection selectedItem) {
        showCard(mktDepthPanel, CARD_MKT_DEPTH);
        selection = selectedItem;

        // In demo mode the market depth demo popup is shown each time this card is selected.
        if (appContext().isDemo())
            appContext().getDemoSupport().getPopups().showPopup(DemoPopup.MARKET_DEPTH, context.getParentComponent(), Object.class);
    }

    private void showDividends(Selection selectedItem) {
        showCard(dividendPanel, CARD_DIVIDEND);
        // The dividend panel is refreshed on every switch to its card, not only on the first.
        dividendPanel.refresh();
        selection = selectedItem;
    }

    private void showOptTrader(Selection selectedItem) {
        showCard(optTraderPanel, CARD_OPT_TRADER);
        selection = selectedItem;
    }

    private void showScanner(Selection selectedItem) {
        showCard(scannerPanel, CARD_SCANNER);
        selection = selectedItem;
        // The scanner is loaded with the new selection every time this card is shown.
        scannerPanel.load(selectedItem);
    }

    private void showFuturesEfp(Selection selectedItem) {
        showCard(futuresPanel, CARD_FUTURES_EFP);
        selection = selectedItem;
    }

    private void showCompanyCalendar(Selection selectedItem) {
        showCard(companyCalendarPanel, CARD_COMPANY_CAL);
        selection = selectedItem;
    }

    /**
     * The card and the stored selection change only when the selection on screen is not already a
     * financial summary; setShowing(true) runs in both cases.
     */
    private void showFinancialSummary(Selection selectedItem) {
        if (selection.getType() != DataStatus.FINANCIAL_SUMMARY) {
            showCard(financialSummaryView, CARD_FIN_SUMMARY);
            selection = selectedItem;
        }
        financialSummaryView.setShowing(true);
    }

    /**
     * Picks one of four outcomes from the data type and its first item. If the manager reports the
     * data as not available, a message table is shown. If it is pending, the notice is shown. If
     * it is not loaded, it is requested and the method returns without rendering. Otherwise the
     * page is rendered. The stored selection changes only in the first and last cases here; the
     * pending case changes it in showNotice.
     */
    private void showSelection(Selection selection, boolean requested, TopView topView) {
        showCard(xmlPanel, CARD_XML);
        DataStatus dataType = selection.getType().getDataType();
        FundamentalItem firstItem = null;

        // The first field of the data type picks the item passed to every manager check below;
        // with no fields the item stays null.
        ItemField[] fields = dataType.getFields();
        if (fields != null && fields.length > 0) {
            firstItem = selection.getItem(dataType.getFields()[0]);
        }
        String htmlText = "";
        boolean isInternalLink = false;
        // The description types get a no-text message; every other type gets the empty table.
        boolean isBrowserPage = manager.isNotAvailable(dataType, firstItem);
        if (isBrowserPage) {
            HtmlTableBuilder table = new HtmlTableBuilder(defaultStyle());
            if (dataType == DataStatus.DESCRIPTION || dataType == DataStatus.LONG_DESCRIPTION) {
                newswireListener.appendMessage(table, ActionTags.NO_TEXT.getText());
            } else {
                newswireListener.appendEmpty(table);
            }
            htmlText = table.toString();
        } else if (manager.isPending(dataType, firstItem)) {
            showNotice(selection);
            return;
        } else if (!manager.isLoaded(dataType, firstItem)) {
            manager.request(dataType, firstItem);
            if (dataType.isOverviewBased()) {
                if (dataType != DataStatus.OVERVIEW
                        && !manager.isLoaded(DataStatus.OVERVIEW, null)
                        && !manager.isNotAvailable(DataStatus.OVERVIEW, null)) {
                    manager.request(DataStatus.OVERVIEW, null);
                }
            }
            return;
        } else {
            // pages built on the overview data need it loaded as well
            if (dataType.isOverviewBased() && dataType != DataStatus.OVERVIEW
                    && !manager.isLoaded(DataStatus.OVERVIEW, null)
                    && !manager.isNotAvailable(DataStatus.OVERVIEW, null)) {
                manager.request(DataStatus.OVERVIEW, null);
            }
            // The overview is rendered as a two-column table from the overview model's rows.
            if (dataType == DataStatus.OVERVIEW) {
                htmlText = htmlRenderer.render(context.getOverviewModel().build(topView, false).getRows(), true, 2);
            } else if ((dataType == DataStatus.DESCRIPTION) || (dataType == DataStatus.LONG_DESCRIPTION)) {
                htmlText = manager.getPageText(dataType);
                // A description that is empty or starts with "#" is shown as a message instead of
                // HTML, with the "#" removed: "#text" is shown as "text". Real description text is
                // flagged so that showHtml draws it black on white.
                if (StringUtils.isEmpty(htmlText) || htmlText.startsWith("#")) {
                    HtmlTableBuilder table = new HtmlTableBuilder(defaultStyle());
                    newswireListener.appendMessage(table, StringUtils.isEmpty(htmlText) ? ActionTags.NO_TEXT.getText() : htmlText.substring("#".length()));
                    htmlText = table.toString();
                } else {
                    isInternalLink = true;
                }
            } else {
                HtmlTableBuilder table = new HtmlTableBuilder(defaultStyle());
                newswireListener.appendSelection(table, manager, selection, topView);
                htmlText = table.toString();
            }
        }
        // The selection is stored only now, once the page is going to be shown.
        this.selection = selection;
        // An unrequested refresh keeps the reader's place, so the delayed scroll task is
        // suppressed. A requested one queues scrollTask on the event thread after the document is
        // loaded.
        keepScrollPosition = !requested;
        showHtml(htmlText, isInternalLink);
        keepScrollPosition = false;
        if (requested) {
            SwingUtilities.invokeLater(scrollTask);
        }
    }

    private void showMessage(String text) {
        showLabels(text, null);
    }

    /**
     * Rebuilds the south panel from scratch on every call: the first message goes right-aligned on
     * the east side and the second left-aligned on the west side. A null message leaves its side
     * empty.
     */
    private void showLabels(String topMessage, String bottomMessage) {
        southPanel.removeAll();
        southPanel.setLayout(new BorderLayout());
        Font font = SwingUiUtils.resize(AppContext.getInstance().getDefaultFont(), -2);
        // Gray is used only with alternate colours; otherwise each label keeps its default
        // foreground.
        final Color specialColor = appContext().getUiSettings().usesAlternateColors() ? Color.GRAY : null;
        if (topMessage != null) {
            JPanel panel = new JPanel();
            panel.setOpaque(false);
            panel.setLayout(new FlowLayout(FlowLayout.RIGHT, 2, 2));
            JLabel label = new JLabel(topMessage);
            label.setForeground(specialColor != null ? specialColor : label.getForeground());
            label.setFont(font);
            panel.add(label);
            southPanel.add(panel, BorderLayout.EAST);
        }

        if (bottomMessage != null) {
            JPanel panel = new JPanel();
            panel.setOpaque(false);
            panel.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 2));
            JLabel label = new JLabel(bottomMessage);
            label.setForeground(specialColor != null ? specialColor : label.getForeground());
            label.setFont(font);
            panel.add(label);
            southPanel.add(panel, BorderLayout.WEST);
        }
    }

    /**
     * Renders the selection through the newswire table builder, with no check on whether the data
     * is loaded or available. With refresh, the data is requested first and scrollTask is queued
     * after the document is shown, in the same way as showSelection.
     */
    private void showSelectionText(Selection selection, boolean refresh, TopView topView) {
        showCard(xmlPanel, CARD_XML);
        DataStatus dataType = selection.getType();
        DataStatus firstItemType = dataType.getDataType();
        FundamentalItem firstItem = null;
        ItemField[] fields = firstItemType.getFields();
        if (fields != null && fields.length > 0) {
            firstItem = selection.getItem(firstItemType.getFields()[0]);
        }
        String htmlText = "";
        if (refresh) {
            manager.request(dataType, firstItem);
        }
        HtmlTableBuilder table = new HtmlTableBuilder(defaultStyle());
        newswireListener.appendSelection(table, manager, selection, topView);
        htmlText = table.toString();
        this.selection = selection;
        keepScrollPosition = !refresh;
        showHtml(htmlText, false);
        keepScrollPosition = false;
        if (refresh) {
            SwingUtilities.invokeLater(scrollTask);
        }
    }

    /**
     * Does nothing unless the scanner is the selection on screen.
     */
    void refreshScanner() {
        if (selection.getType() != DataStatus.SCANNER) {
            return;
        }
        showCard(scannerPanel, CARD_SCANNER);
    }

    /**
     * Does nothing unless the financial summary is on screen; the message goes on the right of the
     * status line and the summary note on the left.
     */
    void showFinancialText(String message) {
        if (selection.getType() != DataStatus.FINANCIAL_SUMMARY) {
            return;
        }
        showCard(financialSummaryView, CARD_FIN_SUMMARY);
        showLabels(message, ActionTags.SUMMARY_NOTE.getText());
    }

    /**
     * Shows the pending notice for the selection already on screen.
     */
    void showDefault() {
        showCard(xmlPanel, CARD_XML);
        showNotice(selection);
    }

    /**
     * Replaces the description with the empty table without changing the stored selection.
     */
    void showEmptyDescription() {
        showCard(xmlPanel, CARD_XML);
        HtmlTableBuilder table = new HtmlTableBuilder(defaultStyle());
        newswireListener.appendEmpty(table);
        showHtml(table.toString(), false);
    }

    /**
     * The notice panel is created once and added above the scroll pane; the text is cleared so
     * only the notice is visible until showHtml removes it.
     */
    private void showNotice(Selection selection) {
        if (noticePanel == null) {
            noticePanel = new MessagePanel(ActionTags.PENDING_NOTICE.getHtmlText());
        }
        xmlPanel.add(noticePanel, BorderLayout.NORTH);
        descriptionPane.setText("");
        this.selection = selection;
    }

    /**
     * The switch is skipped when the card component is already visible.
     */
    private void showCard(JComponent card, String cardName) {
        if (!card.isVisible()) {
            cardLayout.show(cards, cardName);
        }
    }

    private void showHtml(String htmlText, boolean routable) {
        showHtml(htmlText, routable, true);
    }

    /**
     * Loads the HTML into a new document. Routable text gets fixed black on white; other text uses
     * the themed colours. On failure the error is logged, and with fallback on, a single retry
     * shows the empty table with fallback off, so a failing fallback cannot recurse again.
     */
    private void showHtml(String htmlText, boolean routable, boolean fallback) {
        StringReader reader = new StringReader(htmlText);
        try {
            if (routable) {
                descriptionPane.setBackground(Color.WHITE);
                descriptionPane.setForeground(Color.BLACK);
            } else {
                descriptionPane.setBackground(viewBackground());
                descriptionPane.setForeground(viewForeground());
            }
            // Any pending notice is removed as soon as real content arrives.
            if (noticePanel != null) {
                xmlPanel.remove(noticePanel);
                noticePanel = null;
                xmlPanel.revalidate();
                xmlPanel.repaint();
            }
            // The caret selection is saved before read replaces the document and is put back
            // afterwards; an offset of zero is not restored.
            int selectionStart = descriptionPane.getSelectionStart();
            int selectionEnd = descriptionPane.getSelectionEnd();
            descriptionPane.read(reader, new HTMLDocument());
            // With alternate colours, the first linked style sheet that has an "a" style gets its
            // link colour changed; later sheets are not touched.
            if (appContext().getUiSettings().usesAlternateColors()) {
                HTMLDocument document = (HTMLDocument) descriptionPane.getDocument();
                StyleSheet sheet = document.getStyleSheet();
                StyleSheet[] linked;
                if ((linked = sheet.getStyleSheets()) != null) {
                    linked = sheet.getStyleSheets();
                    for (StyleSheet current : linked) {
                        Style aStyle = current.getStyle(LINK_STYLE);
                        if (aStyle != null) {
                            if (routable) {
                                current.addCSSAttribute(aStyle, CSS.Attribute.COLOR, BLUE_HEX);
                            } else {
                                current.addCSSAttribute(aStyle, CSS.Attribute.COLOR, WHITE_HEX);
                            }
                            break;
                        }
                    }
                }
            }
            if (selectionStart > 0)
                descriptionPane.setSelectionStart(selectionStart);
            if (selectionEnd > 0)
                descriptionPane.setSelectionEnd(selectionEnd);
            // The scroll reset is delayed 300 ms so it runs after the new document has been laid
            // out. It is skipped when the reader's place is being kept.
            if (!keepScrollPosition) {
                DelayedTask.schedule(300, new DelayedScrollTask(this));
            }
        } catch (Exception ex) {
            StringUtils.logError("Unable to load document", ex);
            // On the retry the themed colours are set again, because the failed attempt may have
            // left routable colours behind.
            if (fallback) {
                try {
                    descriptionPane.setBackground(viewBackground());
                    descriptionPane.setForeground(viewForeground());
                    HtmlTableBuilder table = new HtmlTableBuilder(defaultStyle());
                    newswireListener.appendEmpty(table);
                    String errorText = table.toString();
                    showHtml(errorText, routable, false);
                } catch (Exception ex2) {
                }
            }
        }
    }

    /**
     * For overview-based selections the manager's link text is tried first. Otherwise, or when
     * that is null, a table is built for the keyword. An empty keyword or an empty table gives
     * null.
     */
    private String resolveLinkText(String keyword) {

        String htmlText = null;
        if (StringUtils.isNotEmpty(keyword)) {
            if (selection.getType().isOverviewBased()) {
                htmlText = manager.getLinkText(keyword);
            }
            if (htmlText == null) {
                HtmlTableBuilder table = new HtmlTableBuilder(defaultStyle());
                newswireListener.appendLink(table, manager, selection, keyword);
                htmlText = table.toString();
                if (StringUtils.isEmpty(htmlText))
                    htmlText = null;
            }
        }
        return htmlText;
    }

    /**
     * Link kinds are checked in a fixed order. "#Demo" opens the demo popup in demo mode. Any
     * other "#" link selects the page named after the "#", so "#key" selects
     * DataStatus.forKey("key"). The chart link text selects the chart, a link with a URL is
     * opened, and the action link text runs an action later.
     */
    private void handleLink(HyperlinkEvent event) {
        String link = StringUtils.nullToEmpty(event.getDescription());
        boolean internalLink = link.startsWith(DEMO_LINK);

        if (internalLink) {
            if (appContext().isDemo()) {
                appContext().getDemoSupport().getPopups().openPopup(DemoPopup.FUNDAMENTALS, context.getParentComponent());
                return;
            }
            // Outside demo mode "#Demo" also starts with "#", so it is handled as an internal link
            // with the key "Demo".
            internalLink = link.startsWith("#");
        } else {
            internalLink = link.startsWith("#");
        }
        if (internalLink) {
            manager.getSelectionState().select(DataStatus.HYPERLINK,
                    DataStatus.forKey(link.substring(1)));
            return;
        }
        internalLink = CHART_LINK_TEXT.equalsIgnoreCase(link);
        if (internalLink) {
            manager.getSelectionState().select(DataStatus.HYPERLINK, DataStatus.CHART);
            return;
        }

        // Only links that parse as URLs reach this point; a description with no URL that is not
        // the action link is ignored.
        if (event.getURL() != null) {
            appContext().openUrl(event.getURL().toExternalForm());
            return;
        }

        if (ActionTags.ACTION_LINK.getText().equals(link)) {
            StringUtils.runLater(new RunnableAction(this));
        }
    }

    /**
     * The dialog is reused across calls and gets the new contract each time. It is laid out and
     * placed next to this panel's window only when it is not already visible, so an open dialog
     * keeps its position.
     */
    protected void showContractDialog(Contract2 contract) {
        Window window = infoDialog;
        if (window == null) {
            infoDialog = new ContractInfoDialog();
        }
        infoDialog.setContract(contract);
        window = SwingUtilities.getWindowAncestor(this);
        if (!infoDialog.isVisible()) {
            infoDialog.prepareLayout();
            infoDialog.placeRelativeTo(window);
        }
        infoDialog.setVisible(true);
    }

    /** Guard flag; stays at its default unless set. */
    public static int flags;

    private boolean readOnly;

    public static Color getPanelBackground() {
        return viewBackground();
    }

    /** The same as setPaneFont. */
    public void applyFont(Font font) {
        setPaneFont(font);
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    /** In read-only mode the option trader card takes no input. */
    public void applyReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        optTraderPanel.setEnabled(!readOnly);
    }

    /** Shows the header of the current contract again. */
    public void refreshContent() {
        refreshHeader();
    }

    /**
     * Sets the highlight on the option trader and scanner cards only.
     */
    public void setPinkHighlight(boolean on) {
        optTraderPanel.setHighlighted(on);
        scannerPanel.setHighlighted(on);
    }

    /** The same as showFinancialText. */
    void setTitle(String message) {
        showFinancialText(message);
    }

    /** The same as showEmptyDescription. */
    void showError() {
        showEmptyDescription();
    }

    /** The same as showDefault. */
    void showLoading() {
        showDefault();
    }

    // Access for the handler classes of this package

    static void callHandleEvent(FundamentalsPanel4 panel, FundamentalsEvent2 event) {
        panel.handleEvent(event);
    }

    static void callHandleLink(FundamentalsPanel4 panel, HyperlinkEvent event) {
        panel.handleLink(event);
    }

    static AbstractContent contentOf(FundamentalsPanel4 panel) {
        return panel.content;
    }

    static CompanyFundamentalsManager managerOf(FundamentalsPanel4 panel) {
        return panel.manager;
    }

    /**
     * Unlike setActive, this passes the flag to four sub-panels unconditionally, whatever the
     * current selection.
     */
    public void setSubPanelsActive(boolean active) {
        mktDepthPanel.setActive(active);
        optTraderPanel.setActive(active);
        futuresPanel.setActive(active);
        scannerPanel.setActive(active);
    }

    /**
     * Uses the look-and-feel colour under this key when one is set, otherwise the default colours
     * factory; viewForeground follows the same rule.
     */
    public static Color viewBackground() {
        Color viewBackground = UIManager.getColor("Fundamentals.viewBackground");
        return viewBackground != null ? viewBackground : DefaultColorsFactory.getInstance().getBackground();
    }

    public static Color viewForeground() {
        Color viewForeground = UIManager.getColor("Fundamentals.viewForeground");
        return viewForeground != null ? viewForeground : DefaultColorsFactory.getInstance().getForeground();
    }

    /**
     * Built fresh on each call from the current theme colours, so tables created after a theme
     * change pick up the new colours.
     */
    public static BasketKind defaultStyle() {
        return new BasketKind(
                InputAcceptingModel.shade(viewBackground()),
                viewBackground(),
                viewForeground(),
                InputAcceptingModel.shade(viewBackground()),
                Colors.HIGHLIGHT);
    }

    /**
     * The font is passed to SwingUiUtils.resize with -2.
     */
    public static Font smallerFont(Font font) {
        return SwingUiUtils.resize(font, -2);
    }

    /**
     * Only when the look and feel defines a link colour, an anchor colour rule is added to the
     * editor kit's style sheet and the kit is set on the pane again.
     */
    private void applyLinkColor() {
        Color linkColor = UIManager.getColor("Fundamentals.linkColor");
        if (linkColor != null) {
            HTMLEditorKit kit = (HTMLEditorKit) descriptionPane.getEditorKit();
            kit.getStyleSheet().addRule("A { color: " + ColorUtils.toHex(linkColor) + "  }");
            descriptionPane.setEditorKit(kit);
        }
    }
}
