/*
 * Pairs a GiftItemBean with a selected flag and a Class value, all public; the constructor
 * overwrites selected's false initializer.
 */
package app.room.data;

import cn.seltarel.venus.bean.GiftItemBean;

public class GiftSelection {

        public GiftItemBean item;
        public boolean selected = false;
        public Class itemClass;

        public GiftSelection(GiftItemBean item, boolean selected, Class itemClass) {
            this.item = item;
            this.selected = selected;
            this.itemClass = itemClass;
        }
    }
