package belvalio;

/**
 * Link from a configuration tree node to an order default.
 */
public class OrderDefaultLink {
}
