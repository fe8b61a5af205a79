package jclient;

public class ClientOrder {
    /**
     * False until set; this class itself submits nothing.
     */
    private boolean submitted;
    private jclient.Instrument2 type;
    /**
     * Holds the zero char until set.
     */
    private char code;

    public boolean isSubmitted() {
        return submitted;
    }

    public void setSubmitted(boolean submitted) {
        this.submitted = submitted;
    }

    public jclient.Instrument2 getType() {
        return type;
    }

    public void setType(jclient.Instrument2 type) {
        this.type = type;
    }

    public char getCode() {
        return code;
    }

    public void setCode(char code) {
        this.code = code;
    }

    private jalrotor.def.AccountSpec account;

    public jalrotor.def.AccountSpec getAccount() {
        return account;
    }

    public void setAccount(jalrotor.def.AccountSpec account) {
        this.account = account;
    }

    /**
     * Typed as Object, so any id is stored as given, null included; callers must know its type.
     */
    private Object orderId;

    public Object getOrderId() {
        return orderId;
    }

    public void setOrderId(Object orderId) {
        this.orderId = orderId;
    }
}
