/*
 * Base for pager entries; it keeps the title only, and the width argument is not stored.
 */
package app.pager;

public abstract class PagerItem {
    public final CharSequence title;

    public PagerItem(CharSequence title, float width) {
        this.title = title;
    }

    public CharSequence getTitle() {
        return this.title;
    }
}
