/*
 * Lets RoundedHelper.refreshBorderColor hand a view the border color resolved from its current
 * state.
 */
package app.view;

public interface BorderColorable {
    void setBorderColor(int color);
}
