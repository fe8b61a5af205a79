package feature.configure.panels.generic;

import feature.configure.ConfigItem;
import feature.configure.ConfigValidationException;
import feature.configure.data_holders.layout.CompositeEditor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.RootPaneContainer;

import jclient.AppContext;

import jcolumn.SelectableList;

import jtable.basic.ShownListItem;

import trader.common.SwingUiUtils;

import obtator.trader.common.ConditionComponent;

/**
 * A group of related editors and other JComponents. This is a basis for all
 * editor panels.
 */
public class GenericGroupPanel extends BasePanel implements ConditionComponent {
    /**
     * align is the alignment type.
     * The options are: {@link #ALIGN_TOP}, {@link #ALIGN_NONE}, {@link #ALIGN_BORDER}, {@link #ALIGN_PANEL_BORDER}.
     */
    public final static int ALIGN_NONE = 0,
    ALIGN_TOP = 1,
    ALIGN_BORDER = 2,
    ALIGN_PANEL_BORDER = 3,

    /**
     * sizeAdjust is the width and height adjustment type
     * Options are: {@link #FILL_HEIGHT_PADDED}, {@link #FILL_WIDTH}, {@link #FILL_WIDTH_PADDED}, {@link #PREFERRED_SIZE}, {@link #CURRENT_SIZE}.
     */
    FILL_HEIGHT_PADDED = 100,
    FILL_WIDTH = 101,
    FILL_WIDTH_PADDED = 102,
    PREFERRED_SIZE = 103,
    CURRENT_SIZE = 104;

    /**
     * Width or height padding added by FILL_WIDTH_PADDED and FILL_HEIGHT_PADDED, e.g. a preferred
     * width of 200 becomes a maximum width of 230.
     */
    private static final int EXTRA_PADDING = 30;

    /**
     * Config items that apply, prepare, reset and refresh are forwarded to, in insertion order;
     * duplicates are kept, so an item added twice is applied twice.
     */
    private final Collection children = new ArrayList();

    private boolean trackState = false;
    
    /**
     * Snapshot of editor values keyed by component, filled by prepare() and compared in apply();
     * used only when trackState is set.
     */
    private HashMap savedState = new HashMap();

    /**
     * Shared instance handed to setMinimumSize; any caller that mutates it changes it for every
     * FILL_WIDTH panel.
     */
    private static Dimension zeroSize = new Dimension( 0, 0 ); 

    /**
     * Returns the config items of this group.
     */
    public Collection getChildren() {
        return children;
    }

    public GenericGroupPanel( boolean trackState ) {
        this( null, trackState );
    }
    
    /**
     * Construct a group of components.
     */
    public GenericGroupPanel() {
        this( (Component)null );
    }
    
    /**
     * Constructs a group that applies the 'apply()' methods to
     * all of its members.
     */
    public GenericGroupPanel( Component component ) {
        this( component, false );
    }

      /**
       * Construct a group; with trackState set, apply() only loads
       * the configuration when the values of the fields have changed.
       */
    public GenericGroupPanel( Component component, boolean trackState ) {
        // The superclass constructor may add the component; a group added that way is recorded
        // again below.
        super( component );
        this.trackState = trackState;
        // A group passed to the constructor becomes a config item, so apply() and prepare() reach
        // it.
        if( component instanceof GenericGroupPanel ) {
            children.add( (GenericGroupPanel)component );
        }
    }

    /**
     * Create a new form container for a content panel.
     */
    public void addPanel( JComponent content ) {
        addPanel( content, 0, PREFERRED_SIZE, null );
    }

    /**
     * Create a new form container for a content panel.  This does neither create
     * an editor pane for the content, nor add it to the group's model.
     * 
     * sizeAdjust is the width and height adjustment type
     * Options are: {@link #FILL_HEIGHT_PADDED}, {@link #FILL_WIDTH}, {@link #FILL_WIDTH_PADDED}, {@link #PREFERRED_SIZE}, {@link #CURRENT_SIZE}.
     */
    public void addPanel( JComponent content, int sizeAdjust ) {
        addPanel( content, 0, sizeAdjust, "" );
    } 

    /**
     * Create a new form container for a content panel.  This does neither create
     * an editor pane for the content, nor add it to the group's model.
     * 
     * sizeAdjust is the width and height adjustment type
     * Options are: {@link #FILL_HEIGHT_PADDED}, {@link #FILL_WIDTH}, {@link #FILL_WIDTH_PADDED}, {@link #PREFERRED_SIZE}, {@link #CURRENT_SIZE}.
     * 
     * align is the alignment type.
     * The options are: {@link #ALIGN_TOP}, {@link #ALIGN_NONE}, {@link #ALIGN_BORDER}, {@link #ALIGN_PANEL_BORDER}.
     */
    public void addPanel( JComponent content, int align, int sizeAdjust ) {
        addPanel( content, align, sizeAdjust, "" );
    }

    /**
     * Build a form container for a content panel and make it the
     * only content of this group.
     * 
     * sizeAdjust is the width and height adjustment type
     * Options are: {@link #FILL_HEIGHT_PADDED}, {@link #FILL_WIDTH}, {@link #FILL_WIDTH_PADDED}, {@link #PREFERRED_SIZE}, {@link #CURRENT_SIZE}.
     * 
     * align is the alignment type.
     * The options are: {@link #ALIGN_TOP}, {@link #ALIGN_NONE}, {@link #ALIGN_BORDER}, {@link #ALIGN_PANEL_BORDER}.
     */
    public void addPanel( JComponent content, int align, int sizeAdjust, String legend ) {
        // Each call replaces all earlier content, so only the last panel added is shown.
        removeAll();

        JComponent src = content;
        Dimension dim;

        // CURRENT_SIZE only works after the content has been laid out; before that getSize() is 0
        // x 0.
        if( sizeAdjust == CURRENT_SIZE )
            dim = content.getSize();
        else
            dim = content.getPreferredSize();

        // Integer.MAX_VALUE is safe here because BoxLayout clamps it; adding padding to it would
        // overflow, which is why the branches exclude each other.
        if( sizeAdjust == FILL_HEIGHT_PADDED || sizeAdjust == FILL_WIDTH )
            dim.width = Integer.MAX_VALUE; // use all width
        else if( sizeAdjust == FILL_WIDTH_PADDED )
            dim.width += EXTRA_PADDING;

        if( sizeAdjust == FILL_WIDTH_PADDED || sizeAdjust == FILL_WIDTH )
            dim.height = Integer.MAX_VALUE; // use all height
        else if( sizeAdjust == FILL_HEIGHT_PADDED )
            dim.height += EXTRA_PADDING;

        // bound the content panel to the desired size
        if( sizeAdjust != PREFERRED_SIZE && sizeAdjust != CURRENT_SIZE )
            content.setMaximumSize( dim );

        // Without a zero minimum the BoxLayout would not shrink the content below its preferred
        // width when the window narrows.
        if( sizeAdjust == FILL_WIDTH )
            // if we are intending to fill the width, 
            // we need to reduce the minimum size of the
            // panel. 
            content.setMinimumSize( zeroSize );

        // For PREFERRED_SIZE the content itself is not bounded; the wrapper caps growth at the
        // preferred size instead.
        if(sizeAdjust == PREFERRED_SIZE) {
            // create a container that will preserve the preferred size
            JPanel container = new JPanel();
            container.setLayout( new BorderLayout() );
            container.add( content, BorderLayout.CENTER );
            container.setMaximumSize( dim ); // make it only as big as the content
            src = container;
            if( align == ALIGN_BORDER ) // if we need a border, set it here
                container.setBorder( SwingUiUtils.createPlainLabelBorder( legend ) );
        } else if( align == ALIGN_BORDER )// no container, so just label the content
            content.setBorder( SwingUiUtils.createPlainLabelBorder( legend ) );

        // one more preservation pane to keep us from getting y-stretching
        JPanel pane = new JPanel();
        pane.setLayout( new BoxLayout( pane, BoxLayout.X_AXIS ) );
        pane.add( src );

        // unless the content fills the width, add some glue at the end.
        if(sizeAdjust != FILL_HEIGHT_PADDED && sizeAdjust != FILL_WIDTH )
            pane.add( Box.createHorizontalGlue() );

        // now, ready for the main panel
        setLayout( new BoxLayout( this, BoxLayout.Y_AXIS ) );
        add( pane );

        // ALIGN_NONE and ALIGN_BORDER need no case here; ALIGN_BORDER was already applied to the
        // content or its wrapper.
        switch( align ) {
        case GenericGroupPanel.ALIGN_TOP:
            pane.setBorder( SwingUiUtils.createPlainLabelBorder( legend ) );
            break;
        case GenericGroupPanel.ALIGN_PANEL_BORDER:
            setBorder( SwingUiUtils.createPlainLabelBorder( legend ) );
            break;
        }
    }
    

    /**
     * Add a config item into this group.
     */
    @Override
    public void addChild( ConfigItem child ) {
        super.addChild( child );
        // addChild can run during super() through addImpl, before field initialisers have set
        // children, so it may still be null.
        if( children != null )
            children.add( child );
    }

    /**
     * Returns the container as a JComponent, wrapping it in a panel if needed.
     */
    public static JComponent asComponent( Container cont ) {
        if( cont instanceof JComponent ) return (JComponent)cont;
        JPanel adapter = new JPanel();
        adapter.setLayout( new BorderLayout() );
        adapter.add( cont, BorderLayout.CENTER );
        return adapter;
    }
    
    /**
     * Return the shared application context.
     */
    public static AppContext defaultModel() {
        return AppContext.getInstance();
    }

    /**
     * Add a child group to this group.
     */
    public void addGroup( GenericGroupPanel blockPanel ) {
        add( blockPanel );
    }

    /**
     * Child groups added as components also become config items of this group.
     */
    @Override
    protected void addImpl( Component child, Object o, int i ) {
        // Every GenericGroupPanel added as a component is also registered as a config item; adding
        // one through both add() and addChild() registers it twice.
        if( child instanceof GenericGroupPanel ) {
            addChild( (ConfigItem)child );
        }
        super.addImpl( child, o, i );
    }

    /**
     * Method invoked before preparing the configuration.
     */
    @Override
    protected void beforeSave() {
    }

    /**
     * Update the configuration. 
     */
    @Override
    protected void loadChildren( boolean active ) throws ConfigValidationException {
        save( active );
    }

    /**
     * Apply the configuration of this group and its children; when state
     * is tracked, this group's own values are only loaded if they changed.
     */
    @Override
    public final void apply( boolean active ) throws ConfigValidationException {
    	// Without tracking, loadChildren always runs; with tracking it runs only if a captured
    	// value differs. Child items are applied either way.
    	boolean changed = !this.trackState;
    	if (this.trackState) {
    		if (hasChangedValues(this, savedState)) {
    			changed = true;
    		}
    	}
    	if (changed) {
    		this.loadChildren(active);
    	}
        for (ConfigItem el: (Collection<ConfigItem>) children)  {
            el.apply( active );
        }
    }

    /**
     * Action before reseting the container.
     */
    @Override
    protected void beforeReset() {
    }

    @Override
    public void onClose() {
    }

    /**
     * Clean up of a form container.
     */
    public void destroy() {
    }

    /**
     * Set the application panel container.
     */
    public void setContent( RootPaneContainer cont ) {
        addPanel( asComponent( cont.getContentPane() ) );
    }

    /**
     * Initialize the container before making it visible.
     */
    @Override
    public final void prepare(boolean active) {
        // beforeSave runs before the snapshot so that changes it makes count as the baseline, not
        // as edits.
        beforeSave();
        if (this.trackState) {
        	// The previous snapshot is cleared so editors removed since the last prepare do not
        	// linger as keys.
        	this.savedState.clear();
        	captureState(this, this.savedState);
        }
        for (ConfigItem el: (Collection<ConfigItem>) children) el.prepare(active);
    }

    /**
     * Refresh all child panels.
     */
    @Override
    public void refresh() {
        for (ConfigItem c: (Collection<ConfigItem>) children) {
            if (c instanceof BasePanel) ((BasePanel)c).refresh();
        }
    }

    /**
     * Reset the state of this container.
     */
    @Override
    public void reset() {
        beforeReset();
        for (ConfigItem node: (Collection<ConfigItem>) children) {
            node.reset();
        }
    }

    /**
     * Update the configuration container to have the current visibility.
     */
    @Override
    public void updateVisibility() {
        // Glue fillers are skipped so that a group holding only glue counts as having nothing
        // visible.
        int visible = 0;
        Component[] components = getComponents();
        for (Component el : components ) {
            if ( el instanceof Box.Filler )
                continue;
            if (( el instanceof BasePanel )) {
                BasePanel panel = (BasePanel)el;
                if (panel.hasContent()) {
                    panel.updateVisibility();
                } else {
                    panel.setVisible( false );
                }
            }
            if (el.isVisible()) {
                visible += 1;
            }
        }
        // The group hides itself when nothing is visible, but never shows itself again here.
        if (visible == 0) {
            setVisible(false);
        }
    }

    /** The title of the configuration node the group is shown for; its name without one. */
    public String getTitle() {
        return getContext() != null ? getContext().getTitle() : getName();
    }

    /**
     * Check if the content has something to be shown in the
     * configuration panel.
     */
    @Override
    public boolean hasContent() {
        return true;
    }

    /**
     * Compares the captured value for the component with the current one; arrays are compared
     * element by element. A component missing from the map counts as changed unless its current
     * value is also null.
     */
    private static boolean valuesMatch(HashMap map, Object value2, Component component) {
    	Object value1 = map.get(component);
    	
    	if (value1 == null && value2 == null) {
    		return true;
    	}
    	
		if (value1 == null)
		{
			if (value2.getClass().isArray())
			{
				return Arrays.equals((Object[]) value2, (Object[]) value1);
			}
			return value2.equals(value1);
		}

		if (value1.getClass().isArray())
		{
			return Arrays.equals((Object[]) value1, (Object[]) value2);
		}
		else
		{
			return value1.equals(value2);
		}
    }
    
    private static String describeColor(CompositeEditor colorEditor) {
    	return "Color: [" + colorEditor.getPrimary() + ":" + colorEditor.getSecondary() + "]";
    }
    
	/**
	 * Walks the component tree in the same order and with the same type checks as captureState, so
	 * every compared editor has a snapshot entry; the two methods must be changed together.
	 */
	private static boolean hasChangedValues( Container container, HashMap map) {
		Component[] components = container.getComponents();

		for (int i = 0; i < components.length; i++) {
			Component c = components[i];
			
			// CompositeEditor is checked first, so an editor that is also a Container is compared
			// as a whole and not recursed into.
			if (c instanceof CompositeEditor) {
				if (valuesMatch(map, describeColor((CompositeEditor) c), c)) {
					continue;
				}
				else {
					return true;
				}
			}
			else if (c instanceof JComboBox) {
				if (valuesMatch(map, ((JComboBox) c).getSelectedItem(), c)) {
					continue;
				}
				else {
					return true;
				}
			}
			else if (c instanceof JTextField) {
				if (valuesMatch(map, ((JTextField) c).getText(), c)) {
					continue;
				}
				else {
					return true;
				}
			}
			else if (c instanceof JList) {
				Object[] itemArray = listValues((JList) c);
				if (valuesMatch(map, itemArray, c)) {
					continue;
				}
				else {
					return true;
				}
			
			}
			else if (c instanceof JCheckBox) {
				JCheckBox checkBox = (JCheckBox) c;
				if (valuesMatch(map, new Boolean(checkBox.isSelected()), c)) {
					continue;
				}
				else {
					return true;
				}
			}
			else if (c instanceof JRadioButton) {
				JRadioButton checkBox = (JRadioButton) c;
				if (valuesMatch(map, new Boolean(checkBox.isSelected()), c)) {
					continue;
				}
				else {
					return true;
				}
			}
			else if (c instanceof Container) {
				// Labels are skipped, since they hold no editable value.
				if (c instanceof JLabel) {
					continue;
				}
				if (hasChangedValues((Container) c, map)) {
					return true;
				}
				else
					continue;
			}
		}
		return false;
	}
	
	/**
	 * Records one comparable value for each supported editor under this container, keyed by the
	 * component itself.
	 */
	private static void captureState(Container container, HashMap map) {
		Component[] components = container.getComponents();

		for (int i = 0; i < components.length; i++) {
			Component c = components[i];
			
			if (c instanceof CompositeEditor) {
				CompositeEditor combo = (CompositeEditor)c;
				map.put(combo, describeColor(combo));
			}
			else if (c instanceof JComboBox) {
				JComboBox combo = (JComboBox)c;
				map.put(combo, combo.getSelectedItem());
			}
			else if (c instanceof JTextField) {
				JTextField textField = (JTextField)c;
				map.put(textField, textField.getText());
			}
			else if (c instanceof JList) {
				JList list = (JList) c;
				map.put(list, listValues(list));
			
			}
			else if (c instanceof JCheckBox) {
				JCheckBox checkBox = (JCheckBox)c;
				map.put(checkBox, new Boolean(checkBox.isSelected()));
			}
			else if (c instanceof JRadioButton) {
				JRadioButton checkBox = (JRadioButton) c;
				map.put(checkBox, new Boolean(checkBox.isSelected()));
			}
			else if (c instanceof Container) {
				if (c instanceof JLabel) continue;
				captureState((Container)c, map);
			}
		}
	}
    
	/**
	 * Returns one string per model element. For a SelectableList the shown flag is appended, e.g.
	 * "Price true ", so toggling visibility counts as a change; its elements must be
	 * ShownListItem.
	 */
	private static Object[] listValues(JList list) {
		String[] itemArray = new String[list.getModel().getSize()];

		for (int i = 0; i < itemArray.length; i++) {
			itemArray[i] = list.getModel().getElementAt(i).toString();
			if (list instanceof SelectableList)
			{
				ShownListItem item = (ShownListItem) list.getModel().getElementAt(i);
				itemArray[i] += item.shown() ? " true " : " false "; 
			}
				
		}
		
		return itemArray;
	}
}
