package veldaren.plaf;

import java.awt.Rectangle;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * The popup list of a combo box; with the scrollbar turned off it is as tall as the whole list.
 */
class JtsComboPopup extends BasicComboPopup {
    final JtsComboBoxUI comboBoxUI;

    JtsComboPopup(JtsComboBoxUI ui, JComboBox cb) {
        super(cb);
        comboBoxUI = ui;
    }

    @Override
    protected Rectangle computePopupBounds(int x, int y, int w, int h) {
        if (!comboBoxUI.m_showPopupScrollbar) {
            // The requested height h is ignored, and the popup takes the list's full preferred
            // height.
            return new Rectangle(x, y, w, list.getPreferredSize().height);
        }
        return super.computePopupBounds(x, y, w, h);
    }
}
