package jtoolbar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JPanel;

import trader.common.Icon2;

import veldaren.ToolBarButton;
import veldaren.plaf.DefaultColorsFactory;
import veldaren.plaf.ToolBarButtonUI;

/**
 * A single toolbar button in its own panel: the button runs the action and shows its icon and
 * tooltip. Gaps set on the panel become filler components a toolbar places before and after it.
 */
public class ToolbarPanel2 extends JPanel {

    private final ToolBarButton button;
    private int leadingGap;
    private int trailingGap;
    /**
     * Records only the last setDecorated value; true until the first call.
     */
    private boolean decorated = true;

    public ToolbarPanel2(Action action, Icon icon, String toolTip) {
        super(new BorderLayout());
        setOpaque(false);
        this.button = new ToolBarButton(action);
        // With an icon the action's name is hidden, so the button shows the icon alone; without
        // one it shows the action's text.
        this.button.setHideActionText(icon != null);
        if (icon != null) {
            this.button.setIcon(icon);
        }
        this.button.setToolTipText(toolTip);
        add(this.button, BorderLayout.CENTER);
    }

    public ToolbarPanel2(Action action, Icon2 icon, String toolTip) {
        // A null Icon2 gives a button that shows the action's text instead of an icon.
        this(action, icon == null ? null : icon.getIcon(), toolTip);
    }

    public ToolBarButton getButton() {
        return this.button;
    }

    /**
     * Returns the same button as getButton.
     */
    public ToolBarButton getToolBarButton() {
        return this.button;
    }

    public void setIcon(Icon icon) {
        this.button.setIcon(icon);
    }

    public void setIcon(Icon2 icon) {
        setIcon(icon == null ? null : icon.getIcon());
    }

    @Override
    public void setToolTipText(String text) {
        super.setToolTipText(text);
        // The button is null only if this runs before the constructor has assigned it.
        if (this.button != null) {
            this.button.setToolTipText(text);
        }
    }

    /** Whether the button draws its border and background. */
    public void setDecorated(boolean decorated) {
        this.decorated = decorated;
        this.button.setBorderPainted(decorated);
        this.button.setContentAreaFilled(decorated);
        repaint();
    }

    /** A flat button is an undecorated one. */
    public void setFlat(boolean flat) {
        setDecorated(!flat);
    }

    public boolean isDecorated() {
        return this.decorated;
    }

    /** Marks the button with the highlight colour, or takes the mark off. */
    public void setHighlighted(boolean highlighted) {
        // Passing null removes the client property, which takes the highlight off.
        this.button.putClientProperty(ToolBarButtonUI.BACKGROUND_KEY,
            highlighted ? DefaultColorsFactory.getInstance().getHighlightColor() : null);
        this.button.repaint();
    }

    public void setLeadingGap(int gap) {
        // Takes effect only when a toolbar next asks for the fillers.
        this.leadingGap = gap;
    }

    public void setTrailingGap(int gap) {
        this.trailingGap = gap;
    }

    /** Space to put before the panel, or null when it has no leading gap. */
    public Component getLeadingFiller() {
        return filler(this.leadingGap);
    }

    /** Space to put after the panel, or null when it has no trailing gap. */
    public Component getTrailingFiller() {
        return filler(this.trailingGap);
    }

    private static Component filler(int gap) {
        // A gap of zero or less gives no filler. A gap of 6 gives a 6 by 0 rigid area, which is
        // horizontal space only.
        return gap > 0 ? Box.createRigidArea(new Dimension(gap, 0)) : null;
    }
}
