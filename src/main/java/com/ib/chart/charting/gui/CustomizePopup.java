/*
 * Shows a borderless window just below a chart's period panel, stacking the customize sections
 * under a header link. It has time period and chart control sections, plus a templates section
 * when the chart config supports templates. OK and Cancel stay hidden until the customizing flag
 * is set, which package classes do through the static setCustomizing. Save and cancel pass through
 * every section in list order, then reset all sections, update the buttons and repack. While the
 * window is visible it listens to all AWT mouse and key presses, hiding itself on Escape or on a
 * press outside the window, the chart title, the arrow button and the sections.
 */
package com.ib.chart.charting.gui;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.ComboPopup;

import ji18n.Language;

import veldaren.html.HtmlPaneFactory;

import trader.common.ImageCatalog;
import trader.common.SwingUiUtils;
import trader.workspace.predefined.MonitorsConfiguration;

/**
 * Всплывающее окно для настроек графика.
 */
public class CustomizePopup extends JWindow implements AWTEventListener {
    private final com.ib.chart.ChartWindow2 chart;
    private final com.ib.chart.charting.PeriodComboPanel chartPanel;
    private final Color borderColor;
    /**
     * Order matters: it sets the on-screen order of the sections and the order in which save,
     * cancel and reset reach them.
     */
    private final List sections = new ArrayList();

    private static final Color ACTIVE_COLOR = new Color(0x0066CC);
    private static final Color INACTIVE_COLOR = Color.BLACK;

    private boolean customizing;

    private final JButton okButton = new ScaleTraderKind(ImageCatalog.OK_ICON.getIcon());
    private final JButton cancelButton = new ScaleTraderKind(ImageCatalog.CANCEL_ICON.getIcon());
    private final JTextPane customizeLabel;

    boolean isCustomizing() {
        return customizing;
    }

    public boolean isChartEnabled() {
        return chartPanel.isChartEnabled();
    }

    com.ib.chart.ChartWindow2 getChart() {
        return chart;
    }

    com.ib.chart.charting.PeriodComboPanel getChartPanel() {
        return chartPanel;
    }

    /**
     * Конструктор.
     *
     * @param chart      окно графика
     * @param chartPanel панель графика
     */
    public CustomizePopup(com.ib.chart.ChartWindow2 chart,
                          com.ib.chart.charting.PeriodComboPanel chartPanel, Window owner) {
        super(owner);
        customizeLabel =
                HtmlPaneFactory.getInstance().createLinkPane(
                        Language.get("Customize_menu"),
                        ChartCustomizePanel.LABEL_FONT, new SelectionActionListener(this));

        this.chart = chart;
        this.chartPanel = chartPanel;

        sections.add(new TimePeriodChooserPanel(this));
        sections.add(new ChartControl(this));
        if (chartPanel.getChartConfig().supportsTemplates()) {
            sections.add(new ChartTemplateSection(this));
        }

        // Blue border when the chart is also the owner window, black otherwise.
        borderColor = (chart == owner ? ACTIVE_COLOR : INACTIVE_COLOR);
        buildLayout();
    }

    private void buildLayout() {
        JPanel body = new JPanel();
        body.setLayout(new BoxLayout(body, BoxLayout.Y_AXIS));
        body.setOpaque(false);
        body.setBorder(BorderFactory.createLineBorder(borderColor));

        JPanel header = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        header.setOpaque(false);
        customizeLabel.setOpaque(false);
        header.add(customizeLabel);
        body.add(header);

        Iterator itr = sections.iterator();
        while (itr.hasNext()) {
            ChartCustomizePanel section = (ChartCustomizePanel) itr.next();
            // Each section is reset before its panel is added, so the panel already holds its
            // content when the window is packed.
            section.reset();
            SwingUiUtils.applyDefaults(section.getPanel());
            body.add(section.getMenu());
            body.add(section.getPanel());
            body.add(Box.createVerticalStrut(3));
        }

        body.add(Box.createVerticalStrut(2));

        JPanel button = new JPanel();
        button.setOpaque(false);
        button.add(okButton);
        button.add(cancelButton);
        okButton.addActionListener(new OkActionListener(this));
        cancelButton.addActionListener(new CancelActionListener(this));
        // Hidden until customizing starts; updateButtons shows them from the customizing flag.
        okButton.setVisible(false);
        cancelButton.setVisible(false);

        body.add(button);

        body.add(Box.createVerticalStrut(3));

        setLayout(new BorderLayout());
        add(body, BorderLayout.CENTER);
        pack();
    }

    /**
     * Указывается в {@link #setVisible}.
     * <p/>
     * {@inheritDoc}
     */
    public void eventDispatched(AWTEvent e) {
        int event = e.getID();

        // Only mouse presses and key presses are examined; releases, moves and typed keys are
        // ignored.
        if (event != MouseEvent.MOUSE_PRESSED && event != KeyEvent.KEY_PRESSED) {
            return;
        }
        Object source = e.getSource();
        if (!(source instanceof Component)) {
            return;
        }
        Component component = (Component) source;
        boolean escape = e instanceof KeyEvent
                && ((KeyEvent) e).getKeyCode() == KeyEvent.VK_ESCAPE;
        // True for the window itself or for a component whose nearest JWindow ancestor is this
        // window.
        boolean target = (component == this
                || SwingUtilities.getAncestorOfClass(JWindow.class, component) == this);
        // Also counts components inside a combo's popup list or inside a combo that belongs to a
        // section, since isInSection is tried on those ancestors as well.
        boolean showing = isInSection(component)
                || isInSection(SwingUtilities.getAncestorOfClass(ComboPopup.class, component))
                || isInSection(SwingUtilities.getAncestorOfClass(JComboBox.class, component));
        // Escape inside a section moves focus back to the window and keeps it open; Escape
        // elsewhere in the window hides it.
        if (escape && target) {
            if (showing) {
                requestFocusInWindow();
            } else {
                setVisible(false);
            }
        }

        // Presses on the chart panel's arrow button, by mouse or with the down-arrow key, must not
        // close the popup.
        boolean arrow = (e.getSource() == chartPanel.getArrowButton()
                && e instanceof KeyEvent && ((KeyEvent) e).getKeyCode() == KeyEvent.VK_DOWN);
        boolean panel = (e.getSource() == chartPanel.getArrowButton() && event == MouseEvent.MOUSE_PRESSED);

        // Any other press outside this window hides it, except on the chart title, the arrow
        // button or a section component.
        if (component != chartPanel.getTitleComponent() && !target && !panel && !arrow && !showing) {
            setVisible(false);
        }
    }

    private boolean isInSection(Component component) {
        // getAncestorOfClass returns null when no ancestor of that class exists, so null must
        // simply mean not in a section.
        if (component == null) {
            return false;
        }
        Iterator itr = sections.iterator();
        while (itr.hasNext()) {
            ChartCustomizePanel section = (ChartCustomizePanel) itr.next();
            if (section.containsItem(component)) {
                return true;
            }
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setBackground(Color color) {
        super.setBackground(color);
        getContentPane().setBackground(color);
        Iterator itr = sections.iterator();
        while (itr.hasNext()) {
            ChartCustomizePanel section = (ChartCustomizePanel) itr.next();
            // Each section's menu takes the color too, besides the content pane.
            section.getMenu().applyBackground(color);
        }
    }

    private void onSaveCustomize() {
        // The flag is cleared before the sections are reset, so the buttons are hidden again when
        // updateButtons runs.
        customizing = false;
        Iterator itr = sections.iterator();
        while (itr.hasNext()) {
            ChartCustomizePanel section = (ChartCustomizePanel) itr.next();
            // initItems runs before onSaveCustomize, so a template picked in the combo joins the
            // list before the list is stored.
            if (section.isAddEnabled()) {
                section.initItems();
            }
            section.onSaveCustomize();
        }

        refreshSections();
        pack();
    }

    private void onCancelCustomize() {
        customizing = false;
        Iterator itr = sections.iterator();
        while (itr.hasNext()) {
            ChartCustomizePanel section = (ChartCustomizePanel) itr.next();
            section.onCancelCustomize();
        }

        refreshSections();
        pack();
    }

    private void refreshSections() {
        // Each section is reset here, with no save or cancel; refreshLayout, by contrast, only
        // updates the buttons and repacks.
        Iterator itr = sections.iterator();
        while (itr.hasNext()) {
            ChartCustomizePanel section = (ChartCustomizePanel) itr.next();
            section.reset();
        }

        updateButtons();
    }

    private void updateButtons() {
        customizeLabel.setEnabled(!customizing);
        okButton.setVisible(customizing);
        cancelButton.setVisible(customizing);
    }

    private void refreshLayout() {
        updateButtons();
        pack();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setVisible(boolean visible) {
        // The assignment forces visible to false when the chart panel is not showing, so that case
        // takes the hide branch.
        if (visible = visible && chartPanel.isShowing()) {
            Point location = chartPanel.getLocationOnScreen();
            // Places the window under the panel's left edge: a panel at 100, 200 on screen with
            // height 24 puts the popup at 100, 224, before keepOnScreen may move it.
            setLocation(new Point(location.x,
                    location.y + (int) chartPanel.getSize().getHeight()));

            // The global listener is added on show and removed on hide, so presses are watched
            // only while the popup is visible.
            Toolkit.getDefaultToolkit().addAWTEventListener(this,
                    AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK);

            MonitorsConfiguration.keepOnScreen(this);

        } else {
            Toolkit.getDefaultToolkit().removeAWTEventListener(this);
            chartPanel.onPopupHidden();
        }
        super.setVisible(visible);
    }

    /**
     * Calls onInit on every section before disposing of the window.
     */
    public void closePopup() {
        Iterator itr = sections.iterator();
        while (itr.hasNext()) {
            ChartCustomizePanel section = (ChartCustomizePanel) itr.next();
            section.onInit();
        }
        dispose();
    }

    /** The chart window the popup customizes. */
    com.ib.chart.ChartWindow2 getChartWindow() {
        return chart;
    }

    /** The chart of the window, as the sections drive it. */
    com.ib.chart.charting.ChartController getChartController() {
        return chart.getController();
    }

    /** Whether the popup is on screen. */
    boolean isDisplayed() {
        return isVisible();
    }

    static boolean isCustomizing(CustomizePopup popup) {
        return popup.customizing;
    }

    static void setCustomizing(CustomizePopup popup, boolean customizing) {
        popup.customizing = customizing;
    }

    static void refreshSections(CustomizePopup popup) {
        popup.refreshSections();
    }

    static void refreshLayout(CustomizePopup popup) {
        popup.refreshLayout();
    }

    static void saveCustomize(CustomizePopup popup) {
        popup.onSaveCustomize();
    }

    static void cancelCustomize(CustomizePopup popup) {
        popup.onCancelCustomize();
    }
}
