package feature.customerpanel;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.UIManager;

import java.util.ArrayList;
import java.util.List;

import jclient.AppContext;
import jclient.Contract2;

import jcolumn.Layout;

import veldaren.HotkeyComponent;

/**
 * A customer panel component that shows one value in a label: it starts its updates when it is
 * activated in the panel and stops them when it leaves the panel.
 */
public abstract class BaseCustomerItem extends TradeWindow {
    private final FormattedValueColumn column;
    private final IdSet panel;
    private final JLabel label = new JLabel();
    private boolean started;
    private final List<Contract2> contracts = new ArrayList<>();
    private final RecordView recordView = new RecordView();
    private HotkeyComponent hotkeyComponent;

    protected BaseCustomerItem(FormattedValueColumn column, PanelItem item, IdSet panel) {
        super(item);
        this.column = column;
        this.panel = panel;
        setLayout(new BorderLayout());
        add(label, BorderLayout.CENTER);
        // Runs before a subclass constructor body, so fields set there are not yet assigned in
        // init.
        init();
    }

    /** Hook run once the label is in place. */
    protected void init() {
    }

    /** Starts the updates of the shown value. */
    public abstract void start();

    /** Stops the updates of the shown value. */
    public abstract void stop();

    /** The kind of the shown value; 0 for a plain value. */
    public int getColumnType() {
        return 0;
    }

    public AppContext getApp() {
        return getApplication();
    }

    public JLabel getLabel() {
        return label;
    }

    /** The contracts the item shows. */
    public List<Contract2> getContracts() {
        // The live list, not a copy.
        return contracts;
    }

    /** The view of the contract the item shows. */
    public RecordView getRecordView() {
        return recordView;
    }

    /** The hotkey side of the item, made when the item is activated; none unless the item has one. */
    protected HotkeyComponent createHotkeyComponent() {
        return null;
    }

    /** Whether the item's updates run: it was activated and has not left the panel since. */
    public boolean isStarted() {
        return started;
    }

    public HotkeyComponent getHotkeyComponent() {
        return hotkeyComponent;
    }

    public FormattedValueColumn getColumn() {
        return column;
    }

    public IdSet getPanel() {
        return panel;
    }

    /** Up colour for a gain, down colour for a loss, the label's plain colour for no change. */
    public Color getChangeColor(double change) {
        // A change of exactly 0, or NaN, gets the plain colour.
        if (change > 0) {
            return Layout.DEFAULT_UP_FOREGROUND;
        }
        if (change < 0) {
            return Layout.DEFAULT_DOWN_FOREGROUND;
        }
        Color plain = UIManager.getColor("Label.foreground");
        // Black when the look and feel gives no label colour.
        return plain != null ? plain : Color.BLACK;
    }

    @Override
    public void activate() {
        // A second activation while started does nothing, so start runs once per activation.
        if (!started) {
            started = true;
            // Made only on the first activation and kept across later stops and starts.
            if (hotkeyComponent == null) {
                hotkeyComponent = createHotkeyComponent();
            }
            start();
        }
    }

    @Override
    public void removeNotify() {
        // Super runs first; stop is called only if the item was started, so removal without
        // activation stops nothing.
        super.removeNotify();
        if (started) {
            started = false;
            stop();
        }
    }
}
