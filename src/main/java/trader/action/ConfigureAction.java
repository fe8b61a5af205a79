package trader.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

import jtoolbar.ToolbarPanel2;

import trader.common.Icon2;

/**
 * Base of the actions shown as buttons and menu items in toolbars and panels. The button is made
 * once and kept, so callers that ask again get the same button.
 */
public class ConfigureAction extends AbstractAction {

    /** Shared action that does nothing; returned where no action applies. */
    public static final ConfigureAction NONE = new ConfigureAction();

    /**
     * Made on the first getButton call and kept. The createButton methods make a new button on
     * every call.
     */
    private JButton button;
    private int leadingGap;
    private int trailingGap;

    /**
     * An action with no name, as used by NONE.
     */
    public ConfigureAction() {
    }

    public ConfigureAction(String name) {
        super(name);
    }

    public ConfigureAction(String name, Icon icon) {
        super(name, icon);
    }

    /**
     * Does nothing here; subclasses override it to act.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
    }

    public void setText(String text) {
        // Buttons and menu items bound to this action show NAME, so they update when it changes.
        putValue(Action.NAME, text);
    }

    public String getText() {
        return (String) getValue(Action.NAME);
    }

    /** Same as setText. */
    public void setTitle(String title) {
        setText(title);
    }

    /** Same as setText. */
    public void setLabel(String label) {
        setText(label);
    }

    public String getTooltip() {
        return (String) getValue(Action.SHORT_DESCRIPTION);
    }

    public void setTooltip(String tooltip) {
        // Buttons bound to this action show this as their tooltip.
        putValue(Action.SHORT_DESCRIPTION, tooltip);
    }

    /** The description of the action, shown as its tooltip. */
    public void setDescription(String description) {
        setTooltip(description);
    }

    public void setIcon(Icon icon) {
        putValue(Action.SMALL_ICON, icon);
    }

    /** Sets the icon of the icon reference; null clears it. */
    public void setIcon(Icon2 icon) {
        setIcon(icon == null ? null : icon.getIcon());
    }

    public Icon getIcon() {
        return (Icon) getValue(Action.SMALL_ICON);
    }

    public JButton createButton() {
        return new JButton(this);
    }

    /** A button for the action showing the icon; an icon-only button keeps the text as its tooltip. */
    public JButton createButton(Icon2 icon, boolean iconOnly) {
        // A new button on every call, not the one kept by getButton.
        JButton button = new JButton(this);
        if (icon != null) {
            button.setIcon(icon.getIcon());
        }
        if (iconOnly) {
            // The tooltip is taken before the text is cleared; in the other order it would be
            // empty.
            button.setToolTipText(button.getText());
            button.setText(null);
        }
        return button;
    }

    public JButton getButton() {
        // Built through createButton, so a subclass override also shapes the kept button.
        if (button == null) {
            button = createButton();
        }
        return button;
    }

    /** The action as a toolbar button: its text and tooltip; pressing it runs the action. */
    public jtoolbar.ToolBarButtonPanel getToolBarButton() {
        // The panel gets only the text and tooltip. The listener added below is what makes a press
        // run the action.
        jtoolbar.ToolBarButtonPanel panel = new jtoolbar.ToolBarButtonPanel(null, null, null, getText(), getTooltip(), null);
        panel.getButton().addActionListener(this);
        // The icon is copied once, so a later setIcon does not reach this panel.
        if (getIcon() != null) {
            panel.getButton().setIcon(getIcon());
        }
        return panel;
    }

    public ToolbarPanel2 createToolbarPanel() {
        // Decorated by default.
        return createToolbarPanel(true);
    }

    /** The action as a toolbar component. */
    public java.awt.Component toComponent() {
        return createToolbarPanel();
    }

    /** The action as a toolbar component, with or without its decoration. */
    public java.awt.Component toComponent(boolean decorated) {
        return createToolbarPanel(decorated);
    }

    public ToolbarPanel2 createToolbarPanel(boolean decorated) {
        ToolbarPanel2 panel = new ToolbarPanel2(this, getIcon(), getTooltip());
        panel.setDecorated(decorated);
        return panel;
    }

    /**
     * Starts at 0 until set.
     */
    public int getLeadingGap() {
        return leadingGap;
    }

    public void setLeadingGap(int gap) {
        leadingGap = gap;
    }

    public int getTrailingGap() {
        return trailingGap;
    }

    public void setTrailingGap(int gap) {
        trailingGap = gap;
    }

    /** A menu item that runs this action, labelled with the tag's text. */
    public javax.swing.JMenuItem createMenuItem(trader.common.tag.ActionTag tag) {
        javax.swing.JMenuItem item = new javax.swing.JMenuItem(this);
        // With a null tag the item keeps the action's own name as its label.
        if (tag != null) {
            item.setText(tag.getText());
        }
        return item;
    }

    /** The action as a toolbar panel, shown or hidden. */
    public ToolbarPanel2 withVisible(boolean visible) {
        // A new panel on every call, shown or hidden as asked.
        ToolbarPanel2 panel = createToolbarPanel();
        panel.setVisible(visible);
        return panel;
    }
}
