package veldaren.wintab;

/**
 * The view options of one tabable: whether its columns fit the width and whether it shows the
 * thumbmarket view.
 */
public class TabOptions {

    /**
     * Both flags start false: columns keep their widths, and the thumbmarket view is off.
     */
    private boolean fitToWidth;
    private boolean thumbmarket;

    public boolean isFitToWidth() {
        return fitToWidth;
    }

    public void setFitToWidth(boolean fitToWidth) {
        this.fitToWidth = fitToWidth;
    }

    public boolean isThumbmarket() {
        return thumbmarket;
    }

    public void setThumbmarket(boolean thumbmarket) {
        this.thumbmarket = thumbmarket;
    }
}
