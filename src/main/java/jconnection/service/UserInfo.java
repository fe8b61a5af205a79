package jconnection.service;

/**
 * The user details a routed query answer carries on to its recipient.
 */
public class UserInfo {
}
