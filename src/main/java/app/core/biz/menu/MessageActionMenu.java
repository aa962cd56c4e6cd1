package app.core.biz.menu;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

import app.core.biz.message.ActionItem;

/**
 * The long-press menu of a message row: one entry per ActionItem, anchored at the row; choosing one
 * runs its action.
 */
public final class MessageActionMenu {

    private MessageActionMenu() {
    }

    public static void show(Context context, View anchor, ActionItem... items) {
        PopupMenu menu = new PopupMenu(context, anchor);
        for (int i = 0; i < items.length; i++) {
            menu.getMenu().add(0, i, i, items[i].getTitle());
        }
        menu.setOnMenuItemClickListener(item -> {
            items[item.getItemId()].getAction().run();
            return true;
        });
        menu.show();
    }
}
