package pelbetec;

import java.awt.Component;

import javax.swing.JFrame;

import feature.configure.plugins.generic.ConfigurationNode;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.ConfigurationSupport;

import trader.common.action.HotkeyActionFactory;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

/**
 * Opens the configuration window at the order presets page (the order defaults), over the frame
 * of the window the action is invoked in.
 */
public class ConfigureOrderDefaultsAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final ActionTag TAG = ActionTags.ORDER_DEFAULTS;
    public static final HotkeyActionFactory FACTORY =
        new HotkeyActionFactory(ConfigureOrderDefaultsAction.class, TAG);

    public ConfigureOrderDefaultsAction() {
        super(TAG, ApplicationMode.TRADING);
    }

    @Override
    public String getLabel() {
        // The label comes from the tag's text rather than from a language key.
        return TAG.getText();
    }

    /** The frame of the source's hotkey handler, or the main frame when it has none. */
    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        HotkeyHandler handler = findHandler(source);
        // A missing handler and a handler without a frame both fall back to the main frame below.
        JFrame frame = handler != null ? handler.getFrame() : null;
        if (frame == null) {
            frame = AppContext.getMainFrame();
        }
        // The configuration window opens straight at the order presets node, over the chosen
        // frame.
        ConfigurationSupport support = getApp().getConfigurationSupport();
        support.openInFrame(support.pathFor(ConfigurationNode.orderPresets), frame);
    }
}
