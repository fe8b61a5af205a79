/*
 * Holds a single static switch that the crypt classes test to choose their code paths.
 */
package jutils.crypt;

public class CryptFlags {
    public static boolean flag = false;
}
