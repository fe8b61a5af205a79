package jcolumn;

import javax.swing.JComponent;

import jclient.AppContext;

import jfix.SecurityType;

/**
 * Ties an editor of an order field to the contract it edits: the security type, symbol and
 * exchange, which the editor's helpers read back.
 */
public final class EditorSupport {
    public static final String SECURITY_TYPE = "EditorSupport.secType";
    public static final String SYMBOL = "EditorSupport.symbol";
    public static final String EXCHANGE = "EditorSupport.exchange";
    public static final String SESSION = "EditorSupport.session";

    private EditorSupport() {
    }

    public static void install(JComponent editor, AppContext context, SecurityType type, String symbol,
            String exchange) {
        if (editor == null) {
            return;
        }
        // All four keys are written even when null. Swing removes a property set to null, so a
        // reinstall clears the values of an earlier contract.
        editor.putClientProperty(SESSION, context);
        editor.putClientProperty(SECURITY_TYPE, type);
        editor.putClientProperty(SYMBOL, symbol);
        editor.putClientProperty(EXCHANGE, exchange);
    }

    /** The security type the editor was installed for; null when none. */
    public static SecurityType getSecurityType(JComponent editor) {
        // Unlike install, this needs a non-null editor.
        Object type = editor.getClientProperty(SECURITY_TYPE);
        // Anything that is not a SecurityType, a missing property included, gives null.
        return type instanceof SecurityType ? (SecurityType) type : null;
    }
}
