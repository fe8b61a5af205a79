package jclient;

import ji18n.Language;

import jutils.StringUtils;

/**
 * Returned by {@link AppContext#getMessageBox()}: shows the session's messages over its main window.
 */
public class SessionMessageBox {

    /** Shows the text of the message key. */
    public void show(String key) {
        // The key is translated on every call, so the text follows the current language.
        StringUtils.showMessage(AppContext.getMainFrame(), Language.translate(key));
    }
}
