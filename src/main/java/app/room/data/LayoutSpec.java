/*
 * Declares a constructor taking a height and a flag, storing neither.
 */
package app.room.data;

public class LayoutSpec {
        public LayoutSpec(int height, boolean shouldSaveInstance) {
        }
    }
