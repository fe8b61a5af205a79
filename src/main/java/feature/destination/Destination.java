/*
 * Models an order destination as a node in a menu tree, whose type decides which of its name, algo
 * route, away location or route descriptor give it its identity and text. Nodes are linked through
 * addChild or appendChild, which also set the child's parent, and copy makes a detached duplicate
 * flagged as cloned. equals, getLabel and getKey each switch on the type to compare or render a
 * node, and equals also requires both nodes to agree on the cloned flag. Shared static instances
 * stand for invalid, expander, away and empty entries.
 */
package feature.destination;

import feature.selector.FeatureKey;
import feature.xmlalgo.AlgoRoute;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jclient.AppContext;

import jfix.CostUtil;
import jfix.VolatilityKind;

import belvalio.AwayLocation;

import veldaren.table.MenuNode;

import jutils.StringUtils;

import trader.common.tag.ActionTags;

public class Destination implements MenuNode, Cloneable {
    /**
     * Returned by getChildren while a node has never had a child, so callers can iterate without a
     * null check; being unmodifiable, no children can be added through it.
     */
    private static final List EMPTY_CHILDREN = Collections.unmodifiableList(new ArrayList(0));
    public static final Destination INVALID = new InvalidDestination(DestinationType.INVALID, "INVALID");
    /**
     * EXPANDER is the entry that setIncludeCommonRoot adds to or removes from a root's children;
     * unlike INVALID and EXPANDER, the three fields below are not final.
     */
    public static final Destination EXPANDER = new ExpanderDestination(DestinationType.EXPANDER);
    public static Destination AWAY = new AwayDestination(DestinationType.AWAY);
    public static Destination NONE = new NoneDestination(DestinationType.NONE);
    public static Destination NONE_FALLBACK = new NoneFallbackDestination(DestinationType.NONE);
    /**
     * Selects which of the following fields equals, getLabel and getKey read.
     */
    private DestinationType type;
    private String name;
    private AlgoRoute algo;
    private AwayLocation awayLocation;
    /**
     * Supplies the desk, workgroup and user ids and the names used by the DESK, WORKGROUP and USER
     * types.
     */
    private DestinationDescriptor route;
    private boolean locked;
    private FeatureKey selector;
    /**
     * Set by insertChild and cleared by copy; removeChild leaves it as it was.
     */
    private Destination parent;
    /**
     * Stays null until the first insert; getChildCount, getChildren, sortChildren and
     * clearChildren treat null as empty.
     */
    private List children;
    private boolean visible;
    private boolean quiet;
    private boolean hidden;
    private boolean collapsed;
    /**
     * Set only by copy, and compared in equals so a copy never matches a node that is not a copy.
     */
    private boolean cloned;
    private boolean includeCommon;

    /**
     * Whether an order for the instrument can be sent here: a node orders go to (not a structural,
     * empty or invalid one), for a known instrument.
     */
    public boolean supports(jclient.Instrument2 instrument) {
        if (instrument == null) {
            return false;
        }
        // For example, a DIRECTED or ALGO node with a non-null instrument gives true, while a ROOT
        // node gives false whatever the instrument.
        switch (type) {
            case NONE:
            case INVALID:
            case ROOT:
            case EXPANDER:
                return false;
            default:
                return true;
        }
    }

    public DestinationType getType() {
        return this.type;
    }

    public String getName() {
        return this.name;
    }

    public AlgoRoute getAlgo() {
        return this.algo;
    }

    public AwayLocation getAwayLocation() {
        return this.awayLocation;
    }

    public DestinationDescriptor getRoute() {
        return this.route;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public FeatureKey getSelector() {
        return this.selector;
    }

    public Object getSelf() {
        return this;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public boolean isQuiet() {
        return this.quiet;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public boolean isCollapsed() {
        return this.collapsed;
    }

    public boolean isCloned() {
        return this.cloned;
    }

    public boolean isIncludeCommon() {
        return this.includeCommon;
    }

    public int getChildCount() {
        return this.children == null ? 0 : this.children.size();
    }

    public boolean hasChildren() {
        return this.getChildCount() > 0;
    }

    public Destination getParent() {
        return this.parent;
    }

    public void setSelector(FeatureKey selector) {
        this.selector = selector;
    }

    public void setQuiet(boolean quiet) {
        this.quiet = quiet;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    public void setIncludeCommon(boolean includeCommon) {
        this.includeCommon = includeCommon;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Destination(DestinationType type) {
        // Every constructor starts with visible and includeCommon true; the other flags start
        // false.
        this.visible = true;
        this.includeCommon = true;
        this.type = type;
    }

    public Destination(DestinationType type, boolean visible) {
        this.visible = true;
        this.includeCommon = true;
        this.type = type;
        // Overrides the default set two lines above.
        this.visible = visible;
    }

    public Destination(DestinationType type, String name) {
        this.visible = true;
        this.includeCommon = true;
        this.type = type;
        this.name = name;
    }

    public Destination(DestinationDescriptor route) {
        this.visible = true;
        this.includeCommon = true;
        // The type comes from the descriptor, so route must be non-null here.
        this.type = route.getType();
        this.route = route;
    }

    public Destination(AlgoRoute algo) {
        this.visible = true;
        this.includeCommon = true;
        this.type = DestinationType.ALGO;
        this.algo = algo;
        // algo must be non-null, as its name is read at once.
        this.name = this.algo.getName();
    }

    public Destination(AwayLocation awayLocation) {
        this.visible = true;
        this.includeCommon = true;
        this.type = DestinationType.AWAY;
        this.name = awayLocation.getName();
        this.awayLocation = awayLocation;
    }

    public Destination(DestinationFilter filter) {
        this.visible = true;
        this.includeCommon = true;
        this.type = DestinationType.DESK_ROUTE;
        // Stores both parts as one name, e.g. name "A" and category "B" give "A/B", which getKey
        // splits back apart; no filter reference is kept.
        this.name = filter.getName() + "/" + filter.getCategory();
    }

    // Builds a destination from its textual form; an empty text means no destination.
    public static Destination of(String text) {
        // The NONE node keeps the given text as its name.
        if (StringUtils.isEmpty(text)) {
            return new Destination(DestinationType.NONE, text);
        }
        // The smart check runs before the invalid check, so text that passes both becomes SMART.
        if (CostUtil.isSmart(text)) {
            return new Destination(DestinationType.SMART, text);
        }
        if (CostUtil.isInvalid(text)) {
            // Returns the shared instance rather than a new node.
            return INVALID;
        }
        if ("FXCONV".equals(text)) {
            // The name is "IDEALPRO", yet getLabel and getKey still print "FXCONV".
            return new Destination(DestinationType.FXCONV, "IDEALPRO");
        }
        // Any other text, e.g. "ABC", becomes a DIRECTED node named "ABC".
        return new Destination(DestinationType.DIRECTED, text);
    }

    public Destination getChild(int index) {
        // With no children the list is null and this throws NullPointerException, so callers check
        // getChildCount first.
        return (Destination) this.children.get(index);
    }

    public Iterable getChildren() {
        return this.children != null ? this.children : EMPTY_CHILDREN;
    }

    public void addChild(Destination child) {
        // Inserts at the front, whereas appendChild adds at the end.
        this.insertChild(0, child);
    }

    public void appendChild(Destination child) {
        this.insertChild(-1, child);
    }

    // A negative index appends the child at the end.
    private void insertChild(int index, Destination child) {
        if (child == this) {
            StringUtils.logError("Adding self as child");
            return;
        }

        if (this.children == null) {
            this.children = new ArrayList();
        }

        // contains uses equals, so a second SMART node, or any child equal by type and identity,
        // is dropped without its parent being set.
        if (this.children.contains(child)) {
            return;
        }

        if (index >= 0) {
            this.children.add(index, child);
        } else {
            this.children.add(child);
        }

        // Set only after a successful add, so only children actually in the list point back here.
        child.parent = this;
    }

    public void removeChild(Destination child) {
        if (this.children == null) {
            return;
        }
        // Matches by equals and removes only the first match.
        for (int index = 0; index < this.children.size(); ++index) {
            Destination current = (Destination) this.children.get(index);
            if (current.equals(child)) {
                this.children.remove(index);
                return;
            }
        }
    }

    public void sortChildren(Comparator comparator) {
        if (this.children == null) {
            return;
        }

        // Sorts in place, so getChild indices change afterwards.
        Collections.sort(this.children, comparator);
    }

    public void clearChildren() {
        if (this.children == null) {
            return;
        }

        this.children.clear();
    }

    // Only a root shows or hides the expander entry.
    public void setIncludeCommonRoot(boolean show) {
        if (this.type != DestinationType.ROOT) {
            return;
        }

        if (show) {
            // A root with no children yet gets its list created by appendChild.
            if (this.children == null || !this.children.contains(EXPANDER)) {
                this.appendChild(EXPANDER);
            }
        } else {
            // removeChild locates the expander by equals.
            this.removeChild(EXPANDER);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Destination)) {
            return false;
        }

        Destination other = (Destination) o;
        boolean result = false;
        // SMART and FXCONV nodes of the same type all match; DIRECTED, BROKER and DESK_ROUTE
        // compare names; AWAY compares location ids, ALGO display names, and DESK, WORKGROUP and
        // USER the matching id in their routes. Types not listed, such as NONE, match only the
        // same object, so two NONE nodes from of("") are unequal.
        if (this.type == other.getType()) {
            if (this.type == DestinationType.SMART || this.type == DestinationType.FXCONV) {
                result = true;
            } else if (this.type == DestinationType.DIRECTED
                    || this.type == DestinationType.BROKER
                    || this.type == DestinationType.DESK_ROUTE) {
                result = StringUtils.areEqual(this.name, other.name);
            } else if (this.type == DestinationType.AWAY) {
                if (this.awayLocation != null && other.awayLocation != null) {
                    result = StringUtils.areEqual(this.awayLocation.getId(), other.awayLocation.getId());
                } else {
                    // When either side lacks a location, the two match only if both lack one.
                    result = this.awayLocation == other.awayLocation;
                }
            } else if (this.type == DestinationType.ALGO) {
                if (this.algo != null && other.algo != null) {
                    result = StringUtils.areEqual(this.algo.getDisplayName(), other.algo.getDisplayName());
                } else {
                    result = this.algo == other.algo;
                }
            } else if (this.type == DestinationType.DESK) {
                // A DESK with a null route on either side never matches another node.
                if (this.route != null && other.route != null) {
                    result = StringUtils.areEqual(this.route.getDeskId(), other.route.getDeskId());
                }
            } else if (this.type == DestinationType.WORKGROUP) {
                if (this.route != null && other.route != null) {
                    result = StringUtils.areEqual(this.route.getWorkgroupId(), other.route.getWorkgroupId());
                }
            } else if (this.type == DestinationType.USER) {
                if (this.route != null && other.route != null) {
                    result = StringUtils.areEqual(this.route.getUserId(), other.route.getUserId());
                }
            }
        }

        // A copy is only equal to another copy.
        if (result) {
            // For example, a node and its copy() share type and name but are unequal.
            result = this.cloned == other.isCloned();
        }
        return result;
    }

    public Destination copy() {
        Destination copy = null;

        try {
            // Object.clone is shallow, so the copy shares algo, route, awayLocation and selector
            // with the original; it gets no tree links and starts collapsed. If cloning throws,
            // null is returned.
            copy = (Destination) this.clone();
            copy.children = null;
            copy.parent = null;
            copy.cloned = true;
            copy.collapsed = true;
        } catch (CloneNotSupportedException e) {
        }

        return copy;
    }

    public void setAllQuiet(boolean quiet) {
        this.setQuiet(quiet);

        // Applies the flag to this node first, then depth-first to every descendant.
        for (int index = 0; index < this.getChildCount(); ++index) {
            this.getChild(index).setAllQuiet(quiet);
        }
    }

    public String getLabel() {
        StringBuilder builder = new StringBuilder();
        switch (this.type) {
            case SMART:
                builder.append(CostUtil.SMART_NAME);
                break;
            case DIRECTED:
            case BROKER:
            case NONE:
            case DESK_ROUTE:
                builder.append(this.name);
                break;
            case FXCONV:
                builder.append("FXCONV");
                break;
            case ALGO:
                if (this.algo == null) {
                    builder.append(ActionTags.ALGO_MISSING.getText());
                    break;
                }

                builder.append(this.algo.getDisplayName());
                break;
            case DESK:
            case WORKGROUP:
            case USER:
                if (this.getRoute() == null) {
                    builder.append(ActionTags.ROUTE_MISSING.getText());
                    break;
                }

                // Parts are joined with "/": USER shows user id plus suffix, then firm, then short
                // name; WORKGROUP shows firm then short name; DESK shows only the short name. For
                // example, user "u1", suffix "x", firm "F" and short name "S" give "u1x/F/S". The
                // builder is empty before the first part, so no leading slash appears.
                if (StringUtils.isNotEmpty(this.route.getUserId()) && this.type == DestinationType.USER) {
                    if (builder.length() > 0) {
                        builder.append("/");
                    }

                    builder.append(this.route.getUserId());
                    builder.append(this.route.getUserSuffix());
                }

                if (StringUtils.isNotEmpty(this.route.getFirmName()) && this.type != DestinationType.DESK) {
                    if (builder.length() > 0) {
                        builder.append("/");
                    }

                    builder.append(this.route.getFirmName());
                }

                if (StringUtils.isNotEmpty(this.route.getShortName())) {
                    if (builder.length() > 0) {
                        builder.append("/");
                    }

                    builder.append(this.route.getShortName());
                }
                break;
            case AWAY:
                // An AWAY node without a location gives an empty label.
                if (this.awayLocation != null) {
                    builder.append(ActionTags.AWAY_LOCATION.getText());
                    builder.append(":");
                    builder.append(this.awayLocation.getId());
                }
                break;
            // INVALID, ROOT, EXPANDER and any other type give an empty string.
            default:
                break;
        }

        return builder.toString();
    }

    /**
     * Differs from getLabel by using fallback tags for an empty BROKER or NONE name, looked-up
     * labels for DESK_ROUTE, a group tag for an AWAY node with children, and a single route field
     * per DESK, WORKGROUP or USER node.
     */
    public String getKey() {
        StringBuilder builder = new StringBuilder();
        switch (this.type) {
            case SMART:
                builder.append(CostUtil.SMART_NAME);
                break;
            case DIRECTED:
                builder.append(this.name);
                break;
            case BROKER:
                if (StringUtils.isEmpty(this.name)) {
                    builder.append(ActionTags.BROKER_NAME.getText());
                    break;
                }

                builder.append(this.name);
                break;
            case NONE:
                if (StringUtils.isEmpty(this.name)) {
                    builder.append(ActionTags.NONE_NAME.getText());
                    break;
                }

                builder.append(this.name);
                break;
            case DESK_ROUTE:
                // The name holds both parts separated by a slash.
                if (!StringUtils.isEmpty(this.name)) {
                    // The limit -1 keeps empty parts, so "A/" gives ["A", ""]; a name without a
                    // slash leaves no second part and parts[1] throws. Each part is turned into
                    // display text by the application's VolatilityKind.
                    String[] parts = this.name.split("/", -1);
                    VolatilityKind labels = AppContext.getInstance().getVolatilityKind();
                    builder.append(labels.getNameLabel(parts[0]));
                    builder.append("/");
                    builder.append(labels.getCategoryLabel(parts[1]));
                }
                break;
            case FXCONV:
                builder.append("FXCONV");
                break;
            case ALGO:
                if (this.algo == null) {
                    builder.append(ActionTags.ALGO_MISSING.getText());
                    break;
                }

                builder.append(this.algo.getDisplayName());
                break;
            case DESK:
                if (this.getRoute() == null) {
                    builder.append(ActionTags.ROUTE_MISSING.getText());
                    break;
                }

                builder.append(this.route.getShortName());
                break;
            case WORKGROUP:
                // Unlike DESK, WORKGROUP and USER read the route here without a null check, so
                // route must be set.
                builder.append(this.route.getFirmName());
                break;
            case USER:
                builder.append(this.route.getUserId());
                builder.append(this.route.getUserSuffix());
                break;
            case AWAY:
                // An AWAY node with children is keyed by the group tag; a leaf reads its location
                // id and so needs a non-null location.
                if (this.getChildCount() > 0) {
                    builder.append(ActionTags.AWAY_GROUP.getText());
                    break;
                }

                builder.append(this.awayLocation.getId());
                break;
            default:
                break;
        }

        return builder.toString();
    }

    public MenuNode getChildNode(int index) {
        // The MenuNode methods delegate to the typed getChild and getParent.
        return this.getChild(index);
    }

    public MenuNode getParentNode() {
        return this.getParent();
    }

}
