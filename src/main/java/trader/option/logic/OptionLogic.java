package trader.option.logic;

import jclient.AppContext;

import jfix.SecurityType;

import trader.common.factory.ResolvedValue;

/**
 * The option trading logic of the session, kept by the application factory.
 */
public class OptionLogic implements ResolvedValue {

    /**
     * The session is only kept here, for getContext.
     */
    private final AppContext context;

    public OptionLogic(AppContext context) {
        this.context = context;
    }

    public AppContext getContext() {
        return context;
    }

    /** The security type of the code, or null when the code is unknown. */
    public static SecurityType toSecurityType(String code) {
        // An unknown code gives null, so callers must check before using the type.
        return SecurityType.fromCode(code);
    }
}
