package jalrorio;

/**
 * Makes the template panel of the combo dialog: the panel of the template, for the combo of the
 * underlying chosen in the dialog.
 */
class TemplateFactory {

    BasePanel create(SpreadDescriptionKind template, ComboDialog owner) {
        // The dialog's current combo model is read anew on each call.
        return ComboTemplateFactory.create(template, ComboDialog.getComboModel(owner));
    }
}
