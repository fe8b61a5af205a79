package jfix;

/**
 * The security details the registry keeps for one contract id.
 */
public class SecurityInfo {
}
