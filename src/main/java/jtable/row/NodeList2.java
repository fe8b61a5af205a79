package jtable.row;

import java.util.ArrayList;

/**
 * Tree nodes in order: the children of a node, or the path from the root down to a node.
 */
public class NodeList2 extends ArrayList<TreeNode2> {
}
