/*
 * Wraps one public, mutable int value, set through the constructor.
 */
package app.room.data;

public class CountHolder {
        public int value;
        public CountHolder(int value) {
            this.value = value;
        }
    }
