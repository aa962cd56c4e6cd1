/*
 * Keeps one MentionList per long key, one key per mentioned peer. addMention creates the list on
 * first use. findRange scans every list for an open range ending just before the cursor.
 * applyInsert and applyDelete pass each edit to every list, then drop any list left with no
 * unlocked range.
 */
package app.chat.mention;

import android.util.LongSparseArray;

public class MentionStore {
    public LongSparseArray<MentionList> mentions = new LongSparseArray<>();

    /**
     * If the key already has a list, name is ignored and the existing prefix decides the new
     * range's length.
     */
    public void addMention(long key, String name, int start) {
        MentionList list = this.mentions.get(key);
        if (list == null) {
            list = new MentionList(name);
            this.mentions.put(key, list);
        }
        list.addRange(start);
    }

    public MentionList getMentionList(long key) {
        return this.mentions.get(key);
    }

    /**
     * Returns the first match in key order of the sparse array.
     */
    public MentionList.MentionRange findRange(int pos) {
        for (int i = 0; i < this.mentions.size(); i++) {
            long sessionCode = this.mentions.keyAt(i);
            MentionList.MentionRange range = this.mentions.get(sessionCode).findOpenRange(pos);
            if (range != null) {
                return range;
            }
        }
        return null;
    }

    public void applyInsert(int position, String add) {
        // iterate backwards so removing an entry does not skip the next one
        for (int i = this.mentions.size() - 1; i >= 0; i--) {
            long sessionCode = this.mentions.keyAt(i);
            MentionList list = this.mentions.get(sessionCode);
            list.shiftForInsert(position, add);
            // Removing a fully locked list frees its key, so commitMention will accept that peer
            // again.
            if (!list.hasOpenRange()) {
                this.mentions.remove(sessionCode);
            }
        }
    }

    public void applyDelete(int pos, int length) {
        // An exception thrown while shifting is printed and swallowed, ending the pass. Lists not
        // yet visited keep their old offsets.
        try {
            for (int i = this.mentions.size() - 1; i >= 0; i--) {
                long sessionCode = this.mentions.keyAt(i);
                MentionList list = this.mentions.get(sessionCode);
                list.shiftForDelete(pos, length);
                if (!list.hasOpenRange()) {
                    this.mentions.remove(sessionCode);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
