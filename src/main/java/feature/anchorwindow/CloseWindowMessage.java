package feature.anchorwindow;

import java.util.ArrayList;
import java.util.List;

import feature.messages.Message;

import jclient.ApplicationMode;

import trader.common.tag.ActionTag;

/**
 * Asks before a window closes: the text, the option offered beside it and the title each come
 * from their own tag.
 */
public class CloseWindowMessage extends Message {
    private final ActionTag optionTag;

    public CloseWindowMessage(int id, ActionTag text, ActionTag option, ActionTag title) {
        // The mode is always financial data, whatever window the message is for.
        super(id, 3, text, title, ApplicationMode.FINANCIAL_DATA);
        this.optionTag = option;
        // Only one option is offered, the option tag's text; the tag itself is kept for
        // getOptionTag.
        List options = new ArrayList();
        options.add(option.getText());
        setOptions(options);
    }

    public ActionTag getOptionTag() {
        return optionTag;
    }
}
