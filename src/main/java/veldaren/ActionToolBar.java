package veldaren;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;

/**
 * A row of small buttons, one for each action added, as a tab strip shows beside its tabs. It
 * takes the place of the strip's spacer and is as wide as its buttons.
 */
public class ActionToolBar extends Spacer {
    private final List<JButton> buttons = new ArrayList<JButton>();
    private String themeKey;

    public ActionToolBar() {
        // Zero size for the spacer; the width comes from the buttons through the size overrides
        // below.
        super(0);
        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
        setOpaque(false);
    }

    /** Adds a button for the action; the button follows the action's state. */
    public JButton add(Action action) {
        JButton button = new JButton(action);
        // Not focusable, so a click doesn't take the keyboard focus from the strip's content.
        button.setFocusable(false);
        button.setMargin(new java.awt.Insets(0, 2, 0, 2));
        buttons.add(button);
        add(button);
        return button;
    }

    /** Ends the adding of buttons: buttons with an icon show only the icon, and the row is laid out. */
    public void finishSetup() {
        for (JButton button : buttons) {
            if (button.getIcon() != null) {
                button.setHideActionText(true);
            }
            // Set again here so buttons added after setThemeKey also get the key.
            button.putClientProperty("themeKey", themeKey);
        }
        revalidate();
    }

    public void setThemeKey(String themeKey) {
        this.themeKey = themeKey;
        for (JButton button : buttons) {
            button.putClientProperty("themeKey", themeKey);
        }
    }

    public String getThemeKey() {
        return themeKey;
    }

    @Override
    public Dimension getPreferredSize() {
        // Ignores the spacer's own size; minimum, maximum and preferred all equal the buttons'
        // laid-out size, so the bar neither stretches nor shrinks.
        return getLayout().preferredLayoutSize(this);
    }

    @Override
    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    @Override
    public Dimension getMaximumSize() {
        return getPreferredSize();
    }
}
