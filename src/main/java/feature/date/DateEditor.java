package feature.date;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;

import javax.swing.JPanel;
import javax.swing.JTextField;

import jutils.StringUtils;

/**
 * A date and time with its zone, typed in a field; a click on the field opens a picker for the
 * time. The value is held by the editor's {@link DateHolder}.
 */
public class DateEditor extends JPanel {
    private static final long serialVersionUID = 1L;

    /** The pattern a date editor's value is written in. */
    public static final String PATTERN = "yyyyMMdd HH:mm:ss zzzz";

    private final JTextField field = new JTextField(20);
    /**
     * Package visible so other classes in this package can reach the holder directly.
     */
    final DateHolder holder;

    public DateEditor() {
        this(PATTERN);
    }

    public DateEditor(String pattern) {
        super(new BorderLayout());
        // The holder shares this editor's field, and the one pattern is used both to show and to
        // read the value.
        holder = new DateHolder(field, new SimpleDateFormat(pattern));
        add(field, BorderLayout.CENTER);
        field.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Deferred with invokeLater so the click finishes processing before the picker
                // task runs.
                StringUtils.invokeLater(new MouseDispatchTask(DateEditor.this));
            }
        });
    }

    public DateHolder getHolder() {
        return holder;
    }

    public JTextField getTextField() {
        return field;
    }
}
