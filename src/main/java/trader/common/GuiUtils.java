package trader.common;

import java.awt.Component;

import javax.swing.border.Border;

/** The layout helpers of SwingUiUtils under their older names. */
public final class GuiUtils {
    /**
     * Only holds static forwarders, so it is never instantiated.
     */
    private GuiUtils() {
    }

    /**
     * Each method forwards unchanged to the SwingUiUtils method of the same name, so behaviour is
     * changed there.
     */
    public static Component createFiller() {
        return SwingUiUtils.createFiller();
    }

    public static Component createGap() {
        return SwingUiUtils.createGap();
    }

    public static Component createSpacer() {
        return SwingUiUtils.createSpacer();
    }

    public static Border createTitledBorder(String key) {
        return SwingUiUtils.createTitledBorder(key);
    }

    public static void lockToMinimumSize(Component[] items) {
        SwingUiUtils.lockToMinimumSize(items);
    }
}
