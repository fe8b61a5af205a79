package app.brabeto;

/**
 * The contract as the position and cost classes name it: the client's contract, of which it is
 * the same thing.
 */
public class Contract2 extends jclient.Contract2 {
}
