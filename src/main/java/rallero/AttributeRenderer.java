package rallero;

/**
 * Receives the routing of a historical-data query; a query carries one as its recipient.
 */
public interface AttributeRenderer extends RoutingListener {
}
