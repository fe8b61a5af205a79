package jconnection.service;

/**
 * The table of the services the user may reach, as the server last sent it.
 */
public class ServiceAccess {
}
