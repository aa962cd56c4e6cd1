/*
 * Declares a single no-argument clear operation for implementers to define.
 */
package app.lifecycle.holder;

public interface Clearable {

    void clear();

}
