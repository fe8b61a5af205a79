package veldaren.question;

/**
 * The questions the server asks the user, kept by the kind of client they are asked in.
 */
public final class QuestionQueue {

    /** The kind of client window a question is asked in. */
    public enum ClientType {
        BLOTTER
    }

    /**
     * Holds only the nested type; no instance is made.
     */
    private QuestionQueue() {
    }
}
