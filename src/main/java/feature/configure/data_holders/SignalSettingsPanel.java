/*
 * Builds a Swing form for the eSignal market-data settings and moves values between its widgets
 * and the shared ESignalSettings object taken from the application's user settings. The
 * constructor lays out connection fields and a scheduler section. When the unpace-factors feature
 * is on, it also adds a grid of eight PaceFactorEditor instances, a primary and a secondary for
 * each of four security types. load() copies stored values into the widgets, while save() parses
 * and validates them, writes them back in place, saves the editors and decides whether to tell the
 * user a restart is needed. The restart check relies on two static values shared by every instance
 * of the panel.
 */
package feature.configure.data_holders;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.text.ParseException;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import jclient.AppContext;

import jfix.SecurityType;

import rallero.ESignalSettings;

import veldaren.plaf.BorderSettings;
import veldaren.plaf.SmartLineBorder;

import jutils.Dialogs;
import jutils.NumberField;
import jutils.StringUtils;

import trader.common.SwingUiUtils;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;
import trader.common.tag.TagLabel;
import trader.common.ui.FormPanel;

import feature.configure.ConfigValidationException;
import feature.configure.plugins.generic.ConfigurationNode;

/**
 * Configuration panel for the eSignal connection settings.
 */
public class SignalSettingsPanel extends JPanel
{
    /**
     * Horizontal space in pixels placed after each security-type row label in the left column of
     * the unpace-factors section.
     */
    private static final int WIDE_GAP = 40;

    /**
     * Space in pixels appended after each primary cell to keep the primary and secondary columns
     * apart; secondary cells get a gap of 0.
     */
    private static final int NARROW_GAP = 20;

    /**
     * Live settings object: load() reads it and save() mutates it directly, so there is no
     * separate commit step.
     */
    private final ESignalSettings settings;
    private final JCheckBox rememberCheckBox = new JCheckBox( ActionTags.ESIGNAL_ALLOWED.getText() + "*" );
    private final JTextField usernameField = new JTextField();
    private final JTextField passwordField = new JPasswordField();
    private final JTextField hostField = new JTextField();
    private final JTextField extraField = new JTextField();
    private final NumberField dateField = new SpreadTraderHeaderKind();

  /**
   * Restart-relevant values as of the last save or panel construction; being static, it outlives
   * any one panel instance.
   */
  private static ESignalRestartRequiredSettings snapshotSettings;
  /**
   * Restart-relevant values captured from settings the first time any instance is constructed;
   * never reassigned afterwards.
   */
  private static ESignalRestartRequiredSettings defaultSettings;
  private final ConfigurationNode configurator;
    private final JCheckBox autoConnectBox = new JCheckBox();

    /**
     * The eight editors are non-null only when the unpace-factors feature is enabled, and the rest
     * of the class tests optionsPanel != null for that.
     */
    private final PaceFactorEditor group1Primary;
    private final PaceFactorEditor group2Primary;
    private final PaceFactorEditor group3Primary;
    private final PaceFactorEditor group4Primary;

    private final PaceFactorEditor group1Secondary;
    private final PaceFactorEditor group2Secondary;
    private final PaceFactorEditor group3Secondary;
    private final PaceFactorEditor group4Secondary;

    private final JPanel optionsPanel;

    public SignalSettingsPanel( ConfigurationNode configurator )
    {
        settings = AppContext.getInstance().getUserSettings().getMarketDataSettings().getESignalSettings();
        this.configurator = configurator;

      // Only the first construction fills defaultSettings, but every construction resets
      // snapshotSettings to a copy of it, so a newly built panel compares against the initial
      // values rather than the last save.
      if (null == defaultSettings) {
        defaultSettings = new ESignalRestartRequiredSettings(settings);
      }
      try {
        snapshotSettings = (ESignalRestartRequiredSettings) defaultSettings.clone();
      } catch (CloneNotSupportedException x) {
        // is cloneable
      }

        setLayout( new BorderLayout() );

        FormPanel requestFieldsRowLabels = new FormPanel();
        requestFieldsRowLabels.addRow( ActionTags.USERNAME, usernameField );
        requestFieldsRowLabels.addRow( ActionTags.PASSWORD, passwordField );
        requestFieldsRowLabels.addRow( ActionTags.HOST, hostField );
        requestFieldsRowLabels.addRow( ActionTags.SIGTEXT, extraField );

        // Minimum preferred widths in pixels are 160 for username and password, 120 for host and
        // 350 for the extra text field, each derived from the field's current preferred size.
        usernameField.setPreferredSize( SwingUiUtils.atLeastWidth( usernameField.getPreferredSize(), 160 ) );
        passwordField.setPreferredSize( SwingUiUtils.atLeastWidth( passwordField.getPreferredSize(), 160 ) );
        hostField.setPreferredSize( SwingUiUtils.atLeastWidth( hostField.getPreferredSize(), 120 ) );
        extraField.setPreferredSize( SwingUiUtils.atLeastWidth( extraField.getPreferredSize(), 350 ) );

        SwingUiUtils.linkSizeTo( usernameField, passwordField );

        FormPanel schedulerRowLabels = new FormPanel();

        JPanel datePanel = new JPanel( new FlowLayout( FlowLayout.LEFT, 5, 0 ) );
        datePanel.add( dateField );
        datePanel.add( new Row() );
        // The throttling pace row holds the numeric field plus a companion component, in a
        // left-aligned flow with 5-pixel spacing.
        schedulerRowLabels.addRow( ActionTags.THROTTLING_PACE, datePanel );
        // autoConnectBox backs the API unpaced updates flag, read through isApiUnpacedUpdates in
        // load() and written through setApiUnpacedUpdates in save().
        schedulerRowLabels.addRow( ActionTags.API_UNPACED_UPDATES, autoConnectBox );

        // Feature flag from the application config. When it is false the whole unpace-factors
        // section is left out, and the else branch sets every final editor field to null because
        // Java requires each final field to be assigned on both paths.
        if ( AppContext.getInstance().getConfig().getFeatures().isUnpaceFactorsAllowed() )
        {
            // Left column: a bold title, a blank spacer label, then one label per security type in
            // STK, OPT, FUT, IND order, each followed by WIDE_GAP.
            JPanel unpaceFactorsPanel = SwingUiUtils.createBoxPanel( BoxLayout.Y_AXIS );
            unpaceFactorsPanel.add( createLabeledPanel( ActionTags.UNPACE_FACTORS_TITLE.createLabel(), FlowLayout.LEFT, true, null, false ) );
            unpaceFactorsPanel.add( new JLabel( " " ) );
            unpaceFactorsPanel.add( createPanelWithGap( ActionTags.STK_ROW.createLabel(), FlowLayout.LEFT, WIDE_GAP ) );
            unpaceFactorsPanel.add( createPanelWithGap( ActionTags.OPT_ROW.createLabel(), FlowLayout.LEFT, WIDE_GAP ) );
            unpaceFactorsPanel.add( createPanelWithGap( ActionTags.FUT_ROW.createLabel(), FlowLayout.LEFT, WIDE_GAP ) );
            unpaceFactorsPanel.add( createPanelWithGap( ActionTags.IND_ROW.createLabel(), FlowLayout.LEFT, WIDE_GAP ) );

            // Two-column grid with as many rows as needed and a 1-pixel horizontal gap. Components
            // fill it left to right, so they must be added in primary/secondary pairs.
            JPanel unpaceFactorsValuesPanel = new JPanel( new GridLayout( 0, 2, 1, 0 ) );
            optionsPanel = new JPanel( new FlowLayout( FlowLayout.LEFT, 0, 0 ) );
            optionsPanel.add( unpaceFactorsPanel );
            optionsPanel.add( unpaceFactorsValuesPanel );

            // Each editor is bound to one sub-object of the settings; the boolean argument is
            // false for primary editors and true for secondary ones.
            group1Primary = new PaceFactorEditor( settings.getStk().getPrimary(), SecurityType.STK, false );
            group1Secondary = new PaceFactorEditor( settings.getStk().getSecondary(), SecurityType.STK, true );
            group2Primary = new PaceFactorEditor( settings.getOpt().getPrimary(), SecurityType.OPT, false );
            group2Secondary = new PaceFactorEditor( settings.getOpt().getSecondary(), SecurityType.OPT, true );
            group3Primary = new PaceFactorEditor( settings.getFut().getPrimary(), SecurityType.FUT, false );
            group3Secondary = new PaceFactorEditor( settings.getFut().getSecondary(), SecurityType.FUT, true );
            group4Primary = new PaceFactorEditor( settings.getInd().getPrimary(), SecurityType.IND, false );
group4Secondary = new PaceFactorEditor(settings.getInd().getSecondary(), SecurityType.IND, true);

            unpaceFactorsValuesPanel.add( createLabeledPanel( ActionTags.PRIMARY_COLUMN.createLabel(), FlowLayout.CENTER, true, null, false ) );
            unpaceFactorsValuesPanel.add( createLabeledPanel( ActionTags.SECONDARY_COLUMN.createLabel(), FlowLayout.CENTER, true, null, false ) );

            // Second grid row: heading labels for each column, both sized from group1Primary's
            // fields. The remaining rows pair each security type's primary and secondary editors
            // in the same order as the left-column labels.
            unpaceFactorsValuesPanel.add( createPanelWithGap( createGroupPanel( group1Primary ), FlowLayout.CENTER, NARROW_GAP ) );
            unpaceFactorsValuesPanel.add( createPanelWithGap( createGroupPanel( group1Primary ), FlowLayout.CENTER, 0 ) );
            unpaceFactorsValuesPanel.add( createPanelWithGap( group1Primary, FlowLayout.CENTER, NARROW_GAP ) );
            unpaceFactorsValuesPanel.add( createPanelWithGap( group1Secondary, FlowLayout.CENTER, 0 ) );
            unpaceFactorsValuesPanel.add( createPanelWithGap( group2Primary, FlowLayout.CENTER, NARROW_GAP ) );
            unpaceFactorsValuesPanel.add( createPanelWithGap( group2Secondary, FlowLayout.CENTER, 0 ) );
            unpaceFactorsValuesPanel.add( createPanelWithGap( group3Primary, FlowLayout.CENTER, NARROW_GAP ) );
            unpaceFactorsValuesPanel.add( createPanelWithGap( group3Secondary, FlowLayout.CENTER, 0 ) );
            unpaceFactorsValuesPanel.add( createPanelWithGap( group4Primary, FlowLayout.CENTER, NARROW_GAP ) );
          unpaceFactorsValuesPanel.add(createPanelWithGap(group4Secondary, FlowLayout.CENTER, 0));
        }
        else
        {
            optionsPanel = null;
            group1Primary = null;
            group1Secondary = null;
            group2Primary = null;
            group2Secondary = null;
            group3Primary = null;
            group3Secondary = null;
            group4Primary = null;
          group4Secondary = null;
        }

        // Everything stacks vertically in the NORTH region, so the sections keep their preferred
        // height instead of stretching.
        JPanel vbox = SwingUiUtils.createBoxPanel( BoxLayout.Y_AXIS );
        add( vbox, BorderLayout.NORTH );
        vbox.add( createPanelWithGap( rememberCheckBox, FlowLayout.LEFT, 0 ) );
        // The connection and unpace-factors sections pass required=true, which appends an asterisk
        // to their titles to match the footnote added at the bottom.
        vbox.add( createLabeledPanel( requestFieldsRowLabels, FlowLayout.LEFT, false, ActionTags.CONNECTION_SECTION, true ) );
        vbox.add( createLabeledPanel( schedulerRowLabels, FlowLayout.LEFT, false, ActionTags.SCHEDULER_SECTION, false ) );

        if ( optionsPanel != null )
        {
            vbox.add( createLabeledPanel( optionsPanel, FlowLayout.LEFT, false, ActionTags.UNPACE_FACTORS_SECTION, true ) );
        }

        // Footnote for the asterisk used on the allowed check box and on the marked section
        // titles.
        add( new JLabel( "* " + ActionTags.RESTART_NOTE.getText() ), BorderLayout.SOUTH );
    }

    /**
     * Builds a header row of PCT_HEADER, SEC_HEADER and NEXT_HEADER labels placed side by side
     * with no gaps. SwingUiUtils.copySizes is applied between each label and the editor field at
     * index 0, 1 and 2, so each heading's size tracks the field beneath it.
     */
    private static JPanel createGroupPanel( PaceFactorEditor group )
    {
        JPanel box = new JPanel();
        TagLabel pctLabel = ActionTags.PCT_HEADER.createLabel();
        TagLabel secLabel = ActionTags.SEC_HEADER.createLabel();
        TagLabel nextLabel = ActionTags.NEXT_HEADER.createLabel();

        box.setLayout( new FlowLayout( FlowLayout.LEFT, 0, 0 ) );
        box.add( pctLabel );
        SwingUiUtils.copySizes( group.getField( 0 ), pctLabel );
        box.add( secLabel );
        SwingUiUtils.copySizes( group.getField( 1 ), secLabel );
        box.add( nextLabel );
        SwingUiUtils.copySizes( group.getField( 2 ), nextLabel );

        return box;
    }

    /**
     * Wraps content in an untitled flow panel and, when hgap is positive, appends a horizontal
     * strut of that many pixels after it; a zero or negative gap adds nothing.
     */
    private static JPanel createPanelWithGap( JComponent content, int alignment, int hgap )
    {
        JPanel panel = createLabeledPanel( content, alignment, false, null, false );

        if ( hgap > 0 )
        {
            panel.add( Box.createHorizontalStrut( hgap ) );
        }

        return panel;
    }

    /**
     * Wraps content in a zero-gap FlowLayout panel with the given alignment. boldFont changes the
     * content component's own font, not the wrapper's. When a tag is given, the panel gets a
     * SmartLineBorder titled with its text, plus a trailing asterisk if required is true; callers
     * pass null for panels with no title.
     */
    private static JPanel createLabeledPanel( JComponent content, int alignment, boolean boldFont, ActionTag text,
            boolean required )
    {
        JPanel panel = new JPanel( new FlowLayout( alignment, 0, 0 ) );

        if ( boldFont )
        {
            content.setFont( content.getFont().deriveFont( Font.BOLD ) );
        }

        panel.add( content );

        if ( !StringUtils.isNullOrEmpty( text ) )
        {
            panel.setBorder( new SmartLineBorder( text.getText() + ( required ? "*" : "" ), BorderSettings.DEFAULT ) );
        }

        return panel;
    }

    /**
     * Both checks run before any setter, so a rejected save leaves settings untouched. A
     * throttling value that fails to parse is replaced in the field by the stored pace before the
     * exception is thrown, and any exception from ESignalSettings.validate is rewrapped with its
     * message.
     */
    public void save() throws ConfigValidationException
    {
        boolean allowed = rememberCheckBox.isSelected();
        String username = usernameField.getText().trim();
        String password = passwordField.getText().trim();
        String host = hostField.getText().trim();
        // The extra command text is trimmed and stored but is not passed to validate.
        String commands = extraField.getText().trim();
        int throttling;

        try
        {
            throttling = dateField.getInt();
        }
        catch ( ParseException e )
        {
            dateField.setInt( settings.getThrottlingPace() );
            throw new ConfigValidationException( configurator, this, ActionTags.INVALID_THROTTLING_PACE.getText(), true );
        }

        try
        {
           ESignalSettings.validate( allowed, username, password, host, throttling );
        }
        catch ( Exception e )
        {
            throw new ConfigValidationException( configurator, this, e.getMessage(), true );
        }

        settings.setAllowed( allowed );
        settings.setUsername( username );
        settings.setPassword( password );
        settings.setHost( host );
        settings.setSigtext( commands );
        settings.setThrottlingPace( throttling );
        settings.setApiUnpacedUpdates( autoConnectBox.isSelected() );

        // Editors are saved after the main fields, and only when the feature section was built.
        if ( optionsPanel != null )
        {
            group1Primary.save();
            group1Secondary.save();
            group2Primary.save();
            group2Secondary.save();
            group3Primary.save();
            group3Secondary.save();
            group4Primary.save();
          group4Secondary.save();
        }

      // The restart dialog appears only when the new values differ from both the initial values
      // and the previous snapshot. Example: with initial A, saving B shows the dialog; saving B
      // again does not, since it matches the snapshot; saving A then does not, since it matches
      // the defaults. The snapshot is updated in every case.
      ESignalRestartRequiredSettings values = new ESignalRestartRequiredSettings(settings);
        if (!defaultSettings.equals( values ) && !snapshotSettings.equals( values )) {
          Dialogs.showInfo(AppContext.getMainFrame(), ActionTags.RESTART_REQUIRED);
        }
      snapshotSettings = values;
    }

    /**
     * Copies stored values into the widgets without any validation; the editors reload only when
     * the feature section was built.
     */
    public void load()
    {
        rememberCheckBox.setSelected( settings.isAllowed() );
        usernameField.setText( settings.getUsername() );
        passwordField.setText( settings.getPassword() );
        hostField.setText( settings.getHost() );
        extraField.setText( settings.getSigtext() );
        dateField.setInt( settings.getThrottlingPace() );
        autoConnectBox.setSelected( settings.isApiUnpacedUpdates() );

        if ( optionsPanel != null )
        {
            group1Primary.load();
            group1Secondary.load();
            group2Primary.load();
            group2Secondary.load();
            group3Primary.load();
            group3Secondary.load();
            group4Primary.load();
          group4Secondary.load();
        }
    }
}
