package trader.order.preview;

import java.awt.BorderLayout;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import feature.details.order.ui.Config;

import jclient.Order;
import jclient.order.PreviewMode;

import trader.common.SwingUiUtils;

/**
 * A one-line preview of an order, kept up to date while the order changes. In ATTACHED mode it
 * previews the parent of the order it is applied to (the order an attached hedge hedges).
 */
public class OrderPreviewPanel extends JPanel {
    private final Config config;
    private final JLabel text = new JLabel();
    private final Observer observer = new Observer() {
        public void update(Observable source, Object arg) {
            // The order may notify from any thread, so the label is only changed on the event
            // thread.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    refresh();
                }
            });
        }
    };
    private PreviewMode mode;
    private Order shown;

    public OrderPreviewPanel(String name, Config config) {
        super(new BorderLayout());
        this.config = config;
        setName(name);
    }

    public void setMode(PreviewMode mode) {
        this.mode = mode;
    }

    /** Lays the panel out; a compact config (flag 8192) shows the text in a smaller font. */
    public void init() {
        setOpaque(false);
        // Each call shrinks the font once more, so init runs once per panel.
        if (config != null && config.hasFlag(8192)) {
            text.setFont(SwingUiUtils.smallerFont(text.getFont()));
        }
        add(text, BorderLayout.CENTER);
    }

    /** Previews the order: in ATTACHED mode its hedge parent. */
    public void applyTo(Order order) {
        // In ATTACHED mode, an order without a hedge parent previews nothing.
        Order previewed = order == null ? null : mode == PreviewMode.ATTACHED ? order.getHedgeParent() : order;
        // The observer moves only when the previewed order changes, so applying the same order
        // twice does not register it twice.
        if (previewed != shown) {
            if (shown != null) {
                shown.deleteObserver(observer);
            }
            shown = previewed;
            if (shown != null) {
                shown.addObserver(observer);
            }
        }
        // Refreshes even for the same order, picking up changes made since the last notice.
        refresh();
    }

    private void refresh() {
        text.setText(shown == null ? "" : shown.getDescription());
    }

    /** Stops following the previewed order. */
    public void dispose() {
        // After this the label is empty and no order notifies the panel.
        if (shown != null) {
            shown.deleteObserver(observer);
            shown = null;
        }
        refresh();
    }
}
