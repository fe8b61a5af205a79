package jconnection;

import jfix.FixField;
import jfix.FixFieldIterator;

/**
 * The header fields of a framed message (tag=value, SOH separated), read for its type.
 */
public class MessageHeader {
    private final String text;

    public MessageHeader(String text) {
        this.text = text;
    }

    /** The MsgType (35) of the header; "" when it has none. */
    public String getMsgType() {
        // The first tag 35 wins, so a repeated MsgType later in the text is ignored.
        for (FixFieldIterator fields = new FixFieldIterator(text); fields.hasNext(); ) {
            FixField field = fields.next();
            if (field.getTag() == 35) {
                return field.getValue();
            }
        }
        return "";
    }
}
