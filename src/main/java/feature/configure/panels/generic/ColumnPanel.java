package feature.configure.panels.generic;

import feature.configure.ConfigItem;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import trader.common.SwingUiUtils;

/**
 * A group panel that lays out its rows in a single content column.
 */
public class ColumnPanel extends GenericGroupPanel {

    private final JPanel content;

    /**
     * Create the panel with trailing glue and without padding.
     */
    public ColumnPanel() {
        this( true, false );
    }

    /**
     * Create the panel; isPanelRequired adds trailing glue after the content.
     */
    public ColumnPanel( boolean isPanelRequired, boolean isPadded ) {
    	// All later add() calls go into this inner panel, so it must exist before anything is
    	// added.
    	content = new ColumnContentPanel(isPadded);
        JPanel dual = new JPanel();
        dual.setLayout( new BoxLayout( dual, BoxLayout.X_AXIS ) );
        dual.add( content );
        if (isPanelRequired) {
        	dual.add( Box.createHorizontalGlue() );
        }
        setLayout( new BoxLayout( this, BoxLayout.Y_AXIS ) );
        // super.add is needed because the overridden add() forwards to content, which would put
        // the panel inside itself.
        super.add( dual );
    }
    
    @Override
    public void addGroup( GenericGroupPanel blockPanel ) {
        content.add( blockPanel );
    }
    
    /**
     * Add a single panel to the container.
     */
    public void addRow( FieldPanel field ) {
        // Fields that do not accept UI are dropped entirely and are neither shown nor applied.
        if (!field.acceptsUi()) return;
        super.addChild( (ConfigItem)field );
        add( field );
    }

    /**
     * Add a pair of panels to the container.
     */
    public void addPair( FieldPanel top, FieldPanel bottom ) { 
        // If either field does not accept UI, neither is added.
        if (!top.acceptsUi() || !bottom.acceptsUi()) return;
        super.addChild( (ConfigItem)top );
        super.addChild( (ConfigItem)bottom );

        JPanel rightContainer = new JPanel();
        rightContainer.setLayout(new BoxLayout(rightContainer, BoxLayout.X_AXIS));
        rightContainer.setOpaque(false);
        rightContainer.add(SwingUiUtils.createSpacer());

        rightContainer.add(bottom);

        JPanel rightPanel = new JPanel(new BorderLayout());
        rightPanel.setOpaque(false);
        rightPanel.add(top, BorderLayout.NORTH);
        rightPanel.add(rightContainer, BorderLayout.SOUTH);

        add(rightPanel);
    }

    /**
     * Add a single panel and set a tool tip on its editor.
     */
    public void setTooltip( FieldPanel field, String text ) {
        if (!field.acceptsUi()) return;
        // The tooltip is set even if addRow registered nothing new, but not when the field does
        // not accept UI.
        addRow( field );
        field.getEditor().setToolTipText( text );
    }

    /**
     * Return true if there are config items present.
     */
    @Override
    public boolean hasContent() {
        // Counts registered config items, not components, so a column holding only plain
        // components reports no content.
        return !getChildren().isEmpty();
    }
    
    @Override
    public Component add(Component component) {
    	return content.add(component);
    }
}
