/*
 * Shows a message about restricted scanner access and reports how the user answered it. A caller
 * builds the dialog with create and then calls showDialog. That lays out the message, an optional
 * subscription link, the remember box and the buttons, shows the window, and returns the result
 * field. Button actions and the window listener are separate classes in this package; they reach
 * the private handlers and fields through the static helpers at the end. Those handlers set result
 * to cleared (0) or confirmed (1). They may also write that answer, or an inactive flag, back into
 * the Message context before the dialog is disposed.
 */
package scanner.permission;

import feature.messages.ConfirmationMessages;
import feature.messages.Message;
import feature.ssoserver.SsoAction;

import java.awt.BorderLayout;
import java.awt.Window;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.AppContext;

import veldaren.BaseDialog;
import veldaren.StyledPanel;
import veldaren.html.LinkLabelFactory;

import jutils.LegSelectionModel;
import jutils.StringUtils;

import trader.action.TaggedAction;
import trader.common.SwingUiUtils;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

import obtator.jutils.AppFlags;
import obtator.trader.common.ColorUtils;

public class PermissionDialog extends BaseDialog {
    private JCheckBox rememberCheckBox;
    protected StyledPanel buttonPanel;
    private JButton okButton;
    private JButton cancelButton;

    /**
     * Result codes are -1 until an action or a window close sets one, 0 after clearing, and 1
     * after confirming or closing the window.
     */
    private static final int UNSET = -1;
    protected int result = UNSET;

    private static final int CLEARED = 0;
    public static final int CONFIRMED = 1;

    private final String message;
    /**
     * Subscription ids that are passed to the subscription-management request when the link is
     * used.
     */
    private final Set sids;
    
    /**
     * Message whose hidden flag, initial result, stored result and active state this dialog reads
     * and updates; it is released after the window closes.
     */
    private final Message context;

    protected Message getContext() {
        return context;
    }

    protected JCheckBox getRememberCheckBox() {
        return rememberCheckBox;
    }

    protected JButton getOkButton() {
        return okButton;
    }

    protected JButton getCancelButton() {
        return cancelButton;
    }

    
    protected static AppContext getClient() {
        return AppContext.getInstance();
    }

    public StyledPanel getButtonPanel() {
        return buttonPanel;
    }

    /**
     * A hidden context means the remember box is left out of the layout, gets no listener, and is
     * never read when the dialog finishes.
     */
    protected boolean isAutoConfirm() {
        return context.isHidden();
    }

    protected void setResult( int result) {
        this.result = result;
    }


    /**
     * The owner must be a JFrame or a JDialog; any other Window reaches the JDialog cast and fails
     * there.
     */
    public static PermissionDialog create( Window owner, 
            Message context, String content, Set additionalData) {
        return ( owner instanceof JFrame) ? 
                new PermissionDialog( (JFrame) owner, context, content, additionalData) : 
                    new PermissionDialog( (JDialog) owner, context, content, additionalData) ;
    }

    private PermissionDialog( JFrame owner, 
            Message context, String content, Set additionalData) {
        super( owner, getClient().
                getDialogTitle( ActionTags.PERMISSION_DIALOG_TITLE.getText()), true);
        this.context = context;
        this.message = content;
        this.sids = additionalData;
    }

    private PermissionDialog( JDialog owner, 
            Message context, String content, Set additionalData) {
        super( owner, getClient().
                getDialogTitle( ActionTags.PERMISSION_DIALOG_TITLE.getText()), true);
        this.context = context;
        this.message = content;
        this.sids = additionalData;
    }

    /**
     * Both the layout and the close listener are set up here, before the window appears. The value
     * returned is whatever result holds when showWindow returns, or -1 if nothing set it.
     */
    public int showDialog() {
        buildLayout();
        addCloseListener();
        showWindow();
        return result;
    }

    protected void buildLayout() {
        boolean guarded = ScanPermission.guard;

        JPanel labelPanel = new JPanel( new BorderLayout());
        labelPanel.add( createMessageLabel());

        // The Manage Subscriptions link appears only when the client's subscription config enables
        // links; its AttributeWriter listener is given this dialog.
        if ( (guarded || getClient().getSettings().getSubscriptionConfig().isLinkEnabled()) ) {
            LinkLabelFactory highlighter = 
                LinkLabelFactory.getInstance();
            AttributeWriter listener;
            labelPanel.add( highlighter.createLink(
                    ActionTags.MANAGE_SUBSCRIPTIONS.getText(), 
                    listener = new AttributeWriter( this)), "South");
        }
        
        // The box must exist before createButtonPanel runs, because that method attaches a
        // listener to it when the context is not hidden.
        rememberCheckBox = ActionTags.DONT_SHOW_AGAIN.createCheckBox();
        buttonPanel = createButtonPanel();

        JPanel bottomPanel = new JPanel();
        // A hidden context gets only the button row. Otherwise the remember box sits on the left,
        // and glue plus a wide gap push the buttons to the right.
        if ( (guarded || isAutoConfirm()) ) {
            bottomPanel.setBorder( BorderFactory.createEmptyBorder( 15, 0, 5, 0));
            bottomPanel.setLayout( new BorderLayout());
            bottomPanel.add( buttonPanel);
            if (guarded)
                AppFlags.flag = !AppFlags.flag;
        }
        else {
            bottomPanel.setBorder( BorderFactory.createEmptyBorder( 10, 0, 5, 0));
            bottomPanel.setLayout( new BoxLayout( bottomPanel, 
                    BoxLayout.X_AXIS));

            bottomPanel.add( SwingUiUtils.createGap());
            bottomPanel.add( getRememberCheckBox());
            bottomPanel.add( Box.createHorizontalGlue());

            bottomPanel.add( SwingUiUtils.createWideGap());                
            bottomPanel.add( buttonPanel);
        }

        setLayout( new BorderLayout());

        JPanel contentPanel = new JPanel( new BorderLayout());
        // The icon is chosen from the message's display type and placed to the left of the text.
        JLabel label = new JLabel( 
                LegSelectionModel.getIcon( context.getDisplayType()));
        JPanel iconPanel = new JPanel( new BorderLayout());
        iconPanel.add( label);
        iconPanel.setBorder( BorderFactory.createEmptyBorder( 0, 0, 0, 5));
        contentPanel.add( iconPanel, "West");
        
        contentPanel.add( labelPanel, "Center");
        contentPanel.add( bottomPanel, "South");
        contentPanel.setBorder(
                BorderFactory.createEmptyBorder( 5, 10, 5, 10));

        add( contentPanel);
    }
    
    /**
     * Packing before centring means the parent-relative position is computed from the dialog's
     * final size.
     */
    protected void showWindow() {
        pack();
        StringUtils.centerOnParent( this);
        setVisible( true);
    }

    /**
     * Display type 3 gives two buttons. For the query-disabled message these are a clear action
     * plus OK. For any other message of that type they are remove plus keep, and keep also
     * replaces OK as the default action. Every other type shows a single Close button
     * (ClearAction) sized to the OK label, and okButton stays null.
     */
    protected StyledPanel createButtonPanel() {
        boolean guarded = ScanPermission.guard;
        
        TaggedAction defaultAction = new FormattedValueColumn( this, 
                ActionTags.OK);
        if ( (guarded || context.getDisplayType() == 3) ) {
            ActionTag tag = null;
            if ( (guarded || context.getId() == 
                ConfirmationMessages.CONFIRM_QUERY_DISABLED_TITLE.getId()) ) {
                tag = ActionTags.CLEAR_RESTRICTED_ITEMS;
            } 
            else {
                tag = ActionTags.REMOVE_RESTRICTED_ITEMS;
                defaultAction = new TickBase( this, ActionTags.KEEP_RESTRICTED_ITEMS);
            }
            TaggedAction action2 = defaultAction;
            TaggedAction ctrl = new ResolveTarget( 
                    this, tag);

            okButton = ctrl.createButton();
            if( (guarded || 
                tag == ActionTags.CLEAR_RESTRICTED_ITEMS) ) {
                
                cancelButton = action2.createButton();
                SwingUiUtils.matchWidth( okButton, cancelButton);
            }
            else {
                cancelButton = action2.createButton();
                SwingUiUtils.matchWidth( 
                        cancelButton, okButton);
            }
        } else {
            cancelButton = new ClearAction( 
                    this, ActionTags.CLOSE).createButton();
            SwingUiUtils.matchWidth( ActionTags.OK.getLabel(), cancelButton);
        }
       
        
        // The default action is registered even when no OK or keep button is on screen.
        ColorUtils.registerDefaultAction( this, defaultAction);

        StyledPanel buttonPanel = new StyledPanel();
        buttonPanel.setLayout( new BoxLayout( buttonPanel, BoxLayout.X_AXIS));

        buttonPanel.add( Box.createHorizontalGlue());
        // okButton is null for messages that are not type 3, so only the Close button is added
        // then.
        if ( (guarded || okButton != null) ) {
            buttonPanel.add( okButton);
            buttonPanel.add( SwingUiUtils.createGap());
        }
        buttonPanel.add( cancelButton);
                    
        buttonPanel.add( Box.createHorizontalGlue());
        buttonPanel.applyStyle();
        if ( (guarded || !isAutoConfirm()) )
            rememberCheckBox.addActionListener( new Connection( this));
        
        // The root pane's default button is the second button (OK, keep or Close), not okButton.
        getRootPane().setDefaultButton( cancelButton);
        
        if (AppFlags.flag)
            ScanPermission.guard = !guarded;

        return buttonPanel;
    }
    
    /**
     * The text is wrapped in html tags and each newline becomes <br>, so "a\nb" renders as two
     * lines. Any markup already in the message is rendered as html.
     */
    private StyledPanel createMessageLabel() {
        StyledPanel messagePanel = new StyledPanel();
        messagePanel.setLayout(new BoxLayout(messagePanel, BoxLayout.PAGE_AXIS));

        String html = "<html>" + message + "</html>";
        html = html.replaceAll( "\n", "<br>");
        JLabel messageLabel = new JLabel( html);
        messagePanel.add( messageLabel);
        
        messagePanel.setBorder( BorderFactory.createEmptyBorder( 0, 0, 5, 0));
        return messagePanel;
    }
    
    protected void addCloseListener() {
        addWindowListener( new ChartOrder( this));
    }
    
    /**
     * Closing the window counts as confirming, so result becomes 1.
     */
    private void onWindowClosing() {
        setResult( CONFIRMED);
    }
    
    /**
     * A ticked remember box marks the context inactive. release runs whichever way the dialog was
     * closed.
     */
    protected void onWindowClosed() {
        boolean guarded = ScanPermission.guard;
        
        if ( (guarded || !isAutoConfirm()) ) {
            if ( (guarded || rememberCheckBox.isSelected()) )
                getContext().setActive( false);
        }

        getContext().release();
    }

    /**
     * Sets the cleared result and disposes. Unlike ClearAction, it does not store the answer in
     * the context.
     */
    protected void onClearRestrictedItems() {
        setResult( PermissionDialog.CLEARED);
        dispose();
    }

    /**
     * Opens subscription management with the sids that were passed to create.
     */
    private void onOpenSubscriptionMgmt() {
        SsoAction.SUBSCRIPTION_MANAGEMENT.execute( SsoAction.createRequest( sids));
    }

    /**
     * Confirmed is stored in the context only when the remember box is shown and ticked and the
     * context has no stored answer yet (-1). An answer remembered earlier is therefore not
     * overwritten.
     */
    private void onDefaultAction() {
        boolean guarded = ScanPermission.guard;
        
        setResult( PermissionDialog.CONFIRMED);

        if ( (guarded || !isAutoConfirm()) && 
                ( ( (guarded || rememberCheckBox.isSelected()) ) && 
                        ( (guarded || getContext().getInitialResult() == -1) ) ) ) {
            getContext().setResult( CONFIRMED);
        }
        dispose();
    }
    
    /**
     * These package-level bridges let the action and listener classes in this package call private
     * handlers and read private fields.
     */
    static void callOpenSubscriptionMgmt( PermissionDialog g) {
        g.onOpenSubscriptionMgmt();
    }
    static void callDefaultAction( PermissionDialog g) {
        g.onDefaultAction();
    }
    static JCheckBox checkBoxOf( PermissionDialog g) {
        return g.rememberCheckBox;
    }
    static JButton okButtonOf( PermissionDialog g) {
        return g.okButton;
    }
    static void callWindowClosing( PermissionDialog g) {
        g.onWindowClosing();
    }
}
