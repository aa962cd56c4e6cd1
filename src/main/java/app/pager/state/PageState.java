/*
 * Plain mutable holder pairing a page name with its argument Bundle.
 */
package app.pager.state;

import android.os.Bundle;

public class PageState {
    public String name;
    public Bundle extras;

    public PageState(String name, Bundle extras) {
        this.name = name;
        this.extras = extras;
    }
}
