package feature.configure.data_holders;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JColorChooser;

import jutils.StringUtils;

class ColorChooserAction extends AbstractAction {
    final ColorTarget target;

    ColorChooserAction (ColorTarget t, Color currectColor) {
        this.target = t;
        defaultColor = currectColor;
    }

    final Color defaultColor;

    public void actionPerformed(ActionEvent e) {
        Color c = JColorChooser.showDialog(StringUtils.getWindowFor(this.target),
                "Select color",
                this.target.getBackground());
        // A cancelled dialog returns null, so the field keeps the colour shown when the
        // dialog opened.
        if (c != null) {
            this.target.setBackground(c);
        }
    }
}
