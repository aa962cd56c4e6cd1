/*
 * Wraps one row object for the "mine" list, which is a MineTabBean header, a single UserTabItem or
 * a list of UserTabItem, and maps it to an adapter view type.
 */
package app.gift.view;

import android.text.TextUtils;

import cn.seltarel.venus.bean.MineTabBean;
import cn.seltarel.venus.bean.UserTabItem;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MineItem implements MultiItemEntity {
    public Object item;

    public MineItem(Object item) {
        this.item = item;
    }

    public Object getItem() {
        return item;
    }

    public String getUrl() {
        if (item instanceof UserTabItem) {
            return ((UserTabItem) item).url;
        }
        return "";
    }

    public UserTabItem getTabItem() {
        if (item instanceof UserTabItem) {
            return (UserTabItem) item;
        }
        return null;
    }

    public List<UserTabItem> getTabItems() {
        if (item instanceof List) {
            // Unchecked cast; the element types are not inspected.
            return (List<UserTabItem>) item;
        }
        return null;
    }

    @Override
    public int getItemType() {
        // Header gives 0, a "VIP" tab gives 2, a "MOMENT" tab gives 3, any other tab gives 1, and
        // a non-empty list starting with a UserTabItem gives 4. Empty lists and anything else fall
        // back to 0, the same as the header.
        if (item instanceof MineTabBean) {
            return 0;
        } else if (item instanceof UserTabItem) {
            if (TextUtils.equals(((UserTabItem) item).type, "VIP")) {
                return 2;
            } else if(TextUtils.equals(((UserTabItem) item).type, "MOMENT")) {
                return 3;
            }
            return 1;
        } else if (item instanceof List) {
            if (!((List<?>) item).isEmpty() && ((List<?>) item).get(0) instanceof UserTabItem) {
                return 4;
            }
        }
        return 0;
    }
}
