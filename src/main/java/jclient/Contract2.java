package jclient;

/**
 * The contract as the client code names it; all its state and behaviour live in
 * {@link elrelin.Contract2}.
 */
public class Contract2 extends elrelin.Contract2 {

    /** Placeholder for "no contract", compared by identity. */
    public static final Contract2 NONE = new Contract2();
    public static final Contract2 EMPTY = NONE;
    public static final Contract2 UNDEFINED = NONE;

    public Contract2() {
    }
}
