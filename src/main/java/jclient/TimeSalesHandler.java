package jclient;

/**
 * Declares no members of its own.
 */
public class TimeSalesHandler {
}
