/*
 * Combo popup that shows a list source's items inside a bordered panel, sizes itself from its
 * content and places itself beside an anchor component, kept inside the monitor work area. Mouse
 * presses and motion on the list go to a listener, and a mouse event can select the row under the
 * pointer through handleMouse. selectNext and selectPrevious move the selection by one row without
 * wrapping.
 */
package veldaren.table;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;

import veldaren.plaf.DefaultColorsFactory;

import veldaren.wintab.PanelLayout;

import veldaren.wrapper.MouseListenerWrapper;

import jutils.StringUtils;

import trader.permticket.flowline.PopupPanel;

import trader.workspace.predefined.LayoutMode;
import trader.workspace.predefined.MonitorsConfiguration;

import obtator.jutils.AppFlags;

public class ListComboPopup extends BasePopup {

    private static final int DEFAULT_LIST_HEIGHT = 92;

    private final PopupPanel container;

    private MouseListenerWrapper mouseHandler = new PopupMouseListener(this);

    public ListComboPopup(ListSource listSource) {
        super(listSource, false);
        this.container = createContainer();
        getList().setCellRenderer(new ColumnListCellRenderer(this));
        getList().addMouseListener(this.mouseHandler);
        getList().addMouseMotionListener(this.mouseHandler);
    }

    private PopupPanel createContainer() {
        JLabel label = new JLabel();
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(PopupPanel.BORDER);
        // A transparent 10-pixel horizontal strut, passed to the container's arrange call together
        // with the label and the panel.
        JComponent handle = (JComponent) Box.createHorizontalStrut(10);
        handle.setOpaque(false);
        panel.setOpaque(false);
        panel.add(label, "South");
        PopupPanel container = new PopupPanel();
        container.setLayout(new PanelLayout());
        container.arrange(label, panel, handle);
        container.setOpaque(true);
        return container;
    }

    public void layoutAndPosition(Window window, Point location, Font font) {
        int mode = StyledTextCell.mode;
        boolean z = mode == 0;
        JList list = getList();
        int itemCount = list.getModel().getSize();
        // Height is the list's preferred height plus 2, or 92 when the list is empty; a list that
        // prefers 80 pixels gives 82.
        double listHeight = z ? itemCount > 0 ? (double) (list.getPreferredSize().height + 2) : 92.0d : (double) itemCount;
        int maxTextLength = 0;
        int i = 0;
        int textWidth;
        while (true) {
            if (i < list.getModel().getSize()) {
                // Finds the longest item text in characters; the width is that length times the
                // font size times 0.6, so 10 characters at size 12 give 72.
                textWidth = Math.max(maxTextLength, StringUtils.asText(list.getModel().getElementAt(i)).length());
                if (!z) {
                    break;
                }
                maxTextLength = textWidth;
                i++;
                if (z) {
                    continue;
                }
            }
            textWidth = maxTextLength * font.getSize();
            break;
        }
        double listWidth = textWidth * 0.6d;
        int selectedRow = list.getSelectedIndex();
        list.setBackground(DefaultColorsFactory.getInstance().getListBackground());
        list.setForeground(DefaultColorsFactory.getInstance().getListForeground());
        // When getSelectedRow() is not -1, the list's current selected index is applied; otherwise
        // -1 is passed on.
        applySelectedRow(z ? getSelectedRow() != -1 ? selectedRow : getSelectedRow() : getSelectedRow());
        Rectangle anchorBounds = getAnchor().getBounds();
        if (z) {
            // With an anchor, the popup starts at the anchor's lower-right corner and is at least
            // as wide as the anchor; without one it is offset 30 right and 5 down from the given
            // point.
            if (anchorBounds != null) {
                location.x = anchorBounds.x;
                location.y = anchorBounds.y + anchorBounds.height;
                listWidth = Math.max(listWidth, anchorBounds.getSize().width);
                location.x += anchorBounds.width;
            } else {
                location.x += 30;
                location.y += 5;
            }
        } else {
            location.y += 5;
        }
        // The popup is then centred vertically on that point: an anchor at (100, 50) sized 80 by
        // 20 with a 60-pixel list gives x 180 and y 70 - 30 = 40.
        location.y = (int) (location.y - listHeight / 2.0d);
        clampToScreen(window, location, (int) listHeight);
        applySize(window, (int) listWidth, (int) listHeight, location);
        if (AppFlags.enabled) {
            mode++;
            StyledTextCell.mode = mode;
        }
    }

    @Override
    protected void clampToScreen(Window window, Point location, int contentHeight) {
        boolean z = StyledTextCell.mode == 0;
        LayoutMode layoutMode = MonitorsConfiguration.getInstance().getMonitorFor(window.getBounds());
        // Bottom edge of the work area of the monitor that holds the window.
        int screenHeight = layoutMode.getWorkArea().getLocation().y + layoutMode.getWorkArea().height;
        // The bottom check uses the list's preferred height plus 4, not the height passed in.
        int panelHeight = getList().getPreferredSize().height + 4;
        int value = location.y + panelHeight;
        int limit = screenHeight;
        if (z) {
            // Bottom overflow takes priority: the popup is moved up to end at the work-area
            // bottom, and the top edge is not checked afterwards.
            if (value > limit) {
                location.y = screenHeight - panelHeight;
                return;
            }
            value = location.y;
            limit = layoutMode.getWorkArea().getLocation().y;
        }
        if (value >= limit) {
            return;
        }
        location.y = layoutMode.getWorkArea().getLocation().y;
    }

    public void selectNext() {
        JList jList = getList();
        // Stops at the last row instead of wrapping; selectPrevious likewise stops at row 0.
        if (StyledTextCell.mode == 0 && getList().getSelectedIndex() >= getList().getModel().getSize() - 1) {
            return;
        }
        jList.setSelectedIndex(getList().getSelectedIndex() + 1);
    }

    public void selectPrevious() {
        JList jList = getList();
        if (StyledTextCell.mode == 0 && getList().getSelectedIndex() <= 0) {
            return;
        }
        jList.setSelectedIndex(getList().getSelectedIndex() - 1);
    }

    private void selectIndexAt(MouseEvent mouseEvent) {
        int index = getList().locationToIndex(mouseEvent.getPoint());
        // locationToIndex gives -1 for an empty list, which leaves the selection unchanged.
        if (index >= 0) {
            getList().setSelectedIndex(index);
        }
    }

    static void handleMouse(ListComboPopup listComboPopup, MouseEvent mouseEvent) {
        listComboPopup.selectIndexAt(mouseEvent);
    }

    static PopupPanel getContainer(ListComboPopup listComboPopup) {
        return listComboPopup.container;
    }
}
