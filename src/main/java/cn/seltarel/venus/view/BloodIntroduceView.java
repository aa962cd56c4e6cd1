/*
 * Presents a list built once from a BloodInfo. A FrameLayout holds a vertical RecyclerView that
 * init sets up, and setBloodInfo fills it on its first non-null call. The list flattens each role
 * bean followed by its role info entries, ends with the action-sequence entry, and goes to
 * BloodIntroduceAdapter with an inflated header on top. The loaded flag makes every later call
 * only scroll back to the top, without reading the new data.
 */
package cn.seltarel.venus.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltarel.venus.R;
import cn.seltarel.venus.bean.creator.game.GameTempIdentityBean;
import cn.seltarel.venus.bean.creator.game.config.role.GameRoleInfoBean;
import cn.seltarel.venus.bean.room.BloodInfo;
import cn.seltarel.venus.message.lantaren.rtc.room.blood.adapter.BloodIntroduceAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.util.ScreenUtils;
import app.chat.helper.LantaRenUiKt;

import java.util.ArrayList;
import java.util.List;

public class BloodIntroduceView extends FrameLayout {
    public RecyclerView recyclerView;
    public boolean loaded = false;

    public BloodIntroduceView(Context context) {
        this(context, null);
    }

    public BloodIntroduceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BloodIntroduceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BloodIntroduceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public final void init(Context context) {
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Pads the list by 10 dp on every side. Items are also spaced by the decoration that
        // createItemDecoration returns for 10.
        int padding = ScreenUtils.dp2px(context,10);
        recyclerView.setPadding(padding,padding,padding,padding);
        recyclerView.addItemDecoration(LantaRenUiKt.createItemDecoration(context, 10));
        addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 设置血亏介绍信息
     */
    public void setBloodInfo(BloodInfo bloodInfo) {
        if (bloodInfo == null) {
            return;
        }
        // Because of this guard, the adapter and header are created only once, and any later
        // BloodInfo is ignored. The flag is set before building, so it stays set even if the build
        // below throws.
        if (!loaded) {
            loaded = true;

            // Inflated against this view to get layout params, but not attached; the adapter adds
            // it as the header.
            final View headerView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.layout_blood_introduce_list_header, this, false);

            List<Object> list = new ArrayList<>();
            // The flattened order follows the role list. For example, role A with two tags and
            // role B with none give [A, tagA1, tagA2, B, sequence], all in one Object list of
            // mixed types.
            for (GameTempIdentityBean gameTempIdentityBean : bloodInfo.getRole_vo_list()) {
                list.add(gameTempIdentityBean);
                ArrayList<GameRoleInfoBean> tags = gameTempIdentityBean.getGame_role_info_dto_list();
                if (tags != null) {
                    list.addAll(tags);
                }
            }
            // Appended as the final item after every role group, with no null check.
            list.add(bloodInfo.getAction_sequence_tab_dto());
            final BaseQuickAdapter<Object, BaseViewHolder> adapter = new BloodIntroduceAdapter(list);
            recyclerView.setAdapter(adapter);
            // The header goes in after setAdapter, so it sits above the first role.
            adapter.addHeaderView(headerView);
        }
        // Runs on every non-null call, including the ignored repeats, so the list reopens at the
        // header.
        recyclerView.scrollToPosition(0);
    }
}
