package talrenex;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import belvalio.SystemSettings;

import ji18n.Language;

import jutils.ContractDetails;
import jutils.StringUtils;

import trader.common.tag.ActionTag;

/**
 * The extra times of day (HH:MM) at which trades are exported: a list the user adds times to and
 * removes them from. It is loaded from and saved to the system settings.
 */
public class ExportTimesPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private final DefaultListModel model = new DefaultListModel();
    private final JList list = new JList(model);
    private final JTextField timeField = new JTextField(6);

    public ExportTimesPanel(List times, ActionTag tag) {
        super(new BorderLayout());
        setBorder(BorderFactory.createTitledBorder(tag.getText()));
        setTimes(times);
        list.setVisibleRowCount(4);
        add(new JScrollPane(list), BorderLayout.CENTER);
        JPanel edit = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JButton add = new JButton(Language.getString("Add"));
        JButton remove = new JButton(Language.getString("Remove"));
        edit.add(timeField);
        edit.add(add);
        edit.add(remove);
        add(edit, BorderLayout.SOUTH);
        add.addActionListener(e -> addTime());
        remove.addActionListener(e -> removeSelected());
    }

    /** Adds the typed time, in HH:MM form, unless it is invalid or listed already. */
    private void addTime() {
        // An empty result means the text was not a valid time. Duplicates are checked on the
        // normalized text, in HH:MM form.
        String time = ContractDetails.normalizeTime(timeField.getText(), true);
        if (StringUtils.isEmpty(time) || model.contains(time)) {
            return;
        }
        model.addElement(time);
        // The field is cleared only once a time is added, so rejected text stays for correction.
        timeField.setText("");
    }

    private void removeSelected() {
        // The selection is taken as an array first, so removing elements can't shift what is still
        // to be removed.
        Object[] selected = list.getSelectedValues();
        for (Object time : selected) {
            model.removeElement(time);
        }
    }

    private void setTimes(List times) {
        model.clear();
        // Null times leave the list empty.
        if (times != null) {
            for (Object time : times) {
                model.addElement(time);
            }
        }
    }

    /** The times listed now. */
    public List getTimes() {
        // Returns a copy, so changing it doesn't touch the list shown.
        List times = new ArrayList();
        for (int i = 0; i < model.size(); i++) {
            times.add(model.get(i));
        }
        return times;
    }

    public void load(SystemSettings settings) {
        setTimes(settings.getAutoExportTimes());
    }

    public void save(SystemSettings settings) {
        // The list from the settings is cleared and refilled in place; nothing is set back on the
        // settings.
        List times = settings.getAutoExportTimes();
        times.clear();
        times.addAll(getTimes());
    }

    public void clear() {
        model.clear();
        timeField.setText("");
    }
}
