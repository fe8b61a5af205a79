package jclient;

/**
 * Has no members, so instances hold no state.
 */
public class IController {
}
