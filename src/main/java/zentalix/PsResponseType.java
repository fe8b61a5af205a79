package zentalix;

/**
 * The kinds of commands in a pscan server response, by the name after "cmd=".
 */
public enum PsResponseType {
    PUBLISH,
    REJECT,
    CLVOL,
    END,
    /**
     * For a command name that matches none of the others.
     */
    UNKNOWN;
}
