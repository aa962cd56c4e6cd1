/*
 * Wraps one public, mutable boolean flag, set through the constructor.
 */
package app.room.data;

public class FlagHolder {
        public boolean enabled;

        public FlagHolder(boolean enabled) {
            this.enabled = enabled;
        }
    }
