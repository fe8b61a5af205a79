package feature.configure.plugins.custom.panel;

import java.awt.Component;

import javax.swing.JLabel;

import jplugin.descriptor.PluginDescriptor;

import jtable.basic.ColumnedTableModel;
import jtable.basic.NonEditableColumn;

/**
 * The Name column of the plug-in table.
 */
class ColName extends NonEditableColumn {

    public String getHeaderText() {
        return "Name";
    }

    @Override
    public void prepareRenderer(ColumnedTableModel model, Object row, Component comp,
            boolean selected, boolean hasFocus) {
        // Rows that are not descriptors and a null id both give an empty cell, never the text
        // null.
        Object value = row instanceof PluginDescriptor ? ((PluginDescriptor) row).getId() : null;
        // Only label renderers get text; other components are left as they are.
        if (comp instanceof JLabel) {
            ((JLabel) comp).setText(value == null ? "" : value.toString());
        }
    }
}
