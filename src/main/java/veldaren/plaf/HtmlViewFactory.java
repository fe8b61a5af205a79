package veldaren.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.text.View;

/**
 * Keeps the HTML view of a border title; the view is rebuilt only when the text changes. (Same
 * behaviour as obtator.veldaren.plaf.HtmlViewCache, which is not visible from this package.)
 */
class HtmlViewFactory {
    private String text;
    private View htmlView;

    HtmlViewFactory(String text) {
        this.text = text;
    }

    View getView(String text, JComponent borderComponent) {
        // Compares text in a null-safe way. The first call always builds the view, because
        // htmlView starts out null.
        if (htmlView == null || !(this.text == null ? text == null : this.text.equals(text))) {
            this.text = text;
            // Null text is rendered as an empty HTML view.
            htmlView = BasicHTML.createHTMLView(borderComponent, text == null ? "" : text);
        }
        return htmlView;
    }
}
