/*
 * Runs a chat screen for one server channel, identified by starId and channelId read from the
 * fragment arguments in onCreate. After the view exists, onViewCreated wires an add/apply button,
 * then builds a MessageListenerBase receiver, a QChatMessageLoader that shows messages, and a
 * ChatPanelManager input bar, and binds the receiver to ChatServiceConnector until onDestroyView
 * unbinds it. Text from the panel arrives in onSessionStateChanged and goes out through
 * QChatMessageSender with a mention list, a mention-all flag or neither, using state that the "@"
 * member picker sets. Images picked in a photo dialog are compressed and sent the same way, and
 * each successful send is appended to the loader through sendCallback. AccountManager's chat mode
 * decides whether the input area or the add-star container is shown.
 */
package app.qchat.share

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.account.AccountManager
import app.chat.callback.ChannelDetailCallback
import app.chat.helper.LogUtil
import app.chat.helper.showFragmentToastText
import app.chat.panel.ChatPanelManager
import app.chat.panel.MessageListenerBase
import app.chat.panel.QChatMessageLoader
import app.chat.panel.ResultCallback
import app.chat.panel.SessionInfo
import app.chat.panel.callback.ChatPanelCallback
import app.fragment.BasePresenterFragment
import app.im.message.ChatServiceConnector
import app.im.message.MessageFilter
import app.im.message.QChatMessageSender
import app.room.data.star.StarInfo
import app.room.data.star.StarStatus
import app.remote.api.LantaRenJoinHelper
import app.share.user.ServerMemberPickerDialog
import app.star.presenter.StarApplyPresenter
import app.ui.binding.StarAddPanelBinding
import app.util.ActivityUtils
import app.util.Callback
import app.util.FinishableEventSink
import app.util.permission.PermissionCallback
import app.util.PermissionHelper
import app.util.PhotoUtils
import app.album.dialog.PhotoAlbumDialog
import app.album.callback.NoOpPhotoAlbumCallback
import cn.seltarel.im.bean.IMExtension
import cn.seltarel.im.bean.IMessageWrapper
import cn.seltarel.im.bean.MessageWrapperAdapter
import cn.seltarel.im.bean.QChatMessageWrapper
import cn.seltarel.im.custom.CommandAttachment
import cn.seltarel.im.custom.CommandAttachmentUtil
import cn.seltarel.im.custom.command.ChatRoomBaseAttachment
import cn.seltarel.im.custom.command.GameLantaRenAttachment
import cn.seltarel.venus.bean.QChatApplyAddStarBody
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.qchat.QChatMessageService
import com.netease.nimlib.sdk.qchat.model.QChatServerMember
import com.netease.nimlib.sdk.qchat.param.QChatMarkMessageReadParam
import java.io.File

/**
 * Serves as the presenter view for StarApplyPresenter through ChannelDetailCallback, and as the
 * panel callback passed to both the loader and the input bar.
 */
class StarChatFragment : BasePresenterFragment<StarApplyPresenter, ChannelDetailCallback>(),
    ChannelDetailCallback,
    ChatPanelCallback,
    FinishableEventSink {

    /**
     * Server id; stays 0 until readArguments finds "star_id", and is used for every send, the read
     * mark and the member picker.
     */
    @JvmField
    var starId: Long = 0

    @JvmField
    var channelId: Long = 0

    /**
     * A value of 1 makes the add button open the member picker; any other value, including the
     * default 0, posts an apply request instead.
     */
    @JvmField
    var applyMode: Int = 0

    /**
     * Set in initMessageChannel; the same instance is bound there and unbound in onDestroyView.
     */
    @JvmField
    var messageReceiver: MessageListenerBase? = null

    /**
     * Holds the QChatMessageLoader; both incoming messages and successfully sent ones are appended
     * to it.
     */
    @JvmField
    var messageSender: QChatMessageLoader? = null

    /**
     * Null until initMessageChannel runs, which is why onResume checks it before use.
     */
    @JvmField
    var inputBar: ChatPanelManager? = null

    /**
     * Set when the picker returns a list, and reset after every send in onSessionStateChanged.
     */
    @JvmField
    var mentionAllSelected: Boolean = false

    /**
     * Accids picked through "@"; nothing checks for repeats, so picking the same member twice adds
     * the accid twice.
     */
    @JvmField
    val selectedAccids: MutableList<String> = mutableListOf()

    /**
     * Lazy, so it is inflated once per fragment instance and onCreateView returns that same root
     * each time it runs.
     */
    private val binding: StarAddPanelBinding by lazy { StarAddPanelBinding.inflate(layoutInflater) }

    /**
     * Shared by text and image sends; on success it appends the message to the loader, then logs
     * its server id, channel id and message.
     */
    private val sendCallback: ResultCallback<QChatMessageWrapper> = object : ResultCallback<QChatMessageWrapper> {
        override fun onSuccess(qChatMessageWrapper: QChatMessageWrapper) {
            if (messageSender != null) {
                messageSender!!.addMessage(qChatMessageWrapper)
            }
            LogUtil.log(
                StarInfo(
                    qChatMessageWrapper.getQChatServerId(),
                    qChatMessageWrapper.getQChatChannelId(),
                    qChatMessageWrapper.getMessage()
                )
            )
        }

        override fun onFailed(code: Int) {
            showFragmentToastText(
                this@StarChatFragment,
                if (code == 403) "" else ""
            )
        }
    }

    class ReadCallback : RequestCallback<Void?> {
        override fun onSuccess(t: Void?) {
        }

        override fun onFailed(code: Int) {
        }

        override fun onException(exception: Throwable) {
        }
    }

    /**
     * Sets visibility first, then branches on applyMode, which readArguments fixed back in
     * onCreate.
     */
    fun initAddStarButton() {
        updateViewVisibility()
        binding.addStarContainer.setOnClickListener(View.OnClickListener {
            if (applyMode == 1) {
                ServerMemberPickerDialog.show(
                    starId,
                    channelId,
                    childFragmentManager,
                    null
                )
            } else {
                // apply for join star
                val body = QChatApplyAddStarBody()
                // The request carries the server id and the current uid, and the presenter posts
                // it.
                body.msg = ""
                body.server_id = starId
                body.uid = AccountManager.getUid()
                presenter.postApplyAddStar(body)
            }
        })
    }

    /**
     * Must run after the view exists, because requireView throws before then. The order matters:
     * the receiver is created and stored, the loader is built on it and registered as its
     * listener, the input bar is built, and only then is the receiver bound.
     */
    fun initMessageChannel() {
        val receiver = object : MessageListenerBase(starId, channelId, this) {
            override fun setAdapter(adapter: MessageWrapperAdapter) {
                super.setAdapter(adapter)
            }

            // Ignored once the activity is no longer valid; a GAME_VOICE_ROOM_CLICK update whose
            // command parses to GameLantaRenAttachment joins that command's room_id.
            override fun onMessageUpdated(command: String, wrapper: IMessageWrapper) {
                if (!ActivityUtils.isActivityValid(this@StarChatFragment.activity)) {
                    return
                }

                val commandAttachment =
                    if (wrapper.getAttachment() is CommandAttachment) wrapper.getAttachment() as CommandAttachment? else null
                if (command == "GAME_VOICE_ROOM_CLICK" && commandAttachment != null) {
                    val command1 = CommandAttachmentUtil.getCommand(commandAttachment)
                    if (command1 is GameLantaRenAttachment) {
                        LantaRenJoinHelper.joinRoom(requireActivity(), command1.room_id, null, null)
                    }
                }
            }

            // Each message passes these steps in order: the superclass call, dropping
            // notifications, dropping targeted messages, diverting filtered commands, marking own
            // messages outgoing, and finally appending to the loader.
            override fun onReceiveMessage(msg: IMessageWrapper) {
                super.onReceiveMessage(msg)
                if (msg.getMessageType() == MsgTypeEnum.notification.getValue()) {
                    return
                }
                val commandAttachment: CommandAttachment? =
                    CommandAttachmentUtil.getCommandAttachment(msg)
                val command = CommandAttachmentUtil.getCommand(commandAttachment)
                if (command is ChatRoomBaseAttachment) {
                    val visibleUsers: List<Long>? = command.visible_uids
                    // 定向消息
                    if (visibleUsers != null && visibleUsers.size > 0 && !visibleUsers.contains(
                            AccountManager.getUid()
                        )
                    ) {
                        return
                    }
                }
                // Filtered commands go to onReceiveFilterMsg and never reach the loader.
                if (MessageFilter.isFilteredCommand(
                        this@StarChatFragment.mContext,
                        commandAttachment
                    )
                ) {
                    this@StarChatFragment.onReceiveFilterMsg(msg)
                    return
                }
                // Messages carrying the current uid are set to the Out direction, so they show as
                // sent by this user.
                if (msg.getUid() == AccountManager.getUid()) {
                    // 自己发送的消息都是out的。
                    (msg as QChatMessageWrapper).setDirect(MsgDirectionEnum.Out.getValue())
                }
                if (messageSender != null) {
                    messageSender!!.addMessage(msg)
                }
            }

            override fun onFileDownloaded(file: File, success: Boolean) {
            }

            override fun canStartRecord(): Boolean {
                return true
            }

            // The panel delivers typed text here, and isMessageVisible gates it before any send.
            override fun onSessionStateChanged(text: kotlin.String, isCommand: kotlin.Boolean) {
                super.onSessionStateChanged(text, isCommand)
                if (!this@StarChatFragment.isMessageVisible(text)) return


                // Named members take priority: if a user picks "all" and then one member, this
                // branch runs and passes false for mention-all.
                if (this@StarChatFragment.selectedAccids.size > 0) {
                    QChatMessageSender.sendTextMessage(
                        this@StarChatFragment.starId,
                        this@StarChatFragment.channelId,
                        text,
                        false,
                        this@StarChatFragment.selectedAccids,
                        true,
                        true,
                        this@StarChatFragment.buildImExtension(),
                        this@StarChatFragment.sendCallback
                    )
                } else if (mentionAllSelected) {
                    QChatMessageSender.sendTextMessage(
                        this@StarChatFragment.starId,
                        this@StarChatFragment.channelId,
                        text,
                        mentionAllSelected,
                        null as MutableList<String?>?,
                        true,
                        true,
                        this@StarChatFragment.buildImExtension(),
                        this@StarChatFragment.sendCallback
                    )
                } else {
                    QChatMessageSender.sendTextMessage(
                        this@StarChatFragment.starId,
                        this@StarChatFragment.channelId,
                        text,
                        true,
                        true,
                        this@StarChatFragment.buildImExtension(),
                        this@StarChatFragment.sendCallback
                    )
                }

                // Both mention states are cleared right after the send call, whatever its later
                // result, so the next message carries no stale mentions.
                this@StarChatFragment.mentionAllSelected = false
                this@StarChatFragment.selectedAccids.clear()
            }
        }
        this.messageReceiver = receiver
        // One SessionInfo is shared by the receiver, the loader and the input bar, so all three
        // use the same server and channel.
        val sessionInfo = SessionInfo(receiver, "", this.starId, this.channelId, SessionTypeEnum.QChat)
        val loader = QChatMessageLoader(sessionInfo, this.requireView(), this)
        this.messageSender = loader
        receiver.setListener(loader)
        inputBar = ChatPanelManager(sessionInfo, this.requireView(), this, "Q_CHAT",
            ChatPanelManager.OnTextChangedListener { sequence ->
                // typing "@" opens the member picker for mentions
                if (!TextUtils.isEmpty(sequence)
                    && TextUtils.equals("@", sequence[sequence.length - 1].toString())
                ) {
                    ServerMemberPickerDialog.show(
                        starId,
                        channelId,
                        childFragmentManager,
                        object : ServerMemberPickerDialog.Callback {
                            // A non-null list means mention-all, which sets the flag and inserts a
                            // mention with id 0; a single member has its accid recorded and a
                            // mention inserted using its nick.
                            override fun onMemberSelected(list: List<QChatServerMember>?, member: QChatServerMember?) {
                                if (list != null) {
                                    mentionAllSelected = true
                                    inputBar?.insertMention(0L, "")
                                }
                                if (member != null) {
                                    selectedAccids.add(member.getAccid())
                                    inputBar?.insertMention(member.getAccid().toLong(), member.getNick())
                                }
                            }
                        }
                    )
                    // The input is hidden as soon as the picker has been shown.
                    inputBar?.hideInput()
                }
            }
        )
        ChatServiceConnector.bind(mContext, messageReceiver)
    }


    /**
     * Exactly one of the two areas is visible: chat mode 1 shows only the add-star container, and
     * any other mode shows only the input layout.
     */
    fun updateViewVisibility() {
        if (AccountManager.getChatMode() == 1) {
            binding.includeLayoutLl.setVisibility(View.GONE)
            binding.addStarContainer.setVisibility(View.VISIBLE)
            return
        }
        binding.includeLayoutLl.setVisibility(View.VISIBLE)
        binding.addStarContainer.setVisibility(View.GONE)
    }

    /**
     * Single-select album; path is preferred, and fallbackPath is used when path is empty.
     */
    fun showInputDialog() {
        val dialog = PhotoAlbumDialog()
        dialog.setSingleMode(true)
        dialog.setCallback(object : NoOpPhotoAlbumCallback() {
            override fun onMessageWithDetail(path: kotlin.String, fallbackPath: kotlin.String) {
                super.onMessageWithDetail(path, fallbackPath)
                this@StarChatFragment.sendImageFile(
                    if (!TextUtils.isEmpty(path)) path!! else (if (!TextUtils.isEmpty(
                            fallbackPath
                        )
                    ) fallbackPath else "")!!
                )
            }
        })
        dialog.show(childFragmentManager, PhotoAlbumDialog::class.java.getSimpleName())
    }

    /**
     * Resetting chat mode to 0 brings the input layout back, after which the partner star info is
     * logged.
     */
    fun refreshStarState() {
        AccountManager.setChatMode(0)
        updateViewVisibility()

        LogUtil.log(StarStatus(AccountManager.getPartnerStarInfo()))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the bind at the end of initMessageChannel.
        ChatServiceConnector.unbind(this.mContext, this.messageReceiver)
    }

    override fun onResume() {
        // Marks the channel read up to the current time on every resume, and refreshes input state
        // only when the bar exists and chat mode is not 1.
        super.onResume()
        NIMClient.getService<QChatMessageService?>(QChatMessageService::class.java)
            .markMessageRead(QChatMarkMessageReadParam(starId, channelId, System.currentTimeMillis()))
            .setCallback(ReadCallback())
        if (this.inputBar != null && AccountManager.getChatMode() != 1) {
            inputBar?.updateInputState(false)
        }
    }

    override fun getPresenterClass(): Class<StarApplyPresenter> {
        return StarApplyPresenter::class.java
    }

    override fun getViewClass(): Class<ChannelDetailCallback> {
        return ChannelDetailCallback::class.java
    }

    /**
     * 发送消息增加字段
     */
    fun buildImExtension(): IMExtension {
        // Built fresh for each send from AccountManager, so later profile changes are picked up by
        // later messages.
        return IMExtension(
            AccountManager.getUid(),
            AccountManager.getImAccid(),
            AccountManager.getNickName(),
            AccountManager.getAvatar(),
            AccountManager.getSex(),
            AccountManager.getAge()
        )
    }

    /**
     * Missing keys read as 0, and null arguments leave all three fields at 0.
     */
    fun readArguments() {
        val arguments = arguments
        if (arguments != null) {
            starId = arguments.getLong("star_id")
            channelId = arguments.getLong("channel_id")
            applyMode = arguments.getInt("STAR_APPLY_MODE", 0)
        }
    }

    /**
     * Shows a toast, then resets chat mode through refreshStarState.
     */
    override fun onRefresh() {
        showFragmentToastText(this, "")
        refreshStarState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before onViewCreated, so the ids are set by the time initMessageChannel builds the
        // session.
        readArguments()
    }

    override fun onEvent(event: kotlin.String?) {
    }

    /**
     * Empty data and unknown strings are ignored; "action_photo" asks for permission before
     * opening the album, while "action_image" opens it directly.
     */
    override fun setDraft(data: kotlin.String?) {
        if (TextUtils.isEmpty(data)) {
            return
        }

        if (TextUtils.equals(data, "action_image") || TextUtils.equals(data, "action_photo")) {
            if (!isMessageVisible("")) return

            if (TextUtils.equals(data, "action_photo")) {
                PermissionHelper.request(this, object : PermissionCallback() {
                    override fun onResult(success: Boolean) {
                        super.onResult(success)
                        if (success) this@StarChatFragment.showInputDialog()
                    }
                }, *arrayOf<String>())
            } else {
                showInputDialog()
            }
        }
    }

    /**
     * The single path is wrapped in a list for compressFileList; a null compressed file is
     * dropped, and any other result is sent as an image through sendCallback.
     */
    fun sendImageFile(path: kotlin.String?) {
        val imageUrlList: MutableList<kotlin.String?> = ArrayList<kotlin.String?>()
        imageUrlList.add(path)
        PhotoUtils.compressFileList(
            this.requireContext(),
            imageUrlList,
            object : Callback<File?> {
                override fun onStart() {
                }

                override fun onSuccess(file: File?) {
                    if (file == null) return
                    QChatMessageSender.sendImageMessage(
                        this@StarChatFragment.starId,
                        this@StarChatFragment.channelId,
                        file,
                        true,
                        true,
                        this@StarChatFragment.buildImExtension(),
                        null,
                        this@StarChatFragment.sendCallback
                    )
                }
            }
        )
    }

    /**
     * On success, msg is shown, or a resource string when msg is empty; on failure, msg is ignored
     * and another resource string is shown.
     */
    override fun notifyResult(msg: kotlin.String, isSuccess: kotlin.Boolean) {
        if (isSuccess) showFragmentToastText(
            this,
            if (TextUtils.isEmpty(msg)) getString(2131756006) else msg!!
        )
        else showFragmentToastText(this, getString(2131755183))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.getRoot()
    }

    /**
     * The button is wired first, then the channel, which needs the view, and finally initExtra.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAddStarButton()
        initMessageChannel()
        initExtra()
    }

    fun initExtra() {
    }

    /**
     * Always returns true, so the checks in onSessionStateChanged and setDraft never block.
     */
    override fun isMessageVisible(content: kotlin.String?): Boolean {
        return true
    }

    override fun scrollToBottom() {
    }

    override fun refreshList() {
    }

    override fun addMessage(msg: IMMessage?) {
    }

    override fun updateMessage(command: kotlin.String, wrapper: IMessageWrapper) {
    }

    override fun clearMessages() {
    }

    override fun hasMoreHistory(): Boolean {
        return false
    }

    override fun onFinish() {
    }

    override fun onReceiveFilterMsg(msg: IMessageWrapper?) {
    }
}
