/*
 * Wraps a JTable in a scroll pane and adds bars above and below it, each with a viewport holding
 * the table header or an extra header component. Horizontal scrolling of the table is mirrored
 * into both viewports. Corner panels beside each viewport are sized to the space the scroll pane
 * uses around its own viewport, so header and footer columns line up with the body. Listeners are
 * attached in addNotify and removed in removeNotify; static hooks let other classes in the package
 * forward scroll bar, viewport and resize events to the private methods.
 */
package veldaren.table;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentAdapter;
import java.beans.PropertyChangeListener;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;

import trader.common.SwingUiUtils;

/**
 * Scroll pane that maintains its own header row and footer row synced with a
 * JTable body.
 */
public class SyncedScrollPane extends JPanel {

    private static final String HORIZONTAL_BAR_NAME = "horizontalScrollBar";
    private static final String VERTICAL_BAR_NAME = "verticalScrollBar";
    private static final String VIEWPORT_NAME = "viewport";

    /**
     * Extra header row, placed under the table header at the top or alone in the footer depending
     * on headerAtTop.
     */
    private final JComponent headerComponent;
    private final JTable table;
    private final JPanel tableWrapper;
    private final JScrollPane scrollPane;

    private final JPanel topBar;
    private final JViewport headerViewport;
    private final JPanel topStart;
    private final JPanel topEnd;
    private final JPanel headerHolder;

    private final JPanel bottomBar;
    private final JViewport footerViewport;
    private final JPanel bottomStart;
    private final JPanel bottomEnd;
    private final JPanel footerHolder;

    private final PropertyChangeListener scrollPaneListener = new ScrollBarListener(this);

    private final AdjustmentListener scrollBarListener = new HeaderScrollSync(this);
    private final ComponentAdapter resizeListener = new CornerResizeListener(this);

    /**
     * False at start, so the extra component begins in the footer.
     */
    private boolean headerAtTop;

    public SyncedScrollPane(JTable table, JComponent header)
    {
        headerAtTop = false;
        this.table = table;
        this.headerComponent = header;
        tableWrapper = new JPanel(new BorderLayout());
        // The table's parent is this wrapper and not the viewport, so Swing does not install the
        // table header as the scroll pane's column header, leaving it free to go in headerHolder.
        tableWrapper.add(this.table);
        scrollPane = new JScrollPane(tableWrapper);
        this.setLayout(new BorderLayout());

        bottomStart = createCornerPanel();
        bottomEnd = createCornerPanel();
        topStart = createCornerPanel();
        topEnd = createCornerPanel();

        // Header in separate viewport
        headerHolder = SwingUiUtils.createBoxPanel(BoxLayout.Y_AXIS);
        headerHolder.setOpaque(false);
        headerViewport = new JViewport();
        // This viewport has no scroll bars; its view position is set only from the table's
        // horizontal scroll bar.
        headerViewport.setView(headerHolder);

        // Corner panels flank the viewport so it starts and ends where the table's viewport does.
        topBar = SwingUiUtils.createBoxPanelOf(BoxLayout.X_AXIS, new Component[]{topStart,
                headerViewport, topEnd});

        topBar.setOpaque(false);
        footerHolder = SwingUiUtils.createBoxPanel(BoxLayout.Y_AXIS);
        footerHolder.setOpaque(false);
        footerViewport = new JViewport();
        footerViewport.setView(footerHolder);
        bottomBar = SwingUiUtils.createBoxPanelOf(BoxLayout.X_AXIS, new Component[]{bottomStart,
                footerViewport, bottomEnd});
        bottomBar.setOpaque(false);
        setLayout(new BorderLayout());
        add(topBar, BorderLayout.NORTH);
        add(scrollPane);
        add(bottomBar, BorderLayout.SOUTH);
        rebuildHeader();
    }

    public void setHeaderAtTop(boolean v)
    {
        // An unchanged value skips the rebuild.
        if (headerAtTop == v) return;
        headerAtTop = v;
        rebuildHeader();
    }

    public JScrollBar getVerticalBar()
    {
        return scrollPane.getVerticalScrollBar();
    }

    public JScrollPane getScrollPane()
    {
        return scrollPane;
    }

    @Override
    public void addNotify()
    {
        super.addNotify();
        installListeners();
    }

    @Override
    public void removeNotify()
    {
        super.removeNotify();
        removeListeners();
    }

    /**
     * Moves the resize listener from the old viewport to the new one; null on either side skips
     * that side, so callers can only add or only remove.
     */
    private void swapViewportListener (JViewport oldViewport, JViewport newViewport)
    {
        if (oldViewport != null)
        {
            oldViewport.removeComponentListener(resizeListener);
        }

        if (newViewport == null)
        {
            return;
        }

        newViewport.addComponentListener(resizeListener);
    }

    private void swapScrollBarListener(JScrollBar oldBar,
            JScrollBar newBar)
    {
        if (oldBar != null)
        {
            oldBar.removeAdjustmentListener(scrollBarListener);
        }

        if (newBar == null) return;

        newBar.addAdjustmentListener(scrollBarListener);
    }

    private void swapBarResizeListener(JScrollBar oldBar,
            JScrollBar newBar)
    {
        if (oldBar != null)
        {
            oldBar.removeComponentListener(resizeListener);
        }

        if (newBar == null) return;

        newBar.addComponentListener(resizeListener);
    }

    private void syncHorizontalPosition()
    {
        JScrollBar bar = scrollPane.getHorizontalScrollBar();

        if (bar == null) return;
        // Header and footer take the body's horizontal offset; their y stays 0.
        headerViewport.setViewPosition(new Point(bar.getValue(), 0));
        footerViewport.setViewPosition(new Point(bar.getValue(), 0));
    }

    private void updateCornerSizes()
    {
        JViewport view = scrollPane.getViewport();

        // Example: a scroll pane 500 wide whose viewport is 480 wide at x 0 gives a left width of
        // 0 and a right width of 20, so topEnd and bottomEnd become 20 wide and the header
        // viewport matches the body's width.
        int totalMargin = scrollPane.getWidth() - view.getWidth();

        int viewAreaLeftWidth = view.getX();

        boolean hasViewLeftMargin = viewAreaLeftWidth > 0;

        int viewAreaRightWidth = totalMargin - viewAreaLeftWidth;

        boolean hasViewRightMargin = viewAreaRightWidth > 0;

        // A nonzero width gets height 1 and a zero width gets height 0, so an unused corner takes
        // no space.
        bottomStart.setPreferredSize(new Dimension(viewAreaLeftWidth,
                hasViewLeftMargin ? 1 : 0));
        topStart.setPreferredSize(new Dimension(viewAreaLeftWidth, hasViewLeftMargin
                ? 1
                : 0));

        bottomEnd.setPreferredSize(new Dimension(viewAreaRightWidth,
                hasViewRightMargin ? 1 : 0));
        topEnd.setPreferredSize(new Dimension(viewAreaRightWidth,
                hasViewRightMargin ? 1 : 0));

        SwingUiUtils.lockToPreferredSize(new Component[]{bottomStart, topStart, bottomEnd,
                topEnd});
    }

    private JPanel createCornerPanel()
    {
        JPanel panel = new JPanel();
        panel.setOpaque(false);
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        return panel;
    }

    private void rebuildHeader()
    {
        // Both holders are cleared first so each component appears once; the table header always
        // goes on top.
        headerHolder.removeAll();
        footerHolder.removeAll();
        headerHolder.add(table.getTableHeader());

        if (headerAtTop)
        {
            headerHolder.add(headerComponent);
        }
        else
        {
            footerHolder.add(headerComponent);
        }

        // Corners are recomputed and the layout revalidated so the moved component shows.
        updateCornerSizes();
        revalidate();
    }

    private void installListeners()
    {
        scrollPane.addPropertyChangeListener(scrollPaneListener);
        swapViewportListener(null, scrollPane.getViewport());
        swapScrollBarListener(null, scrollPane
                .getHorizontalScrollBar());
        // The vertical bar gets the resize listener because its appearing or resizing changes the
        // space beside the viewport.
        swapBarResizeListener(null, scrollPane.getVerticalScrollBar());
    }

    private void removeListeners()
    {
        // Mirrors installListeners with null as the new side, so nothing stays attached once the
        // pane leaves its parent.
        scrollPane.removePropertyChangeListener(scrollPaneListener);
        swapViewportListener(scrollPane.getViewport(), null);
        swapScrollBarListener(scrollPane.getHorizontalScrollBar(),
                null);
        swapBarResizeListener(scrollPane.getVerticalScrollBar(),
                null);
    }

    static void onScrollBarReplaced(SyncedScrollPane pane, JScrollBar oldBar, JScrollBar newBar)
    {
        pane.swapScrollBarListener(oldBar, newBar);
    }

    static void onVerticalBarReplaced(SyncedScrollPane pane, JScrollBar oldBar, JScrollBar newBar)
    {
        pane.swapBarResizeListener(oldBar, newBar);
    }

    static void onViewportResized(SyncedScrollPane pane)
    {
        pane.updateCornerSizes();
    }

    static void onViewportReplaced(SyncedScrollPane pane, JViewport oldViewport, JViewport newViewport)
    {
        pane.swapViewportListener(oldViewport, newViewport);
    }

    static void onScrolled(SyncedScrollPane pane)
    {
        pane.syncHorizontalPosition();
    }

}
