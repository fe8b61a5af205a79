package feature.algotrader.validation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;

/**
 * Collects what one check finds, without showing it anywhere.
 */
public class ValidationCollector implements ValidationErrors {
    private final List<String> errors = new ArrayList<>();
    private final List<String> warnings = new ArrayList<>();
    private final List<JComponent> invalidFields = new ArrayList<>();
    private final Map<JComponent, String> fieldMessages = new LinkedHashMap<>();

    @Override
    public void addError(String message) {
        errors.add(message);
    }

    @Override
    public void addWarning(String message) {
        warnings.add(message);
    }

    @Override
    public void markInvalid(JComponent field) {
        // Each field is kept once, in the order it was first marked.
        if (!invalidFields.contains(field)) {
            invalidFields.add(field);
        }
    }

    @Override
    public void markField(JComponent field, String message) {
        // A later message for the same field replaces the earlier one.
        fieldMessages.put(field, message);
    }

    @Override
    public boolean isValid() {
        // Warnings and field messages do not affect validity.
        return errors.isEmpty() && invalidFields.isEmpty();
    }

    public List<String> getErrors() {
        // This list and the other getters give the live collections, so changes made by a caller
        // change the collector.
        return errors;
    }

    public List<String> getWarnings() {
        return warnings;
    }

    public List<JComponent> getInvalidFields() {
        return invalidFields;
    }

    public Map<JComponent, String> getFieldMessages() {
        return fieldMessages;
    }
}
