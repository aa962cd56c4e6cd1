package app.contract.dialog;

/**
 * Edits the profile signature (note); DialogLauncher hands it the type, text and length limit.
 */
public class EditNoteDialog extends TextInputDialog {
}
