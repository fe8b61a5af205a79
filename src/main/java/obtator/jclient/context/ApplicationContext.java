package obtator.jclient.context;

/**
 * The context of this run: started as the trading workstation, by an ordinary user unless the
 * scope is set otherwise.
 */
public class ApplicationContext implements IApplicationContext {

    /**
     * Fixed at construction.
     */
    private final Mode mode;
    /**
     * Volatile so a scope set on one thread is seen by readers on other threads.
     */
    private volatile UserScope userScope = UserScope.USER;

    public ApplicationContext(Mode mode) {
        this.mode = mode;
    }

    @Override
    public Mode getMode() {
        return mode;
    }

    @Override
    public UserScope getUserScope() {
        return userScope;
    }

    public void setUserScope(UserScope userScope) {
        this.userScope = userScope;
    }
}
