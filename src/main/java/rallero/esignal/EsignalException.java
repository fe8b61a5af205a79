package rallero.esignal;

/**
 * The eSignal feed could not be started or used; carries the error code and, where one applies,
 * the file, path or value it concerns.
 */
public class EsignalException extends Exception {
    private static final long serialVersionUID = 1L;

    private final EsignalErrorCode code;
    private final String parameter;

    public EsignalException(EsignalErrorCode code) {
        this(code, null);
    }

    public EsignalException(EsignalErrorCode code, String parameter) {
        // With no parameter the message is the code's text alone; with one it is the code, a
        // colon, then the parameter, as in "CODE: path".
        super(parameter == null ? String.valueOf(code) : code + ": " + parameter);
        this.code = code;
        this.parameter = parameter;
    }

    public EsignalErrorCode getCode() {
        return code;
    }

    public String getParameter() {
        return parameter;
    }
}
