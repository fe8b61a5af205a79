package trader.common;

import java.awt.Image;

/**
 * An icon of the newswire that draws the image of another icon, its source.
 */
public class BaseNewswireTable extends Icon2 {
    private final Icon2 source;

    public BaseNewswireTable(Icon2 source) {
        this.source = source;
    }

    public Icon2 getSource() {
        return source;
    }

    protected Image createImage() {
        // The source must not be null; this icon adds no image of its own.
        return source.getImage();
    }
}
