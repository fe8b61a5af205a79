package veldaren;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.plaf.ButtonUI;

import veldaren.plaf.ToolBarButtonUI;

/**
 * Flat button of the toolbars, drawn by ToolBarButtonUI.
 */
public class ToolBarButton extends JtsButton {

    public ToolBarButton() {
        init();
    }

    public ToolBarButton(Action action) {
        super(action);
        init();
    }

    public ToolBarButton(Action action, String toolTip) {
        super(action);
        setToolTipText(toolTip);
        init();
    }

    public ToolBarButton(Icon icon) {
        super(icon);
        init();
    }

    public ToolBarButton(String text) {
        super(text);
        init();
    }

    /**
     * No focus painting; rollover is on so hovering can be drawn.
     */
    private void init() {
        setFocusPainted(false);
        setRolloverEnabled(true);
    }

    @Override
    public void updateUI() {
        // Always installs ToolBarButtonUI instead of the look and feel's button UI, so the flat
        // look survives a look and feel change.
        setUI((ButtonUI) ToolBarButtonUI.createUI(this));
    }
}
