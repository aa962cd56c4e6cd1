/*
 * Keeps MentionStore ranges in step with an EditText's edits. beforeTextChanged records whether
 * the edit removes more than it adds. onTextChanged records the start and the counts.
 * afterTextChanged combines them into onTextEdited. insertMention inserts "@name " through the
 * callback at the last cursor position and records its range. A single-character delete right
 * after an open mention removes the mention through the callback. suppressEdits is raised around
 * each callback call so the resulting text change is not applied to the ranges a second time.
 */
package app.chat.mention;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class MentionTextWatcher implements TextWatcher {
  public EditText editText;
  public MentionStore mentions;
  /**
   * Set in onTextEdited: the change start after a deletion, or start plus inserted count after an
   * insert.
   */
  public int cursorPosition;
  public MentionEditCallback callback;
  public int changeStart;
  public int insertedCount;
  public int removedCount;
  /**
   * True only when removed exceeds added, so a same-length replacement is handled as an insert.
   */
  public boolean deleting;
  public boolean suppressEdits = false;


  public MentionTextWatcher(Context context, EditText editText, MentionEditCallback callback) {
    this.editText = editText;
    editText.addTextChangedListener(this);
    this.callback = callback;
    this.mentions = new MentionStore();
  }

  public void insertMention(long peerKey, String name) {
    commitMention(peerKey, name, this.cursorPosition, true);
  }

  @Override
  public void afterTextChanged(Editable editable) {
    onTextEdited(editable, this.changeStart, this.deleting ? this.removedCount : this.insertedCount, this.deleting);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int index, int removed, int added) {
    this.deleting = removed > added;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int removed, int added) {
    this.changeStart = start;
    this.insertedCount = added;
    this.removedCount = removed;
  }

  public void commitMention(long peerKey, String name, int cursorPos, boolean withSpace) {
    String mentionText = name + " ";
    // With withSpace the "@" is added. Without it, an "@" is assumed to sit just before the
    // cursor, hence start = cursorPos - 1 below. For "bob" with withSpace, val is "@bob " of
    // length 5.
    String val = withSpace ? "@" + mentionText : mentionText;
    // A peer that still has a tracked list gets no second insertion.
    if (this.mentions.getMentionList(peerKey) == null) {
      if (this.callback != null) {
        this.suppressEdits = true;
        this.callback.onInsertText(val, cursorPos, val.length());
        this.suppressEdits = false;
      }
      // Existing ranges are shifted before the new one is added, so the new range is not moved by
      // its own insertion.
      this.mentions.applyInsert(cursorPos, val);
      int start = withSpace ? cursorPos : cursorPos - 1;
      this.mentions.addMention(peerKey, mentionText, start);
    }
  }

  public final boolean deleteMentionAt(int position, int length) {
    // Only one-character deletions, such as a backspace, remove a whole mention.
    if (length != 1) {
      return false;
    }
    MentionList.MentionRange range = this.mentions.findRange(position);
    if (range == null) {
      return false;
    }
    // Range 3..7 with a backspace at index 7 gives position 8 and len 5, passed as onDeleteText(3,
    // 5).
    int len = position - range.start;
    if (this.callback != null) {
      this.suppressEdits = true;
      this.callback.onDeleteText(range.start, len);
      this.suppressEdits = false;
    }
    // With position 8 and len 5, delStart is 3, not past start 3, so shiftForDelete drops the
    // range.
    this.mentions.applyDelete(position, len);
    return true;
  }

  public final void onTextEdited(Editable editable, int position, int length, boolean deleting) {
    this.cursorPosition = deleting ? position : position + length;
    // Edits raised by the callback are skipped, since commitMention and deleteMentionAt update the
    // store themselves.
    if (!this.suppressEdits) {
      if (deleting) {
        // The end of the removed span in pre-edit offsets, which is what findRange and
        // shiftForDelete expect.
        int exactPosition = position + length;
        if (!deleteMentionAt(exactPosition, length)) {
          this.mentions.applyDelete(exactPosition, length);
        } else {
          return;
        }
      } else if (length > 0 && editable.length() >= position + length) {
        CharSequence chars = editable.subSequence(position, length + position);
        if (chars == null) {
          return;
        }

        this.mentions.applyInsert(position, chars.toString());
      }
    }
  }
}
