/*
 * Tracks the character ranges of mention text for one prefix, "@" plus the given string, and keeps
 * them aligned with later edits. addRange records a new unlocked range. shiftForInsert and
 * shiftForDelete move ranges that lie after an edit, and grow or shrink ranges an edit lands
 * inside, locking them. Only unlocked ranges count for findOpenRange and hasOpenRange.
 */
package app.chat.mention;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MentionList {
  public List<MentionRange> ranges;
  public String prefix;

  public MentionList(String str) {
    this.ranges = new ArrayList<>();
    this.prefix = "@" + str;
  }

  public MentionRange addRange(int start) {
    // end is the inclusive index of the prefix's last character: prefix "@bob " (length 5) at
    // start 3 gives end 7.
    int end = this.prefix.length() + start - 1;
    MentionRange range = new MentionRange(start, end);
    this.ranges.add(range);
    return range;
  }

  public MentionRange findOpenRange(int pos) {
    // Matches a range whose last character sits just before pos, so a cursor right after the
    // mention finds it: end 7 matches pos 8.
    int val = pos - 1;
    for (MentionRange range : this.ranges) {
      if (!range.locked && range.end == val) {
        return range;
      }
    }
    return null;
  }

  public void shiftForInsert(int position, String input) {
    if (input != null) {
      int len = input.length();
      for (MentionRange range : this.ranges) {
        // An insert strictly after start and up to end grows the range and locks it. An insert at
        // or before start shifts the whole range. An insert after end leaves the range unchanged.
        if (position > range.start && position <= range.end) {
          range.end += len;
          range.locked = true;
        } else if (position <= range.start) {
          range.start += len;
          range.end += len;
        }
      }
    }
  }

  public void shiftForDelete(int position, int length) {
    // position is the end of the deleted span, so delStart is its first index: position 8 and
    // length 1 give delStart 7.
    int delStart = position - length;
    Iterator it = this.ranges.iterator();
    while (it.hasNext()) {
      final MentionRange range = (MentionRange) it.next();
      if (position > range.start) {
        // A deletion that reaches back to the range start drops the range. One that only overlaps
        // its tail locks the range and pulls end back by length.
        if (delStart <= range.start) {
          it.remove();
        } else if (delStart <= range.end) {
          range.locked = true;
          range.end -= length;
        }
      } else if (position <= range.start) {
        range.start -= length;
        range.end -= length;
      }
    }
  }

  public boolean hasOpenRange() {
    if (this.ranges.size() == 0) {
      return false;
    }
    for (MentionRange range : this.ranges) {
      if (!range.locked) {
        return true;
      }
    }
    return false;
  }

  public static class MentionRange {
    public boolean locked;
    public int start;
    public int end;

    public MentionRange(int startIndex, int endIndex) {
      this.locked = false;
      this.start = startIndex;
      this.end = endIndex;
    }
  }
}
