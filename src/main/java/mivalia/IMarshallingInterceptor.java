package mivalia;

/**
 * Marks a request object that is written to XML and sent to a server.
 */
public interface IMarshallingInterceptor {
}
