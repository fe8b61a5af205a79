package trader.common;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JToggleButton;

/** The pin of a window's title bar: while pressed, the window stays on top of the others. */
public class WindowPushButton extends JToggleButton {
    public WindowPushButton(final Window window) {
        super(ImageCatalog.pinIcon.getIcon());
        setSelectedIcon(ImageCatalog.pinBlueIcon.getIcon());
        setFocusable(false);
        // Starts in the window's current on-top state, so the pin matches it from the start.
        setSelected(window != null && window.isAlwaysOnTop());
        addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (window != null) {
                    // Only a click changes on-top; changes made elsewhere do not update the pin.
                    window.setAlwaysOnTop(isSelected());
                }
            }
        });
    }
}
