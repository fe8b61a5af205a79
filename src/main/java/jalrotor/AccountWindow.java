package jalrotor;

import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

import belvalio.AbstractContent;
import belvalio.IContentProvider;

import jalrotor.base.TableViewBase;
import jalrotor.def.AccountSpec;
import jalrotor.margin.MarginPage;
import jalrotor.marketvalue.MarketValuePanel;
import jalrotor.summary.SummaryColumn;
import jalrotor.summary.SummaryLayout;
import jalrotor.summary.SummaryModel;
import jalrotor.summary.SummaryRow;
import jalrotor.summary.SummaryTable;

import ji18n.Language;

/**
 * The account window: the summary of the accounts (SummaryTable, with the columns of the UI
 * settings' summary layout), and the margin requirements and the market values of an account, one
 * folding page each. The pages follow their data while the window is open and the account's summary
 * values are handed to them as they arrive.
 */
public class AccountWindow extends JFrame implements IContentProvider {

    private static final long serialVersionUID = 1L;

    private final List<TableViewBase> pages = new ArrayList<TableViewBase>();
    private final SummaryModel summary;
    private final java.util.Map<String, java.util.Map<String, String>> summaryValues = new java.util.LinkedHashMap<>();

    public AccountWindow() {
        super(Language.get("Account_Window"));
        // Closing disposes the window, which fires windowClosed and lets the pages detach and
        // unsubscribe. After that the manager sees it as not displayable and builds a new window.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        // The UI settings register their market value layout with the session's layouts, where
        // the market value page takes it from.
        if (jclient.AppContext.getSettings() != null && jclient.AppContext.getSettings().getUISettings() != null) {
            // Only the side effect of this call is wanted, and it runs before the pages are built
            // below.
            jclient.AppContext.getSettings().getUISettings().getMarketValueLayout();
        }
        MarginPage margin = new MarginPage(this);
        // A 4-pixel strut spaces the margin page's components.
        margin.addComponents(Box.createHorizontalStrut(4));
        // The list order is the order the pages are laid out, attached, refreshed and told of
        // values.
        pages.add(margin);
        pages.add(new MarketValuePanel(this, PortfolioType.IB));

        // The default layout is used when there are no settings, no UI settings or no summary
        // layout.
        SummaryLayout layout = jclient.AppContext.getSettings() != null && jclient.AppContext.getSettings().getUISettings() != null
                && jclient.AppContext.getSettings().getUISettings().getSummaryLayout() != null
                ? jclient.AppContext.getSettings().getUISettings().getSummaryLayout() : SummaryLayout.createDefault();
        // The model gets its own copy of the layout's columns.
        summary = new SummaryModel(new ArrayList<SummaryColumn>(layout));
        SummaryTable summaryTable = new SummaryTable(summary, layout, this, "AccountWindow");
        // each column draws its cells from the row: its value, or the account of the row
        for (int i = 0; i < summaryTable.getColumnCount(); i++) {
            // The view index is mapped to the model index so that moved columns still get their
            // own renderer and header.
            final SummaryColumn column = summary.getColumn(summaryTable.convertColumnIndexToModel(i), -1);
            javax.swing.table.TableCellRenderer renderer = column.getCellRenderer(null);
            summaryTable.getColumnModel().getColumn(i).setHeaderValue(column.getHeaderText());
            // Drill-down columns keep their own renderer. All others take their text from the row,
            // and a cell whose value is not a SummaryRow is left empty. Only the columns present
            // at this point get these renderers.
            summaryTable.getColumnModel().getColumn(i).setCellRenderer(column.isDrillDown() ? renderer
                    : new javax.swing.table.DefaultTableCellRenderer() {
                        @Override
                        protected void setValue(Object value) {
                            setText(value instanceof SummaryRow ? column.getCellText((SummaryRow) value) : "");
                        }
                    });
        }
        JScrollPane summaryPane = new JScrollPane(summaryTable);
        // The summary is kept short (780x80) inside the 800x600 window so the folding pages get
        // most of the room.
        summaryPane.setPreferredSize(new Dimension(780, 80));

        JPanel content = new JPanel();
        content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
        content.add(summaryPane);
        for (TableViewBase page : pages) {
            content.add(page.getPanel());
        }
        // The glue holds the pages at the top when they are shorter than the view.
        content.add(Box.createVerticalGlue());
        // The whole content scrolls, so unfolded pages beyond the window height stay reachable.
        setContentPane(new JScrollPane(content));
        setSize(new Dimension(800, 600));

        addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(WindowEvent e) {
                for (TableViewBase page : pages) {
                    // windowOpened fires only on the first show, which is paired with the detach
                    // in windowClosed. Each window is disposed on close, so every new window
                    // attaches once.
                    page.attach();
                }
                // the account's values again, for the pages to show
                jclient.AppContext.getInstance().subscribeAccountUpdates(jclient.AppContext.getInstance().getDefaultAccount(), true);
            }

            @Override
            public void windowClosed(WindowEvent e) {
                for (TableViewBase page : pages) {
                    // Each page is both detached and unsubscribed, so nothing keeps feeding a
                    // window that has closed.
                    page.detach();
                    page.unsubscribe();
                }
            }
        });
    }

    /** The window keeps no saved content of its own. */
    public AbstractContent getContent() {
        return null;
    }

    public SummaryModel getSummary() {
        return summary;
    }

    public List<TableViewBase> getPages() {
        return pages;
    }

    /** Shows the account: the pages drop what they showed of another one. */
    public void setAccount(AccountSpec account) {
        for (TableViewBase page : pages) {
            page.applyAccountSpec(account);
        }
    }

    /** Hands a summary value of the account to the pages. */
    public void accountValue(ChildRegistry value) {
        // the summary holds a row of each account, with its latest value of each key
        String account = value.getAccountSpec() != null ? value.getAccountSpec().getName() : "";
        // A value with no account spec goes under the account "". A later value with the same key
        // replaces the earlier one whatever its currency.
        java.util.Map<String, String> values = summaryValues.computeIfAbsent(account, a -> new java.util.HashMap<String, String>());
        values.put(value.getKey(), value.getValue());
        // The rows are rebuilt from every account on each value and keep the order in which the
        // accounts first arrived. Example: values for U1, then U2, then U1 again give the rows U1
        // and U2.
        List<SummaryRow> rows = new ArrayList<SummaryRow>();
        for (java.util.Map.Entry<String, java.util.Map<String, String>> e : summaryValues.entrySet()) {
            rows.add(new SummaryRow(e.getKey(), e.getKey(), false, e.getValue(), null));
        }
        summary.setRows(rows);
        for (TableViewBase page : pages) {
            // Every page gets the value, after the summary is updated.
            page.applyState(value);
        }
    }

    /** Hands a cash position of the account (its values in one currency) to the market value pages. */
    public void positionUpdated(PortfolioPosition position) {
        for (TableViewBase page : pages) {
            // Only market value pages take cash positions.
            if (page instanceof MarketValuePanel) {
                ((MarketValuePanel) page).updateHistory(position);
            }
        }
    }

    public void refresh() {
        for (TableViewBase page : pages) {
            page.refresh();
        }
    }
}
