/*
 * Shows a 90dp-wide dropdown of room tabs under an anchor view, with a check icon on the tab whose
 * id matches tabId. State passes through the fragment's StatusViewModel. Tapping an item posts
 * that tab to the selected-tab LiveData and dismisses the popup. The expanded LiveData is set true
 * after the popup is shown, and any dismissal sets it back to false.
 */
package app.blood;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.seltarel.venus.R;
import cn.seltarel.venus.bean.room.Tabs;

import androidx.lifecycle.ViewModelProvider;

import app.util.ScreenUtils;

import java.util.List;

/**
 * 房间tab标签弹出view
 */
public class RoomTabsPopup {

    public static void showTabsPopup(Context context, Fragment fragment, View anchor, List<Tabs> tabs, long tabId) {

        int width = ScreenUtils.dp2px(context, 90);
        PopupWindow popupWindow = new PopupWindow(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_room_tabs_container, null);
        ViewGroup tabsContainer = contentView.findViewById(R.id.ll_container);

        for (Tabs tab : tabs) {
            View item = LayoutInflater.from(context).inflate(R.layout.include_item_blood_home_tab, tabsContainer, false);
            TextView tvName = item.findViewById(R.id.tv_name);
            ImageView iconSelect = item.findViewById(R.id.iv_select);
            tvName.setText(String.valueOf(tab.name));
            // Resource 0 clears the image, so only the matching tab shows the icon.
            iconSelect.setImageResource(tab.id == tabId ? R.drawable.blood_home_icon_select : 0);

            item.setOnClickListener(v -> {
                // The provider scoped to the fragment returns the same StatusViewModel on every
                // call, so this update reaches whatever observes it.
                new ViewModelProvider(fragment).get(BloodHomeFragment.StatusViewModel.class).getSelectedTabLiveData().setValue(tab);
                popupWindow.dismiss();
            });
            tabsContainer.addView(item);
        }

        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_rectangle_black90_2dp));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                new ViewModelProvider(fragment).get(BloodHomeFragment.StatusViewModel.class).getExpandedLiveData().setValue(false);
            }
        });
        popupWindow.setFocusable(true);

        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int offsetX = ScreenUtils.dp2px(context, 15);
        int offsetY = ScreenUtils.dp2px(context, 5);
        // END gravity places the popup 15dp from the window's right edge, and y is the anchor's
        // bottom plus 5dp. For example, an anchor top of 200px, a height of 100px and a 15px
        // offset at density 3 give 315.
        popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.END, offsetX, location[1] + anchor.getMeasuredHeight() + offsetY);


        new ViewModelProvider(fragment).get(BloodHomeFragment.StatusViewModel.class).getExpandedLiveData().setValue(true);
    }
}
