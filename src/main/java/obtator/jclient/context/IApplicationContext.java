package obtator.jclient.context;

/**
 * The context the application runs in: the mode it was started in.
 */
public interface IApplicationContext {

    /** The modes the application can run in. */
    enum Mode {
        TWS
    }

    Mode getMode();

    /** Whose session this is: an ordinary user, or quality assurance, which uses test hosts. */
    enum UserScope {
        /**
         * The scope an ApplicationContext starts with until it is set otherwise.
         */
        USER,
        QA
    }

    UserScope getUserScope();
}
