package jclient;

/** A {@link ComponentProcessor} under the name the request callbacks implement. */
public interface RequestCallback extends ComponentProcessor {
}
