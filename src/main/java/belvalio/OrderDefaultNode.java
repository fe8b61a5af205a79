package belvalio;

import java.util.ArrayList;
import java.util.List;

import mivalia.DontObfuscate;

/**
 * A node of the order defaults tree: its order default and its child nodes.
 */
public class OrderDefaultNode implements DontObfuscate {

    private String m_title;
    private OrderDefault m_orderDefault;
    private List m_children = new ArrayList();
    /**
     * This is not part of the saved state. Only the constructor with a parent sets it, so it is
     * null for nodes made any other way.
     */
    private transient OrderDefaultNode m_parent;

    public OrderDefaultNode() {
    }

    /** A new child node of parent. */
    public OrderDefaultNode(OrderDefaultNode parent) {
        // The node adds itself to the parent's children, so child order is construction order.
        m_parent = parent;
        if (parent != null) {
            parent.getChildren().add(this);
        }
    }

    public OrderDefaultNode getParent() {
        return m_parent;
    }

    public String getTitle() {
        return m_title;
    }

    public void setTitle(String title) {
        m_title = title;
    }

    public OrderDefault getOrderDefault() {
        return m_orderDefault;
    }

    public void setOrderDefault(OrderDefault orderDefault) {
        m_orderDefault = orderDefault;
    }

    public List getChildren() {
        // The list is recreated when null, so callers never get null even if loading left the
        // field unset.
        if (m_children == null) {
            m_children = new ArrayList();
        }
        return m_children;
    }

    public String toString() {
        return m_title;
    }
}
