package jtable.basic.ui3d;

import jtable.basic.TextRenderer;
import jtable.basic.TextRenderer3D;

/**
 * Table cell renderer drawn with the raised look of TextRenderer3D; a column tells it whether
 * its row is selected.
 */
public class Renderer3D extends TextRenderer {

    /**
     * Set by the column before painting, not read from the table's selection.
     */
    private boolean selected;

    @Override
    public void updateUI() {
        // Always installs LABEL_UI, so a look-and-feel change keeps the raised look.
        setUI(TextRenderer3D.LABEL_UI);
    }

    public void selected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return this.selected;
    }
}
