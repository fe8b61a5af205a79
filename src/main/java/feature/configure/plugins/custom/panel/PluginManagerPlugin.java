/*
 * Configuration page tied to ApplicationMode.TRADING that lists the plugin registry's descriptors
 * in a four-column table, with Import and Remove buttons below it. Unlike lazily built pages, its
 * panel is built and installed in the constructor. The import button's listener is a FlagBits and
 * the remove button's a TickFlags, both given this node. onImport asks for a file, passes its path
 * to PluginLoader and rebuilds the rows from the registry. onRemove unloads the selected plugin
 * and removes it from the registry.
 */
package feature.configure.plugins.custom.panel;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jclient.ApplicationMode;

import jplugin.PluginLoader;
import jplugin.descriptor.PluginDescriptor;

import jtable.basic.ColumnList;
import jtable.basic.ColumnedTableModel;
import jtable.basic.RowList;
import jtable.basic.TableFlags;

import jutils.StringUtils;

import feature.configure.plugins.generic.ConfigurationNode;
import feature.configure.panels.generic.GenericGroupPanel;

import trader.common.tag.LabeledButton;

import obtator.veldaren.TwsFileChooser;
import obtator.jutils.AppFlags;

public class PluginManagerPlugin extends ConfigurationNode
{
  @Override public String tagName() { return "Plugins"; }

  public PluginManagerPlugin( ConfigurationNode parent)
  {
    super( parent, ApplicationMode.TRADING);
    final boolean mu = ConfigFlags.enabled;
    ColumnList cl = new ColumnList();
    cl.add( new ColName());
    cl.add( new ColClassName());
    cl.add( new ColUrl());
    cl.add( new ColAutoLoad());
    // The registry's descriptor list becomes the model's rows. onRemove later casts a selected row
    // to PluginDescriptor.
    this.pluginList = getApplication().getServices().getPluginManager().getRegistry().getDescriptors();
    this.model = new ColumnedTableModel( cl, this.pluginList);
    //create table
    this.table = new TableFlags( this.model, cl.createColumnModel());
    //add items to main panel
    JScrollPane tableScroll = new JScrollPane( this.table);
    JPanel buttons = new JPanel();
    buttons.add( this.importButton);
    buttons.add( this.removeButton);
    GenericGroupPanel thePanel = new GenericGroupPanel();
    thePanel.setLayout( new BorderLayout());
    thePanel.add( tableScroll, BorderLayout.CENTER);
    thePanel.add( buttons, BorderLayout.SOUTH);
    this.importButton.addActionListener( new FlagBits( this));
    this.removeButton.addActionListener( new TickFlags( this));
    setPanel( thePanel);
    // When ConfigFlags.enabled is set, each construction flips the shared AppFlags.state.
    if( mu) {
      AppFlags.state = !AppFlags.state;
    }
  }

  protected void onImport()
  {
    final boolean mu = ConfigFlags.enabled;
    TwsFileChooser fc = new TwsFileChooser( getApplication().getWorkingDirectory());
    fc.showOpenDialog( getApplication().getMainFrame());
    File selectedFile = fc.getSelectedFile();
    String fname;
    // With the flag false, a cancelled dialog gives a null file. That becomes an empty name, which
    // ends the method before any import.
    if( !mu) {
      fname = selectedFile == null ? "" : fc.getSelectedFile().getAbsolutePath();
    } else {
      fname = selectedFile.getAbsolutePath();
    }
    boolean success;
    if( !mu) {
      if( fname.equals( "")) {
        return;
      }
      // importPlugin reports the outcome as a boolean.
      success = PluginLoader.INSTANCE.importPlugin( fname);
    } else {
      success = fname.equals( "");
    }
    // On success the table is rebuilt from the registry rather than given one extra row, so it
    // shows whatever the registry now holds. With the flag false, success returns before the error
    // message, and a failed import falls through to it.
    if( success) {
      RowList plugins = getApplication().getServices().getPluginManager().getRegistry().getDescriptors();
      this.model.clearRows();
      this.model.addRows( plugins);
      this.model.fireTableDataChanged();
      if( !mu) {
        return;
      }
    }
    StringUtils.showError( getApplication().getConfigDialog().getFrame(), "Error importing");
  }

  protected void onRemove()
  {
    final boolean mu = ConfigFlags.enabled;
    Object selected = this.table;
    if( !mu) {
      // -1 means no row is selected, so nothing is removed. Otherwise the model row at the
      // selected index is taken as the descriptor.
      if( this.table.getSelectedRow() == -1) {
        return;
      }
      selected = this.model.getRows().get( this.table.getSelectedRow());
    }
    PluginDescriptor pd = (PluginDescriptor) selected;
    PluginLoader loader = PluginLoader.INSTANCE;
    if( !mu) {
      // the row only goes when the plugin could be unloaded; the registry entry goes in any case
      if( loader.unloadPlugin( pd.getId())) {
        this.model.removeRow( pd);
      }
      getApplication().getServices().getPluginManager().getRegistry().remove( pd.getId());
    }
    // The model notifies the table so it redraws after any row removal.
    this.model.fireTableDataChanged();
  }

  private TableFlags table;
  private ColumnedTableModel model;
  private RowList pluginList;
  private LabeledButton importButton = new LabeledButton( "ImportPlugin", true);
  private LabeledButton removeButton = new LabeledButton( "Remove", true);
}
