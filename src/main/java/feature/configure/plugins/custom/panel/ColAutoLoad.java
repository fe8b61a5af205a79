package feature.configure.plugins.custom.panel;

import java.awt.Component;

import javax.swing.JLabel;

import jplugin.descriptor.PluginDescriptor;

import jtable.basic.ColumnedTableModel;
import jtable.basic.NonEditableColumn;

/**
 * The column of the plug-in table that tells whether a plug-in is loaded at start.
 */
class ColAutoLoad extends NonEditableColumn {

    public String getHeaderText() {
        return "Auto Load";
    }

    @Override
    public void prepareRenderer(ColumnedTableModel model, Object row, Component comp, boolean selected,
            boolean hasFocus) {
        // Renderer components other than labels are left untouched.
        if (comp instanceof JLabel) {
            // Rows that are not plug-in descriptors show No, the same as descriptors not loaded at
            // start.
            boolean autoLoad = row instanceof PluginDescriptor && ((PluginDescriptor) row).isAutoLoad();
            ((JLabel) comp).setText(autoLoad ? "Yes" : "No");
        }
    }
}
