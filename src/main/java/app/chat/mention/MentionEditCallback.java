/*
 * Callback through which the mention watcher asks its host to delete or insert text.
 */
package app.chat.mention;

public interface MentionEditCallback {
    void onDeleteText(int position, int count);
    void onInsertText(String text, int position, int count);
}
