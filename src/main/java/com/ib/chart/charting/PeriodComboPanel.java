/*
 * Combo-like Swing control that shows the chart's time period and interval as text beside an arrow
 * button, with a CustomizePopup that opens from it. syncText rewrites the field from the period
 * model. commitEntry parses the field's text into a period and interval and writes it to the
 * model, or restores the model's text if the model has no matching settings. The listener objects
 * created here receive this panel and reach its private steps through the static accessors at the
 * end. rebuildUI must run before UI-dependent calls such as setUiEnabled, because it creates
 * comboUi and sets initialized.
 */
package com.ib.chart.charting;

import com.ib.chart.ChartWindow2;
import com.ib.chart.charting.gui.CustomizePopup;
import com.ib.chart.gui.PeriodComboUI;

import solleza.settings.IntervalPresets;
import solleza.settings.TimeInterval;
import solleza.settings.TimePeriod;
import solleza.settings.TimePeriodData;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.FocusAdapter;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultButtonModel;
import javax.swing.FocusManager;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import belvalio.chart.TwsChartSettings;

import veldaren.plaf.SubBladeAware;

import jutils.StringUtils;

import trader.common.SwingUiUtils;

import obtator.jutils.AppFlags;

public class PeriodComboPanel extends JPanel implements SubBladeAware
{
    /**
     * Handlers are kept in fields so dispose can remove the same instances that were added.
     */
    private final FocusAdapter focusHandler = new FocusLostHandler(this);
    private final WindowListener windowHandler = new WindowStateHandler( this);
    private final ComponentListener componentHandler = new ResizeListener(this);
    private final ActionListener actionHandler = new SymbolAddPanol(this);
    private final MouseListener mouseHandler = new TextMouseHandler( this);
    /**
     * A single button model is shared, so pressed and rollover state carries over to the button
     * that rebuildUI creates.
     */
    private final DefaultButtonModel buttonModel = new ArrowButtonModel(this);

    private JButton arrowButtonControl;
    /**
     * Last recorded window position and size, which boundsChanged compares with the window's
     * current values.
     */
    private final Rectangle bounds = new Rectangle();

    private final ChartWindow2 chartWindow;
    private final ChartSettingsBase periodModel;
    private final Window window;
    private final JTextField textField;
    private PeriodComboUI comboUi;
    /**
     * Passed negated to the model's availability checks in parseEntry.
     */
    private boolean includeClosed;
    /**
     * Set by rebuildUI; until then comboUi is null, so syncText and setFlag skip the UI calls.
     */
    private boolean initialized;
    private CustomizePopup popup;

    public PeriodComboPanel(ChartWindow2 chartWindow, ChartSettingsBase periodModel)
    {
        this(chartWindow, periodModel, chartWindow.getWindow());
    }
    
    public PeriodComboPanel(ChartWindow2 chartWindow, ChartSettingsBase periodModel, Window window)
    {
        this.chartWindow = chartWindow;
        this.periodModel = periodModel;
        this.window = window;
        // Bounds are captured before the window listeners are added, so the first comparison uses
        // the window's starting geometry.
        updateBounds();
        
        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
        
        textField = new JTextField();
        // The field is display-only; its text is filled by syncText.
        textField.setEditable(false);
        textField.setFocusable(false);
        textField.setOpaque(true);
        textField.setBorder(BorderFactory.createEmptyBorder(0, 1, 0, 1));
        textField.setBackground(Color.WHITE);
        textField.setForeground(Color.BLACK);
        
        setBackground(Color.WHITE);
        setForeground(Color.BLACK);
        setBorder(UIManager.getBorder("ComboBox.border"));
        setOpaque(true);
                              
        // createArrowButton also adds the text field to this panel, so it must run after textField
        // is built.
        createArrowButton();
        
        textField.addActionListener(new ContractFundamentalsListener(this));
        textField.addKeyListener(new KeyNavigationHandler(this));
        textField.addFocusListener( focusHandler);
        textField.addMouseListener( mouseHandler);
        
        arrowButtonControl.addActionListener( actionHandler);
        
        window.addWindowListener( windowHandler);
        window.addComponentListener( componentHandler);
        // initialized is still false here, so only the text is filled: no focus move and no UI
        // refresh.
        syncText();
        
        if (ChartContext2.flowFlag) { AppFlags.flag = !AppFlags.flag; }
    }
    
    public JButton getArrowButton()
    {
        return arrowButtonControl;
    }
    
    public JTextField getTextField()
    {
        return textField;
    }
    
    public ChartSettingsBase getPeriodModel()
    {
        return periodModel;
    }
    
    public boolean isIncludeClosed()
    {
        return includeClosed;
    }
    
    public void setIncludeClosed(boolean includeClosed)
    {
        this.includeClosed = includeClosed;
    }
    
    /**
     * Creates arrow button positioned to right of the combo panel.<br>
     */
    private void createArrowButton()
    {
        Color color = UIManager.getColor("ComboBox.buttonHighlight");
        arrowButtonControl = new ArrowButton(this, 5,
                color, color, Color.BLACK, color);
        
        arrowButtonControl.setBorder(BorderFactory.createLineBorder(color, 1));
        arrowButtonControl.setMargin(new Insets(0, 0, 0, 0));
        arrowButtonControl.setName("ComboBox.arrowButton");
        arrowButtonControl.setModel(buttonModel);
        
        // The text field gets a minimum width of 140 pixels, and the glue between it and the
        // button takes any extra width.
        SwingUiUtils.setMinimumWidth(textField, 140);
        
        add(textField);
        add(Box.createHorizontalGlue());
        add(arrowButtonControl);
    }
    
    /**
     * Removes the focus and window listeners and hides the popup
     */
    public void dispose()
    {
        // Only the focus handler and the window listeners are removed, so the window no longer
        // reaches this panel through them; showPopup(false) then drops the popup.
        textField.removeFocusListener( focusHandler);
        window.removeWindowListener( windowHandler);
        window.removeComponentListener( componentHandler);
        
        showPopup(false);
    }
    
    private void applyEntry()
    {
        // Restore the text from the period model and offer the popup
        StringUtils.check(parseEntry() == null);
        syncText();
        showPopup(true);
    }
    
    /**
     * @return data extracted from combo view's current text, or null if it names no available settings
     */
    private TimePeriodData parseEntry()
    {
        TimePeriodData data = null;
        
        String text = StringUtils.normalize(textField.getText());
        if (StringUtils.isNotEmpty(text))
        {
            // look for a '/' separating period and interval
            int slash = text.indexOf('/');
            
            // A trailing slash is rejected: in "1 D/" the slash is at 3 and length-1 is 3, so
            // nothing is parsed, while slash == -1 always passes this test.
            if (slash < text.length()-1)
            {
                if (slash == -1)
                {
                    // With no slash, the whole text is an interval label and the result uses the
                    // default period for that interval's kind.
                    TimeInterval interval = IntervalPresets.findByLabel(text);
                    
                    if (periodModel.containsSettings(interval, !includeClosed))
                    data = TimePeriodData.ofDefault(interval.getKind());
                }
                else
                {
                    // With a slash, the text before it is parsed as the period and the text after
                    // it is looked up as the interval label.
                    TimePeriod period = TimePeriod.parse(text.substring(0, slash));
                    TimeInterval interval = IntervalPresets.findByLabel(text.substring(slash+1));
                    
                    if (periodModel.isSettingsAvailable(period, interval, !includeClosed))
                    data = new TimePeriodData(period, interval.getKind(), false);
                }
            }
        }
        return data;
    }
    
    /**
     * Applies the parsed text to the period model, or restores the text if it cannot be parsed
     */
    private void commitEntry()
    {
        // Text that cannot be parsed is replaced by the model's text and the popup is offered
        // instead of changing any settings.
        TimePeriodData data = parseEntry();
        if (data == null)
        {
            applyEntry();
            return;
        }
        // An entry that equals what the model already holds changes nothing, so committing
        // unedited text leaves the model alone.
        if (StringUtils.equal(data, currentData())) return;
        // An entry without an explicit period selects only the default settings for the interval's
        // kind.
        if (data.isDefaultOnly())
        {
            periodModel.setDefaultSettings(data.getKind());
            if (ChartContext2.flowFlag)
            {
                periodModel.setTimePeriodSettings(data.getPeriod(), data.getKind());
            }
        }
        else
        {
            periodModel.setTimePeriodSettings(data.getPeriod(), data.getKind());
        }
        // Rewrites the field in the model's own format, so it shows the formatted form of the
        // accepted entry.
        syncText();
    }
    
    /**
     * Updates the combo's text field from the period model and hides the popup
     */
    public void syncText()
    {
        String text = TwsChartSettings.formatPeriod(periodModel.getTimePeriod(),
                periodModel.getDefaultSettings(), false);
        // The text is written only when it differs from what the field already shows.
        if (!StringUtils.equal(textField.getText(), text))
        {
            textField.setText(text);
        }
        // Every sync closes an open popup, so a model change made elsewhere also dismisses it.
        if (isPopupVisible())
        {
            popup.setVisible(false);
        }
        
        if (initialized)
        {
            // If the field holds focus after a sync, focus is passed to the next component.
            if (textField.hasFocus())
            {
                FocusManager.getCurrentKeyboardFocusManager().focusNextComponent();
                if (!ChartContext2.flowFlag) return;
            }

            comboUi.refresh();
        }
    }
    
    public void disposePopup()
    {
        if (ChartContext2.flowFlag || popup != null)
        {
            // The reference is dropped after closing, so the next showPopup(true) builds a new
            // popup.
            popup.closePopup();
            popup = null;
        }
    }
    
    public void rebuildUI()
    {
        if (!ChartContext2.flowFlag)
        {
            // The old button's handler is removed so the discarded button no longer triggers it.
            if (arrowButtonControl != null)
            {
                arrowButtonControl.removeActionListener(actionHandler);
            }
            arrowButtonControl = new JButton();
            arrowButtonControl.setUI( new ArrowButtonUI(this));
            arrowButtonControl.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            arrowButtonControl.setOpaque(true);
            // Reusing the shared model keeps the pressed state on the new button.
            arrowButtonControl.setModel( buttonModel);
            arrowButtonControl.setFocusable(false);
            
            arrowButtonControl.addActionListener( actionHandler);
            
            // Equal preferred, minimum and maximum widths fix the button at 14 pixels.
            SwingUiUtils.setPreferredWidth((Component) arrowButtonControl, 14);
            SwingUiUtils.setMinimumWidth(arrowButtonControl, 14);
            SwingUiUtils.setMaximumWidth((Component) arrowButtonControl, 14);
            
            SwingUiUtils.bindVisibility(textField, arrowButtonControl);
            
            // The old children, including the glue, are cleared; the new row is just the text
            // field and then the button.
            removeAll();
            add(textField);
            add(arrowButtonControl);
        }
        // comboUi is created only here, and initialized is set after it so the following syncText
        // can refresh it.
        comboUi = new PeriodComboUI(this, textField, arrowButtonControl);
        setUI(comboUi);
        
        initialized = true;
        syncText();
    }
    
    public void setUiEnabled(boolean enabled)
    {
        // Needs comboUi, so rebuildUI must have run first.
        comboUi.setEnabled(enabled);
    }
    
    public void hidePopup()
    {
        showPopup(false);
    }
    
    private void showPopup(boolean show)
    {
        // The popup is created lazily on the first show and reused while the reference exists.
        if (popup == null && show)
        {
            popup = new CustomizePopup(chartWindow, this, window);
            popup.setBackground(UIManager.getColor("ChartMenu.background"));
        }
        
        if (show)
        {
            // ShowPopupTask makes the popup visible after the current event has been handled, and
            // does nothing if the popup was cleared before then.
            SwingUtilities.invokeLater(new ShowPopupTask(this));
            if (!ChartContext2.flowFlag) return;
        }
        // Hiding also drops the reference, so the next show creates a fresh popup.
        if (ChartContext2.flowFlag || popup != null)
        {
            popup.setVisible(false);
            popup = null;
        }
    }
    
    private boolean isPopupVisible()
    {
        // With no popup, the result is false.
        if (!ChartContext2.flowFlag && popup == null) return false;
        return popup.isVisible();
    }

    private TimePeriodData currentData()
    {
        // Builds the same two forms that parseEntry produces, so commitEntry compares like with
        // like: an explicit period when the model has one available, otherwise the default for the
        // current kind.
        if (periodModel.isAvailable()) return new TimePeriodData(periodModel.getTimePeriod(),
                periodModel.getDefaultSettings().getKind(), false);
        else return TimePeriodData.ofDefault(
                periodModel.getDefaultSettings().getKind());
    }
    
    private void updateBounds()
    {
        bounds.setBounds(window.getX(), window.getY(), window.getWidth(), window.getHeight());
    }
    
    private boolean boundsChanged()
    {
        // True if the window moved or resized since the last updateBounds; for example, a move of
        // x from 100 to 120 alone makes it true.
        return
            window.getX() != bounds.x
                || window.getY() != bounds.y
                || window.getWidth() != bounds.width
                || window.getHeight() != bounds.height;
    }
    
    private void toggleFocus()
    {
        // Clicking toggles the popup: an open popup is closed and a closed one is opened, and the
        // panel requests focus first when it is opening without focus.
        boolean wasVisible = isPopupVisible();
        if (!wasVisible && !hasFocus())
        {
            requestFocusInWindow();
        }
        showPopup(!wasVisible);
    }

    /** The flag of the blade the panel sits in: the panel can be used while it is set. */
    @Override
    public void setFlag(boolean flag)
    {
        // Before rebuildUI there is no comboUi, so the flag is ignored.
        if (initialized)
        {
            setUiEnabled(flag);
        }
    }

    /** Whether the popup may act on the chart now. */
    public boolean isChartEnabled()
    {
        return isEnabled() && periodModel.isActive();
    }

    /** The preferences of the window the chart is shown in. */
    public cybezo.settings.ChartWindowConfig getChartConfig()
    {
        return periodModel.getWindowConfig();
    }

    /** The component that shows the period; a press on it does not close the popup. */
    public Component getTitleComponent()
    {
        return textField;
    }

    /** The popup was hidden: the arrow button no longer shows it open. */
    public void onPopupHidden()
    {
        if (arrowButtonControl != null)
        {
            arrowButtonControl.repaint();
        }
    }

    /**
     * Static accessors for the listener and task classes in this package, which cannot reach the
     * private members directly.
     */
    static boolean isPopupVisible(PeriodComboPanel panel)
    {
        return panel.isPopupVisible();
    }

    static void commitEntry(PeriodComboPanel panel)
    {
        panel.commitEntry();
    }

    static void showPopup(PeriodComboPanel panel, boolean show)
    {
        panel.showPopup(show);
    }

    static boolean boundsChanged(PeriodComboPanel panel)
    {
        return panel.boundsChanged();
    }

    static void updateBounds(PeriodComboPanel panel)
    {
        panel.updateBounds();
    }

    static void toggleFocus(PeriodComboPanel panel)
    {
        panel.toggleFocus();
    }

    static CustomizePopup getPopup(PeriodComboPanel panel)
    {
        return panel.popup;
    }

    static boolean isPopupOpen(PeriodComboPanel panel)
    {
        return panel.isPopupVisible();
    }

    static void setPopupVisible(PeriodComboPanel panel, boolean visible)
    {
        panel.showPopup(visible);
    }

    /** Focus left the text: the typed entry is applied and the popup closed. */
    static void hideOnFocusLost(PeriodComboPanel panel)
    {
        // If the entry does not parse, commitEntry schedules a show, but the showPopup(false) that
        // follows clears the popup first, so ShowPopupTask finds no popup and it stays closed.
        panel.commitEntry();
        panel.showPopup(false);
    }

    /** The panel is set up and placed in its window. */
    static boolean isReady(PeriodComboPanel panel)
    {
        return panel.initialized;
    }

    /** Takes the new bounds of the window. */
    static void relayout(PeriodComboPanel panel)
    {
        panel.updateBounds();
    }
}
