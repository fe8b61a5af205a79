package jclient;

/** A piece of work to run later, such as on the event thread. */
public interface Command {

    /**
     * Takes no arguments and returns nothing, so whatever it needs is captured when it is made.
     */
    void execute();
}
