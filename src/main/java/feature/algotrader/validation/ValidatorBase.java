package feature.algotrader.validation;

import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * The base of the form validators: the registered fields run the check again when they change,
 * the subclass reports errors, warnings and invalid fields while it checks, and the result goes
 * to the validator's step. Invalid fields are shown with a pink background until the next check.
 */
public abstract class ValidatorBase implements Validator, ValidationErrors {
    /**
     * A light pink; the field's own background is saved and put back by clearMarks.
     */
    private static final Color INVALID_COLOR = new Color(255, 200, 200);

    private final ValidationStep step = new ValidationStep(this);
    private final List<String> errors = new ArrayList<>();
    private final List<String> warnings = new ArrayList<>();
    private final Map<JComponent, Color> invalidFields = new LinkedHashMap<>();
    private final Map<JComponent, String> tooltips = new LinkedHashMap<>();
    private final List<JComponent> components = new ArrayList<>();
    private boolean enabled = true;
    private boolean valid = true;
    /**
     * Set during a check. Field changes made by onPreValidate or onValidate fire the listeners,
     * and this flag turns those nested calls into no-ops.
     */
    private boolean validating;

    private final Runnable trigger = this::validate;
    private final PropertyChangeListener valueListener = e -> validate();

    @Override
    public ValidationStep getStep() {
        return step;
    }

    /** Runs the first check. */
    public void initialize() {
        validate();
    }

    public void setValidationEnabled(boolean enabled) {
        // Neither runs a check nor clears the marks; the last result and the field colours stay as
        // they are.
        this.enabled = enabled;
    }

    public boolean isValidationEnabled() {
        return enabled;
    }

    /** Changes of these fields run the check again. */
    public void addComponents(JComponent[] fields) {
        for (JComponent field : fields) {
            // Null fields, and fields added before, are skipped, so no field gets its listeners
            // twice.
            if (field == null || components.contains(field)) {
                continue;
            }
            components.add(field);
            // The order of the tests picks the listener. A text component hears every insert and
            // every removal, so each keystroke runs the check. Any other component is heard
            // through its "value" property.
            if (field instanceof JComboBox) {
                ((JComboBox) field).addActionListener(e -> trigger.run());
            } else if (field instanceof AbstractButton) {
                ((AbstractButton) field).addActionListener(e -> trigger.run());
            } else if (field instanceof JSpinner) {
                ((JSpinner) field).addChangeListener(e -> trigger.run());
            } else if (field instanceof JTextComponent) {
                ((JTextComponent) field).getDocument().addDocumentListener(new DocumentListener() {
                    public void insertUpdate(DocumentEvent e) {
                        trigger.run();
                    }

                    public void removeUpdate(DocumentEvent e) {
                        trigger.run();
                    }

                    public void changedUpdate(DocumentEvent e) {
                        trigger.run();
                    }
                });
            } else {
                field.addPropertyChangeListener("value", valueListener);
            }
        }
    }

    /** The same as addComponents: changes of these controls run the check again. */
    public void bindControls(JComponent[] controls) {
        addComponents(controls);
    }

    @Override
    public void registerFields(JComponent[] fields) {
        addComponents(fields);
    }

    @Override
    public void validate() {
        // A disabled or nested call leaves the step, the marks and the messages as the last check
        // left them.
        if (!enabled || validating) {
            return;
        }
        validating = true;
        try {
            // The marks are cleared first so that the saved backgrounds and tooltips are restored
            // before the new check marks fields again.
            clearMarks();
            errors.clear();
            warnings.clear();
            onPreValidate();
            onValidate();
            // Warnings and tooltips do not count towards validity.
            setResult(errors.isEmpty() && invalidFields.isEmpty());
        } finally {
            validating = false;
        }
    }

    /** Runs before the check, e.g. to bring fields up to date. */
    public void onPreValidate() {
    }

    /** The check: it reports through addError, addWarning, markInvalid and the like. */
    protected abstract void onValidate();

    /** Takes the result of the check. */
    protected void setResult(boolean valid) {
        this.valid = valid;
        // The step is given the errors followed by the warnings; the step informs the chain's
        // listeners.
        step.setResult(valid, getMessages());
    }

    @Override
    public boolean isValid() {
        return valid;
    }

    @Override
    public void addError(String message) {
        // A repeated message is dropped, so each error appears once.
        if (!errors.contains(message)) {
            errors.add(message);
        }
    }

    @Override
    public void addWarning(String message) {
        if (!warnings.contains(message)) {
            warnings.add(message);
        }
    }

    @Override
    public void markInvalid(JComponent field) {
        if (field == null || invalidFields.containsKey(field)) {
            return;
        }
        // The background is saved only the first time, so a second mark cannot save the pink as
        // the field's own colour.
        invalidFields.put(field, field.getBackground());
        field.setBackground(INVALID_COLOR);
    }

    @Override
    public void markField(JComponent field, String message) {
        if (field == null) {
            return;
        }
        if (!tooltips.containsKey(field)) {
            // The tooltip is saved only the first time; a later message for the same field
            // replaces the shown text.
            tooltips.put(field, field.getToolTipText());
        }
        field.setToolTipText(message);
    }

    /** The errors, then the warnings, of the last check. */
    public List<String> getMessages() {
        List<String> messages = new ArrayList<>(errors);
        messages.addAll(warnings);
        return messages;
    }

    public List<String> getErrors() {
        // A copy; changing it does not change the validator.
        return new ArrayList<>(errors);
    }

    private void clearMarks() {
        for (Map.Entry<JComponent, Color> e : invalidFields.entrySet()) {
            e.getKey().setBackground(e.getValue());
        }
        invalidFields.clear();
        for (Map.Entry<JComponent, String> e : tooltips.entrySet()) {
            e.getKey().setToolTipText(e.getValue());
        }
        tooltips.clear();
    }
}
