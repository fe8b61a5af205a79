package jclient;

/**
 * Has no fields or methods; only its type tells it apart.
 */
public class UpdateEvent {
}
