/*
 * Drives a screen that creates a room or, when the "room_info_edit" argument is true, edits one.
 * onViewCreated wires the views, then asks the presenter for a summary. onSummaryLoaded stores
 * that summary and a copy of it, binds it to the views, and replaces an empty cover with the
 * account avatar, which is sent for audit. The view listeners write the name, password and chosen
 * model into the shared roomSummary, and validateInput checks it before createRoom or
 * updateRoomSummary. The result callbacks open the RTC room, show a dialog or toast, and close the
 * page.
 */
package app.lantaren.createroom

import android.app.Activity
import android.app.Instrumentation
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.fragment.BasePresenterFragment
import app.util.AppUtils.deepCopyByParcel
import cn.seltarel.im.bean.room.RoomSummary
import cn.seltarel.im.custom.command.RoomInfoAttachment
import cn.seltarel.venus.R
import app.account.AccountManager
import cn.seltarel.venus.bean.GameEffectBean
import cn.seltarel.venus.bean.LantaRenCombineInfo
import cn.seltarel.venus.bean.creator.comm.EasyDunAuditBean
import cn.seltarel.venus.bean.creator.comm.RequestEasyDunAuditBean
import app.creator.center.presenter.EasyDunAuditPresenter
import app.creator.tools.view.GameRefreshView
import app.ui.binding.RoomConfigBinding as ActivityCreateRoomBinding
import app.contract.dialog.DefaultDialogCallback
import app.contract.dialog.SimpleDialog
import app.chat.helper.getFragmentColor
import app.chat.helper.showErrorToast
import app.chat.helper.showFragmentToastText
import cn.seltarel.venus.message.lantaren.rtc.create.CreateRoomActivity
import cn.seltarel.venus.message.lantaren.rtc.create.SelectEffectActivity
import app.lantaren.effect.select.SelectEffectDialog
import g.c.f.x.o.p.room.presenter.CreateRoomPresenter
import g.c.f.x.o.p.room.model.GameEffectViewModel
import app.im.notify.LantaRenManager
import cn.seltarel.venus.message.lantaren.rtc.room.RTCRoomActivity
import app.net.ApiException
import app.core.feature.api.ApiUrls
import app.route.RouteNavigator
import cn.seltarel.venus.view.verify.VerificationCodeView
import app.text.SimpleTextWatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import androidx.fragment.app.DialogFragment

class CreateRoomFragment :
    BasePresenterFragment<CreateRoomPresenter, CreateRoomView>(), CreateRoomView, GameRefreshView {
    private var cache: HashMap<Any, Any>? = null

    private lateinit var binding: ActivityCreateRoomBinding
    /**
     * This is the working summary that every listener edits in place. A successful load replaces
     * the object, so code must always read the property and never keep a reference to the old
     * object.
     */
    private var roomSummary: RoomSummary = RoomSummary()
    /**
     * Holds the loaded state. The edit-mode OK button compares it with roomSummary, and it is
     * passed with both create and update requests. It stays null until a load succeeds.
     */
    private var originalSummary: RoomSummary? = null
    private val auditPresenter = EasyDunAuditPresenter(this)

    private val isEditMode: Boolean
        get() = arguments?.getBoolean("room_info_edit") ?: false

    override fun refresh() {
    }

    override fun onDestroyView() {
        // Releases the audit presenter before the base teardown runs, then empties the cache.
        auditPresenter.clear()
        super.onDestroyView()
        clearCache()
    }

    override fun getPresenterClass(): Class<CreateRoomPresenter> {
        return CreateRoomPresenter::class.java
    }

    override fun getViewClass(): Class<CreateRoomView> {
        return CreateRoomView::class.java
    }

    override fun onUpdateRoomResult(result: Result<RoomSummary>) {
        if (result.isSuccess) {
            LantaRenManager.sendAttachment(RoomInfoAttachment(result.getOrThrow()))
            closePage()
        } else {
            result.exceptionOrNull().showErrorToast()
        }
    }

    override fun onSummaryLoaded(result: Result<RoomSummary>) {
        // The template arguments apply only when both an id other than 0 and a non-empty name were
        // passed.
        arguments?.let {
            val modelId = it.getLong("MODEL_ID", 0L)
            val templateName = it.getString("MODEL_NAME", "")
            if (modelId != 0L && !templateName.isNullOrEmpty()) {
                roomSummary.model_id = modelId
                roomSummary.model_name = templateName
            }
        }
        if (result.isSuccess) {
            roomSummary = result.getOrThrow()
            // Takes the baseline copy that the OK button compares against, to decide whether
            // anything changed.
            originalSummary = deepCopyByParcel(roomSummary)
            bindRoomSummary(roomSummary)
        }
        // This also runs when the load fails. It fills an empty cover from the account avatar,
        // shows it, and submits that URL for a VOICE_ROOM_COVER audit.
        if (roomSummary.cover.isNullOrEmpty()) {
            roomSummary.cover = AccountManager.getAvatar()
            app.image.GlobalConfig.getInstance()
                .loadUrlDefault(requireContext(), binding.coverImage, roomSummary.cover)
            val easyDunAuditBean = EasyDunAuditBean("VOICE_ROOM_COVER", roomSummary.cover ?: "")
            val easyDunAuditBeans = arrayListOf(easyDunAuditBean)
            val requestEasyDunAuditBean = RequestEasyDunAuditBean(easyDunAuditBeans)
            auditPresenter.postEasyDunAudit(requestEasyDunAuditBean)
        }
    }

    /**
     * Checks the fields in order, cover first, then name, then model. Only the first missing field
     * gets a toast. A model id of null or 0 counts as unchosen.
     */
    private fun validateInput(): Boolean {
        return when {
            roomSummary.cover.isNullOrEmpty() -> {
                showFragmentToastText("请上传房间封面")
                false
            }

            roomSummary.name.isNullOrEmpty() -> {
                showFragmentToastText("请输入房间名称")
                false
            }

            roomSummary.model_id == null || roomSummary.model_id == 0L -> {
                showFragmentToastText("请选择板子")
                false
            }

            else -> true
        }
    }

    private fun closePage() {
        // When the page is not hosted by CreateRoomActivity and has no DialogFragment parent,
        // nothing happens.
        if (activity is CreateRoomActivity) {
            requireActivity().finish()
        } else {
            // Closes the dialog holding the page, as a back key press does
            (parentFragment as? DialogFragment)?.dismiss()
        }
    }

    private fun setupViews() {
        if (isEditMode) {
            binding.root.setBackgroundResource(R.drawable.room_config_edit_background_16)
            binding.titleBar.titleView.setText(R.string.about_room)
            binding.titleBar.rightTitleView.also {
                it.setTextColor(getFragmentColor(R.color.white_FFFlight))
                it.setText(R.string.ok)
                it.setVisibility(View.VISIBLE)
                it.setOnClickListener {
                    // If nothing differs from the loaded copy, no request is sent and the page
                    // just closes.
                    if (roomSummary == originalSummary) {
                        closePage()
                        return@setOnClickListener
                    }
                    if (validateInput()) {
                        presenter.updateRoomSummary(roomSummary, originalSummary)
                    }
                }
            }
            // Edit mode saves through the title-bar OK button, so the create button is hidden.
            binding.createRoomButton.visibility = View.GONE

            activity?.also {
                // The ViewModel is scoped to the activity. Any effect posted to it updates the
                // model id, the model name and the label. In create mode the same fields come from
                // activityLauncher instead.
                val viewModel = ViewModelProvider(it)[GameEffectViewModel::class.java]
                viewModel.gameEffect.observe(
                    viewLifecycleOwner
                ) { gameEffectBean ->
                    roomSummary.model_id = gameEffectBean.id
                    roomSummary.model_name = gameEffectBean.template_name
                    binding.effectNameText.text = gameEffectBean.template_name
                }
            }
        } else {
            binding.titleBar.titleView.setText(R.string.create_room)
        }
        binding.titleBar.backButton.setOnClickListener { closePage() }
        binding.verificationCodeView.setInputType(InputType.TYPE_CLASS_NUMBER)
        // Turning the switch off clears the typed code and resets the password to empty. Turning
        // it on only shows the input, and the password is set once the code is fully entered.
        binding.switcher.setOnCheckedChangeListener { _, isChecked ->
            binding.verificationCodeView.visibility = if (isChecked) View.VISIBLE else View.GONE
            if (!isChecked) {
                binding.verificationCodeView.clear()
                roomSummary.password = ""
            }
        }

        binding.verificationCodeView.setInputFinishedListener(object :
            VerificationCodeView.InputFinishedListener {
            override fun onInputFinished(content: String) {
                // The password is stored only when input finishes, so a partly typed code never
                // reaches roomSummary.
                roomSummary.password = content
            }

            override fun onInputChanged(index: Int) {
            }
        })

        binding.nameEdit.addTextChangedListener(object : SimpleTextWatcher {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                // Updates the counter only and does not limit length. For example, typing "abc"
                // formats name_count_hint with 3 and 12.
                updateNameCountHint(binding.nameCountText, s, 12)
                roomSummary.name = s.toString()
            }
        })

        binding.selectEffectLayout.setOnClickListener {
            if (isEditMode) {
                var bundle: Bundle? = null
                // With model id 0 the dialog gets null arguments. Otherwise it gets the current id
                // and the edit flag.
                if (roomSummary.model_id != 0L) {
                    bundle = bundleOf(
                        "id" to roomSummary.model_id,
                        "room_info_edit" to true
                    )
                }
                val dialog = SelectEffectDialog()
                dialog.arguments = bundle
                dialog.show(childFragmentManager, SelectEffectDialog::class.java.name)
            } else {
                val intent = Intent(requireContext(), SelectEffectActivity::class.java)
                val modelId = roomSummary.model_id
                // The current model is passed only when its id is positive, so the picker can
                // preselect it.
                if (modelId != null && modelId > 0) {
                    intent.putExtra("id", modelId)
                }
                activityLauncher.launch(intent)
            }
        }

        binding.createRoomButton.setOnClickListener {
            if (validateInput()) {
                // The button is disabled and the loader is shown, which blocks repeat submits
                // until onCreateRoomResult re-enables them.
                it.isEnabled = false
                binding.loadingView.show()
                presenter.createRoom(roomSummary, originalSummary)
            }
        }
    }

    private fun updateNameCountHint(
        textView: TextView,
        s: Editable?,
        maxCount: Int,
    ) {
        // An empty or null text counts as 0. Otherwise the Editable's length is used.
        val len = if (TextUtils.isEmpty(s)) 0 else s?.length
        textView.text = getString(
            R.string.name_count_hint,
            len,
            maxCount
        )
    }

    /**
     * This is registered as a property initializer, so it exists before the fragment is created,
     * as the Activity Result API requires. A result is used only when it is RESULT_OK with an
     * intent carrying a GameEffectBean under "object".
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK && it.data != null) {
                val data = it.data!!
                val gameEffectBean = data.getParcelableExtra<GameEffectBean>("object")
                    ?: return@registerForActivityResult
                roomSummary.model_id = gameEffectBean.id
                roomSummary.model_name = gameEffectBean.template_name
                binding.effectNameText.text = gameEffectBean.template_name
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated once here. createContentView only returns its root, and every later binding
        // access relies on this having run.
        binding = ActivityCreateRoomBinding.inflate(layoutInflater)
    }

    /**
     * Always hides the loader and re-enables the button first. On success it opens RTCRoomActivity
     * with the combined info and closes the page. Any failure shows an error toast. If it is an
     * ApiException, code 410 opens the room id from its data directly, 411 offers a join dialog,
     * and 412 offers a link to the customer service page. Other codes stop at the toast.
     */
    override fun onCreateRoomResult(result: Result<LantaRenCombineInfo>) {
        binding.loadingView.hide()
        binding.createRoomButton.isEnabled = true
        if (result.isSuccess) {
            val intent = Intent(context, RTCRoomActivity::class.java)
            intent.putExtra("voice_room_info", result.getOrNull())
            startActivity(intent)
            closePage()
        } else {
            val throwable = result.exceptionOrNull()
            throwable.showErrorToast()
            if (throwable is ApiException) {
                when (throwable.code) {
                    410 -> {
                        (throwable.data as? LantaRenCombineInfo)?.let {
                            val intent = Intent(context, RTCRoomActivity::class.java)
                            intent.putExtra("room_id", it.lantaRenId)
                            startActivity(intent)
                            closePage()
                        }
                    }
                    411 -> {
                        SimpleDialog(requireContext()).also { dialog ->
                            dialog.setTitleText(getString(R.string.tips))
                            dialog.setMessageText(throwable.message)
                            dialog.confirmText = getString(R.string.join)
                            dialog.callback = object : DefaultDialogCallback() {
                                override fun onAction() {
                                    super.onAction()
                                    (throwable.data as? LantaRenCombineInfo)?.let { info ->
                                        val intent =
                                            Intent(context, RTCRoomActivity::class.java)
                                        intent.putExtra("room_id", info.lantaRenId)
                                        startActivity(intent)
                                        closePage()
                                    }
                                }
                            }
                        }.self()
                    }
                    412 -> {
                        SimpleDialog(requireContext()).also { dialog ->
                            dialog.setTitleText(getString(R.string.customer_service))
                            dialog.setMessageText(throwable.message)
                            dialog.confirmText = getString(R.string.confirm)
                            dialog.callback = object : DefaultDialogCallback() {
                                override fun onAction() {
                                    super.onAction()
                                    // The page stays open, because only the web page is opened.
                                    RouteNavigator.openWebPage(ApiUrls.UrlConstants.CUSTOMER_SERVICE)
                                }
                            }
                        }.self()
                    }
                }
            }
        }
    }

    override fun createContentView(inflater: LayoutInflater): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listeners are attached before loading, so later setText and isChecked calls in
        // bindRoomSummary also run them. That keeps roomSummary.name and the name counter in step,
        // and shows the code input when a password exists.
        setupViews()
        // Bundle.getLong gives 0 for a missing key, so this is null only when there are no
        // arguments at all.
        val roomId = arguments?.getLong("room_id")
        presenter.getRoomSummary(roomId)
    }

    private fun bindRoomSummary(roomSummary: RoomSummary) {
        app.image.GlobalConfig.getInstance().loadUrlDefault(
            requireContext(),
            binding.coverImage,
            roomSummary.cover
        )
        binding.nameEdit.setText(roomSummary.name)
        // Puts the cursor after the loaded name.
        binding.nameEdit.setSelection(roomSummary.name.length)
        binding.effectNameText.text = roomSummary.model_name
        // Turning the switch on runs its listener, which shows the code view before the saved
        // password is filled in.
        if (!roomSummary.password.isNullOrEmpty()) {
            binding.switcher.isChecked = true
            binding.verificationCodeView.setPassWord(roomSummary.password)
        }
        isEditMode
    }

    private fun clearCache() {
        if (cache != null) {
            cache!!.clear()
        }
    }
}
