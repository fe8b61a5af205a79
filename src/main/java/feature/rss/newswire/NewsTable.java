/*
 * Swing panel that shows a newswire model in a span-mode table inside a borderless, non-opaque
 * scroll pane. The constructor attaches model-change, mouse-wheel and application-wide
 * mouse-motion listeners, which are helper classes. The helpers reach this panel's private state
 * through the static accessors at the end. release removes the global listener and frees the
 * scroll pane and repaint timer.
 */
package feature.rss.newswire;

import feature.lineup.LineupColors;
import feature.rss.research.FixedWidthColumn;
import feature.ui.popup.PopupWindow;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.TableColumn;

import jclient.AppContext;
import jclient.TradeRecord;

import belvalio.IContentProvider;

import jtable.basic.IColumn;
import jtable.basic.TableScrollPane;

import veldaren.table.SpanTableUI;
import veldaren.wintab.grid.WintabViewMode;

import jutils.StringUtils;
import jutils.thread.TaskTimer;

import trader.common.SwingUiUtils;
import trader.common.ui.ProfilableJtsTable;

public class NewsTable extends JPanel implements feature.search.recorder.RecordingTarget {

    private static final String TITLE = "News";
    private static final int ROW_LIMIT = 20;
    private static final Cursor HAND_CURSOR = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
    /**
     * Static, so it is shared by all NewsTable instances.
     */
    private static boolean popupShown;
    private final BaseNewswireTable model;
    private final ProfilableJtsTable table;
    private final TableScrollPane scrollPane;
    /**
     * Set in the field initializer, which runs before the constructor body, because the table
     * built there takes this as its content provider.
     */
    private final IContentProvider contentProvider = new ContentProviderAdapter(this);
    private WintabViewMode viewMode;
    private Window ownerWindow;
    private Cursor savedCursor;
    /**
     * Registered with the default Toolkit for mouse motion anywhere in the application, not just
     * this panel, so release must remove it to stop the events.
     */
    AWTEventListener wheelListener = new CursorUpdater(this);
    /**
     * Both timers are created with a 500 ms delay, and refreshLater restarts the repaint timer.
     */
    private final TaskTimer repaintTimer = TaskTimer.create(500, new RefreshRunnable(this));
    private final TaskTimer updateTimer = TaskTimer.create(500, new UpdateRunnable(this));
    private final Runnable layoutTask = new LayoutRunnable(this);

    public BaseNewswireTable getModel() {
        return model;
    }

    public ProfilableJtsTable getTable() {
        return table;
    }

    public TableScrollPane getScrollPane() {
        return scrollPane;
    }

    public WintabViewMode getViewMode() {
        return viewMode;
    }

    protected boolean shouldFitColumns() {
        return true;
    }

    public void setViewMode(final WintabViewMode viewMode) {
        this.viewMode = viewMode;
    }

    public NewsTable(final BaseNewswireTable model) {
        SpanTableUI ui = new SpanTableUI();
        ui.setSpanMode(true);
        this.model = model;
        // Columns and the profile key come from the model. fitColumns is overridden so that column
        // fitting goes through fixColumnWidths and its fixed-width pinning.
        this.table = new ProfilableJtsTable(model, model.getColumnSettings().getColumns(), this.contentProvider, "News", model.getProfileKey()) {
            @Override
            public void fitColumns() {
                NewsTable.this.fixColumnWidths(this);
            }
        };
        this.table.setUI(ui);
        this.table.setToolTipText("");
        this.table.setRowSelectionAllowed(false);
        this.table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        this.table.setBackground(UIManager.getColor("NewsPanel.background"));
        this.model.addTableModelListener(new ModelChangeListener(this));
        // shouldFitColumns is an overridable hook called from the constructor, so a subclass
        // override runs before that subclass's own fields are initialized.
        this.table.setFitColumns(shouldFitColumns());
        this.scrollPane = this.createScrollPane(this.table);
        setLayout(new BorderLayout());
        add(this.scrollPane, BorderLayout.CENTER);
        this.scrollPane.setBorder(null);
        this.scrollPane.setOpaque(false);
        this.scrollPane.getViewport().setOpaque(false);
        this.scrollPane.getViewport().setBorder(null);
        this.scrollPane.addMouseWheelListener(new MouseWheelHandler(this));
        Toolkit.getDefaultToolkit().addAWTEventListener(this.wheelListener, AWTEvent.MOUSE_MOTION_EVENT_MASK);
        // viewMode is still null at this point, so the compact background is applied only by a
        // later updateFonts after setViewMode(COMPACT).
        this.applyBackground();
    }

    protected void fixColumnWidths(final ProfilableJtsTable table) {
        table.resizeColumns(false, true);
        // Runs after resizeColumns so the pinned widths override any computed width. The column
        // model and the column settings are both read at the same index ix.
        for (int ix = 0; ix < table.getColumnModel().getColumnCount(); ix++) {
            IColumn o = table.getJtsModel().getColumnSettings().getColumn(ix);
            if (o instanceof FixedWidthColumn) {
                TableColumn column = table.getColumnModel().getColumn(ix);
                // Setting max and min to the same value, for example both 60, keeps auto-resize
                // and the user from changing that column.
                column.setMaxWidth(o.getFixedWidth());
                column.setMinWidth(o.getFixedWidth());
            }
        }
    }

    protected TableScrollPane createScrollPane(final ProfilableJtsTable table) {
        return new TableScrollPane(table);
    }

    @Override
    public void doLayout() {
        // When the panel first lays out in a window, or moves to another one, the table cursor
        // saved earlier is restored and the current cursor is saved for the new owner. With no
        // owner window, nothing changes.
        Window currentOwner = StringUtils.getWindow(this);
        if (currentOwner != null && this.ownerWindow != currentOwner) {
            if (this.ownerWindow != null) {
                table.setCursor(this.savedCursor);
            }
            this.ownerWindow = currentOwner;
            this.savedCursor = table.getCursor();
        }
        super.doLayout();
    }

    public void onOpened() {
    }

    public void onClosed() {
    }

    public void onActiveChanged(final boolean active) {
    }

    public void refreshLater() {
        repaintTimer.restart();
    }

    /**
     * Removes the Toolkit-wide listener first, so it stops firing for this panel before the
     * children and the scroll pane are torn down.
     */
    public void release() {
        Toolkit.getDefaultToolkit().removeAWTEventListener(this.wheelListener);
        this.removeAll();
        this.scrollPane.destroy();
        this.ownerWindow = null;
        this.repaintTimer.destroy();
    }

    private void updateFonts() {
        // Suspends layout of a TradeRecord ancestor around the background and font changes and
        // resumes it afterwards. Other window types are updated directly.
        Window window = SwingUtilities.getWindowAncestor(this);
        if (window instanceof TradeRecord) {
            ((TradeRecord)window).suspendLayout();
        }
        applyBackground();
        Font font = AppContext.getInstance().getNewsFont();
        if (font == null) {
            font = UIManager.getFont("TextArea.font");
        }
        // The table font is two points smaller than the chosen font, so a 12 pt news font gives 10
        // pt. With no news font set, the look-and-feel TextArea font is used.
        font = SwingUiUtils.deriveFontSize(font, font.getSize() - 2);
        table.setFont(font);
        if (window instanceof TradeRecord) {
            ((TradeRecord)window).resumeLayout();
        }
    }

    private void applyBackground() {
        if (this.viewMode != WintabViewMode.COMPACT) {
            return;
        }
        this.setBackground(LineupColors.BACKGROUND);
        this.table.setBackground(LineupColors.BACKGROUND);
        this.scrollPane.setBackground(LineupColors.BACKGROUND);
    }

    @Override
    public String getToolTipText(final MouseEvent event) {
        // rowAtPoint returns -1 outside the rows, which yields no tooltip.
        int rowAtPoint = table.rowAtPoint(event.getPoint());
        if (rowAtPoint == -1) {
            return null;
        }
        // Converting to a model index lets the model use its own column numbering after the user
        // reorders columns. A -1 from columnAtPoint stays -1.
        int columnAtPoint = table.convertColumnIndexToModel(table.columnAtPoint(event.getPoint()));
        if (columnAtPoint != -1) {
            return model.getToolTip(table, rowAtPoint, columnAtPoint, event);
        }
        return null;
    }

    // The popup is shown once for all news tables.
    private void showPopupOnce() {
        if (popupShown) {
            return;
        }
        // The flag is set before PopupWindow.showFor, so later calls from any table return early
        // even if showing fails.
        popupShown = true;
        PopupWindow.showFor(scrollPane);
    }

    /**
     * These static package accessors let the listener and runnable helpers read private fields and
     * call private methods.
     */
    static Window ownerWindowOf(NewsTable panel) {
        return panel.ownerWindow;
    }

    static Cursor savedCursorOf(NewsTable panel) {
        return panel.savedCursor;
    }

    static ProfilableJtsTable tableOf(NewsTable panel) {
        return panel.table;
    }

    static BaseNewswireTable modelOf(NewsTable panel) {
        return panel.model;
    }

    static Cursor handCursor() {
        return HAND_CURSOR;
    }

    static void updateFontsOf(NewsTable panel) {
        panel.updateFonts();
    }

    static Runnable layoutTaskOf(NewsTable panel) {
        return panel.layoutTask;
    }

    static TableScrollPane scrollPaneOf(NewsTable panel) {
        return panel.scrollPane;
    }

    static void showPopupOf(NewsTable panel) {
        panel.showPopupOnce();
    }

    static TaskTimer repaintTimerOf(NewsTable panel) {
        return panel.repaintTimer;
    }

    static TaskTimer updateTimerOf(NewsTable panel) {
        return panel.updateTimer;
    }
}
