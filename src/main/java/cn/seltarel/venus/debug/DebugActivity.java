/*
 * Debug screen that lists numbered test entries in a RecyclerView and, when one is tapped, opens
 * the screen, dialog or route tied to it; a text box can also pass a link to the router. onCreate
 * sets the layout, fills the title and a default link, then calls initRecyclerView before
 * loadItems, because loadItems hands its list to the adapter that initRecyclerView creates.
 * handleItemClick picks its branch from each DebugItem's id, not from its list position.
 * DebugAdapter keeps its own copy of the items and reports the tapped item and its position to the
 * listener the activity sets.
 */
package cn.seltarel.venus.debug;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.ui.IndexedCallback;
import app.toast.ToastUtils;
import app.login.bindphone.BindPhoneDialog;
import app.common.feature.auth.RealNameAuth;
import app.common.feature.redpacket.RedPacketInfoDialog;
import app.contract.dialog.SendRedPacketDialog;
import app.route.RouteNavigator;
import app.route.DeepLinkRouter;
import app.share.user.ShareUserDialog;
import app.account.AccountManager;
import app.common.feature.vip.VipBuyDialog;
import cn.seltarel.base.activity.BaseActivity;
import cn.seltarel.venus.R;
import cn.seltarel.venus.bean.ChatRedPackageBean;
import cn.seltarel.venus.bean.ShareUserInfoBean;
import cn.seltarel.venus.bean.UpdateBean;
import cn.seltarel.venus.debug.local.KeyValueActivity;
import cn.seltarel.venus.dialog.ReportDialog;
import cn.seltarel.venus.update.UpdateDialog;
import cn.seltarel.venus.vip.VipActivity;

import java.util.ArrayList;
import java.util.List;

public class DebugActivity extends BaseActivity
{
    /**
     * Filled by DebugActivity_ViewBinding, which looks up R.id.et_content in the source view and
     * casts it to TextView.
     */
    @BindView(R.id.et_content)
    public TextView et_content;
    @BindView(R.id.rv)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    /**
     * Stays null until initRecyclerView runs, so loadItems depends on being called after it.
     */
    public DebugAdapter adapter;

    /**
     * DebugActivity_ViewBinding attaches this to the R.id.clickFinish view through a debouncing
     * click listener.
     */
    @OnClick(R.id.clickFinish)
    public void clickFinish()
    {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The next lines use mTvTitle, et_content and mRecyclerView, so these fields must already
        // be bound to this layout's views at that point.
        setContentView(R.layout.debug_avtivity);
        mTvTitle.setText("测试入口");

        // Prefilled link that onSkip sends to the router if the text is left as it is.
        et_content.setText("http://test.example/h5/agent.html");

        // Must run before loadItems, which calls adapter.setItems on the adapter created here.
        initRecyclerView();

        loadItems();

    }

    /**
     * Does nothing when the box is empty. Any other text goes to RouteNavigator.navigate as it is.
     */
    public void onSkip(View view)
    {
        String skipUrl = et_content.getText().toString();

        if (!TextUtils.isEmpty(skipUrl))
        {
            RouteNavigator.navigate(skipUrl, null);
        }
    }

    /**
     * Adds the entries from id 44 down to id 1, so the list shows the highest id first. Id 32 is
     * never added.
     */
    public final void loadItems()
    {
        List<DebugItem> items = new ArrayList<>();

        items.add(new DebugItem(44, "星球测试"));
        items.add(new DebugItem(43, "我的tab邀请好友"));
        items.add(new DebugItem(42, "红包详情"));
        items.add(new DebugItem(41, "动态详情"));
        items.add(new DebugItem(40, "点赞用户"));
        items.add(new DebugItem(39, "动态发布"));
        items.add(new DebugItem(38, "查看本地缓存"));
        items.add(new DebugItem(37, "发布漂流瓶"));
        items.add(new DebugItem(36, "上传音乐"));
        items.add(new DebugItem(35, "实名认证"));
        items.add(new DebugItem(34, "海龟汤评分"));
        items.add(new DebugItem(33, "选择海龟汤面"));
        items.add(new DebugItem(31, "绑定手机号弹窗"));
        items.add(new DebugItem(30, "加入语音房"));
        items.add(new DebugItem(29, "语音房"));
        items.add(new DebugItem(28, "语音房设置"));
        items.add(new DebugItem(27, "语音房开启"));
        items.add(new DebugItem(26, "音视频匹配"));
        items.add(new DebugItem(25, "跳转聊天室"));
        items.add(new DebugItem(24, "发送拼手气红包"));
        items.add(new DebugItem(23, "聊天引导弹窗"));
        items.add(new DebugItem(22, "选择弹窗"));
        items.add(new DebugItem(21, "批量弹窗"));
        items.add(new DebugItem(20, "聊天红包打开弹窗"));
        items.add(new DebugItem(19, "聊天红包结果弹窗"));
        items.add(new DebugItem(18, "聊天红包说明弹窗"));
        items.add(new DebugItem(17, "视频通话-钻石不足提醒弹窗"));
        items.add(new DebugItem(16, "视频通话-结束弹窗"));
        items.add(new DebugItem(15, "视频聊天"));
        items.add(new DebugItem(14, "快速匹配弹窗"));
        items.add(new DebugItem(13, "微信分享"));
        items.add(new DebugItem(12, "签到dialog"));
        items.add(new DebugItem(11, "录制形象照"));
        items.add(new DebugItem(10, "单聊"));
        items.add(new DebugItem(9, "礼物弹窗"));
        items.add(new DebugItem(8, "学校认证弹窗"));
        items.add(new DebugItem(7, "学校认证"));
        items.add(new DebugItem(6, "vip购买弹框"));
        items.add(new DebugItem(5, "vip页面"));
        items.add(new DebugItem(4, "添加好友弹框"));
        items.add(new DebugItem(3, "测试"));
        items.add(new DebugItem(2, "举报弹窗"));
        items.add(new DebugItem(1, "强制升级dialog"));

        // setItems copies these entries into the adapter's own list and refreshes every row.
        adapter.setItems(items);
    }

    public final void initRecyclerView()
    {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new DebugAdapter();
        mRecyclerView.setAdapter(adapter);
        // The position argument is ignored, since handleItemClick chooses its branch from item.id
        // alone.
        adapter.setOnItemClickListener((item, position) -> handleItemClick(item));
    }

    /**
     * Routes the tapped entry by its id. Ids with no case, such as 36, 34 or 3, fall to default
     * and do nothing.
     */
    public final void handleItemClick(DebugItem item)
    {

        switch (item.id)
        {

            // Although default is listed first, the switch still matches the numbered cases below;
            // it is reached only by ids with no case of their own.
            default:
                break;
            case 44:
                // Passes a fixed planet server id together with auto_join=true to the deep link
                // handler.
                DeepLinkRouter.handleUrl("venus://planet/detail?server_id=1803457&auto_join=true", null);
                break;
            case 43:
                ShareUserInfoBean shareUserInfoBean    = new ShareUserInfoBean();
                shareUserInfoBean.setShareUrl("");
                // The share dialog shows the current account's avatar and nickname, and the share
                // URL is left empty.
                shareUserInfoBean.setShareUserAvatar(AccountManager.getAvatar());
                shareUserInfoBean.setShareUserName(AccountManager.getNickName());
                ShareUserDialog.Companion.show(shareUserInfoBean, getSupportFragmentManager(), null);
                break;
            case 42:
                //跳转至红包详情
                Bundle intent42 = new Bundle();
                // Fixed test id 38, stored under the key red_packet_id.
                intent42.putLong("red_packet_id", 38L);
                RouteNavigator.navigate("/chat/red_packet_detail", intent42);
                break;
            case 41:
                //跳转至动态详情
                Bundle intent41 = new Bundle();
                // Cases 41 and 40 pass the same trend id, 5, to two different routes.
                intent41.putLong("trend_id", 5L);
                RouteNavigator.navigate("/trend/trend_detail", intent41);
                break;
            case 40:
                //跳转至点赞列表
                Bundle intent40 = new Bundle();
                intent40.putLong("trend_id", 5L);
                RouteNavigator.navigate("/trend/praise_user_list", intent40);
                break;
            case 39:
                //发布动态
                RouteNavigator.navigate("/trend/post", null);
                break;
            case 38:
                //查看本地缓存
                startActivity(new Intent(this, KeyValueActivity.class));
                break;
            case 37:
                //发布漂流瓶
                RouteNavigator.navigate("/message/issue_drifting_bottle", null);
                break;
            case 35:
                // 实名认证
                RealNameAuth.start(this);
                break;
            case 31:
                // 绑定手机号弹窗
                new BindPhoneDialog("").show(getSupportFragmentManager(), BindPhoneDialog.class.getName());
                break;
            case 30:
                // 加入语音房
                RouteNavigator.openLantaRen(null, 16L, null, null);
                break;
            case 29:
                // 语音房
                RouteNavigator.openLantaRen(null, 29L, null, null);
                break;
            case 27:
                // 语音房开启
                RouteNavigator.navigate("/chat/voice_room_open", null);
                break;
            case 26:
                RouteNavigator.navigate("/me/my_audio_fate", null);
                break;
            case 25:
                RouteNavigator.navigate("/me/real_auth", null);
                break;
            case 24:
                // 发送拼手气红包
                new SendRedPacketDialog(this)
                        .setSendClickListener((diamonds, count, message) -> {
                            // The listener only displays the diamonds, count and message it
                            // receives in a toast, then returns null as the callback's result.
                            ToastUtils.showToast(DebugActivity.this, "拼手气红包：钻石=>" + diamonds + " 红包数=>" + count + " 消息=>" + message);
                            return null;
                        });
                break;
            case 18:
                // 聊天红包说明弹窗
                ChatRedPackageBean chatRedPackageBean = new ChatRedPackageBean("", 5, "dasd", 3, 8, "", false);
                new RedPacketInfoDialog(this).showRedPacket(chatRedPackageBean);
                break;
            case 13:
                // 微信分享
                DeepLinkRouter.handleUrl("wlpeanut://wechat/share?type=wx&title=测试&desc=还有谁！！！&url=https://www.baidu.com", null);
                break;
            case 10:
                // 单聊
                RouteNavigator.openSingleChat("还有谁", "http://img.example/avatar.png", "4005212", 4005212L);
                break;
            case 6:
                // vip购买弹框
                new VipBuyDialog().show(getSupportFragmentManager(), "");
                break;
            case 5:
                // vip页面
                startActivity(new Intent(this, VipActivity.class));
                break;
            case 2:
                // 举报弹窗
                ReportDialog.show(System.currentTimeMillis(), getSupportFragmentManager(), "100020", "LiveRoom", null);
                break;
            case 1:
                UpdateBean bean = new UpdateBean();
                bean.force = 0;
                bean.verDesc = "1.新功能新体验，\n2赶紧升级吧\n下麦是一些更新日志\n 优秀的人总是狠优秀\n孩子们一遍一遍的看同一本书\n了解故事情节";
                bean.fileUrl = "http://download.example/latest.apk";
                // No break follows because this is the last case in the switch.
                UpdateDialog.show(getSupportFragmentManager(), bean);
        }
    }

    /**
     * Pairs the id that handleItemClick switches on with the label shown in the row.
     */
    public static class DebugItem
    {
        public int id;
        public String text;

        public DebugItem(int id, String text)
        {
            this.id = id;
            this.text = text;
        }
    }

    /**
     * Uses a single row layout, and each row shows its item's text in tv_title.
     */
    public static class DebugAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        public IndexedCallback<DebugItem> itemClickListener;
        /**
         * The adapter owns this list; setItems replaces its contents and does not keep a reference
         * to the caller's list.
         */
        public List<DebugItem> items = new ArrayList<>();

        public void setItems(List<DebugItem> items)
        {
            // The list is cleared before the copy, so passing this same items list to setItems
            // would leave it empty.
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.debug_title_item, parent, false);

            // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            // The plain holder keeps no view references, so the title view is looked up again on
            // every bind.
            TextView textView = holder.itemView.findViewById(R.id.tv_title);
            textView.setText(items.get(position).text);

            // The listener captures the position it was bound with and reads itemClickListener
            // only when tapped. A listener set after binding still receives the click, and a tap
            // does nothing while it is null.
            holder.itemView.setOnClickListener(v -> {
                if (itemClickListener != null)
                {
                    itemClickListener.accept(items.get(position), position);
                }
            });
        }

        @Override
        public int getItemCount()
        {
            return items.size();
        }

        public void setOnItemClickListener(IndexedCallback<DebugItem> listener)
        {
            this.itemClickListener = listener;
        }
    }
}
