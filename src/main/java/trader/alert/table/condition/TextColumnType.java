/*
 * Edits a TextCondition's text through a JTextField. The condition is turned into editor text, and
 * typed text is written back and committed to the ResolveTarget.
 */
package trader.alert.table.condition;

import javax.swing.JTextField;

import jutils.StringUtils;

import trader.alert.data.AlertCondition;
import trader.alert.data.TextCondition;
import trader.common.TraderException;

/**
 * Cell editor for conditions with a single,
 * user-editable text string value.
 */
class TextColumnType extends ComponentCellEditor {
    public static final TextColumnType instance = new TextColumnType();

    public TextColumnType() {
        super(new JTextField());
    }

    @Override
    public Object toEditorValue(AlertCondition c) {
        TextCondition l = (TextCondition) c;
        // With flag 0, unset text gives null, which TextFieldCellEditor.setValue turns into an
        // empty field.
        if (flag == 0) {
            if (!l.isSet()) return null;
            l = (TextCondition) c;
        }
        return l.getText();
    }

    @Override
    protected final boolean canEdit(ResolveTarget o, AlertCondition c) {
        // With flag 0, only a TextCondition whose target's canChange allows it can be edited; with
        // flag nonzero, any TextCondition can.
        boolean is = c instanceof TextCondition;
        if (flag == 0) {
            if (!is) return false;
            is = o.canChange();
        }
        if (flag != 0) {
            return is;
        }
        if (is) return true;
        return false;
    }

    @Override
    protected final boolean isEditable(ResolveTarget o) {
        return false;
    }

    @Override
    public void setValue(Object v, ResolveTarget o, AlertCondition c) {
        check:
        {
            // A value that is not a String skips to the warning. If setText or commit throws
            // TraderException, the error is shown on the target's component; a throw from setText
            // means no commit. With flag 0, no warning follows an error.
            if (flag == 0 && !(v instanceof String)) break check;
            String s = (String) v;
            try {
                TextCondition l = (TextCondition) c;
                l.setText(s);
                o.commit(l);
            } catch (TraderException e) {
                e.showError(o.getComponent());
            }
            if (flag == 0) return;
        }
        StringUtils.warn("unexpected value [" + v + "]");
    }
}
