package feature.configure.panels.custom.monitored_panels;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;

import feature.configure.data_holders.sound.ArSoundRows;
import feature.configure.data_holders.sound.SoundModel;
import feature.configure.data_holders.sound.columns.SoundEventEnableColumn;
import feature.configure.data_holders.sound.columns.SoundEventFileColumn;
import feature.configure.data_holders.sound.columns.SoundEventPlayColumn;
import feature.configure.data_holders.sound.columns.SoundEventRepeatColumn;
import feature.configure.panels.generic.GenericGroupPanel;

import jclient.AppContext;

import jtable.basic.ColumnList;
import jtable.basic.TableFlags;

/**
 * The sound settings page: the table of event sounds of the settings, where each sound is turned
 * on, given a file or built-in sound, a repeat count, and played.
 */
public class SoundPanel extends GenericGroupPanel {

    public SoundPanel(AppContext context, boolean bookTrader) {
        super();
        ColumnList columns = new ColumnList();
        columns.add(new SoundEventEnableColumn());
        SoundEventFileColumn fileColumn = new SoundEventFileColumn();
        // Only the file column is given the context; the other columns get none.
        fileColumn.setControl(context);
        columns.add(fileColumn);
        columns.add(new SoundEventRepeatColumn());
        columns.add(new SoundEventPlayColumn());

        // Settings without sound rows get an empty row set, so the table shows no rows instead of
        // failing.
        ArSoundRows rows = AppContext.getSettings().getSoundRows();
        SoundModel model = new SoundModel(columns, rows != null ? rows : new ArSoundRows());
        TableFlags table = new TableFlags(model, columns.createColumnModel());
        // The model is told of its table only after the table exists, since the table is built
        // from the model.
        model.setTable(table);

        // Replaces the group's layout so the table fills the page.
        setLayout(new BorderLayout());
        add(new JScrollPane(table), BorderLayout.CENTER);
    }
}
