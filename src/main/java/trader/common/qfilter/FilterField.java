package trader.common.qfilter;

import java.awt.event.ActionListener;

import javax.swing.JTextField;
import javax.swing.event.DocumentListener;

/**
 * A quick filter field whose text and enter key are watched directly.
 */
public class FilterField extends QuickFilterPanel {

    public FilterField(JTextField editor, String hint) {
        super(editor, hint);
    }

    /** Told of every edit of the text. */
    public void addTextListener(DocumentListener l) {
        // These listeners see every edit, including text set through setText with notify false.
        getEditor().getDocument().addDocumentListener(l);
    }

    /** Told when enter is pressed in the field. */
    public void addActionHandler(ActionListener l) {
        // Fires only when enter is pressed, not while typing.
        getEditor().addActionListener(l);
    }
}
