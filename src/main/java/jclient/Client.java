package jclient;

/**
 * The session as some client code names it: the same object as {@link AppContext}.
 */
public class Client extends AppContext {

    public static Client getInstance() {
        return (Client) AppContext.getInstance();
    }

    private jclient.page.ActionProcessor actionProcessor;

    public jclient.page.ActionProcessor getActionProcessor() {
        return actionProcessor;
    }

    public void setActionProcessor(jclient.page.ActionProcessor actionProcessor) {
        this.actionProcessor = actionProcessor;
    }
}
