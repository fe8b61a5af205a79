/*
 * Keeps one Swing HTML view for a caption and rebuilds it only when the text changes, so repeated
 * paints reuse the parsed view.
 */
package obtator.veldaren.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.text.View;

import obtator.jutils.Log;

class HtmlViewCache
{
    private String text;
    private View htmlView;

    public HtmlViewCache(String text)
    {
        this.text = text;
    }

    public View getView(String text, JComponent borderComponent)
    {
        if ((htmlView == null) || !Log.areEqual(this.text, text))
        {
            this.text = text;
            // The component passed when the view is built stays with the cached view; later calls
            // reuse the view as is.
            htmlView = BasicHTML.createHTMLView(borderComponent, text);
        }

        return htmlView;
    }

}
