/*
 * Edits a game template (cover, name, introduction, update note, tags and authors), then saves it
 * as a draft or publishes it through CreatorToolsPresenter, whose results come back through the
 * CreatorToolsView callbacks. At startup it reads the category and template ids and asks the
 * presenter for initial data. showGameInfo fills the views and sets templateInfo, the working copy
 * that text watchers, pickers and bus events change. GameDataManager holds the recorded template,
 * author list and labels. handleBack compares templateInfo with that record to decide whether to
 * offer saving. validateTemplate must pass before a preview or publish goes ahead.
 */
package venus.creator.game.publish

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import app.fragment.BasePresenterFragment
import app.account.AccountManager
import app.album.dialog.PhotoAlbumDialog
import app.album.callback.NoOpPhotoAlbumCallback
import app.game.data.GameDataManager
import app.game.rolepreview.GameInputDialog
import app.game.publish.dialog.ChooseTagsDialog
import app.game.publish.dialog.GamePublishBackHintDialog
import app.game.publish.dialog.GamePublishSuccessDialog
import app.game.publish.dialog.GameReleaseNoteDialog
import app.creator.tools.presenter.CreatorToolsPresenter
import app.creator.tools.view2.CreatorToolsView
import creator.ui.util.GameUiHelper
import app.room.data.game.tag.GameAuthor
import app.room.data.game.tag.GameTagGroup
import app.room.data.game.tag.GameTagList
import app.room.data.game.tag.GameTagState
import app.room.data.star.StarStatus
import app.chat.helper.LogUtil
import app.autoclear.autoCleared
import app.chat.helper.getAppColor
import app.chat.helper.getResString
import app.chat.helper.showFragmentToastText
import app.room.navigation.RoomNavigator
import app.text.SimpleTextWatcher
import app.util.ActivityUtils
import app.util.AppUtils
import app.core.common.span.SpanBuilder
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.thread.EventThread
import app.image.GlobalConfig
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.QChatStarInfoBean
import cn.seltarel.venus.bean.creator.game.CreatorAuthorInfoBean
import cn.seltarel.venus.bean.creator.game.GameBasicInfoBean
import cn.seltarel.venus.bean.creator.game.GamePublishSuccessBean
import cn.seltarel.venus.bean.creator.game.GamePushTemplateInfoBean
import cn.seltarel.venus.bean.creator.game.save.SaveGameDraftBean
import app.ui.binding.PublishGameBinding as FragmentGamePublishBinding
import app.ui.binding.PublishBottomBinding as IncludePublishBottomTabBinding
import cn.seltarel.venus.module.creator.adapter.publish.PublishGameAuthorAdapter
import cn.seltarel.venus.module.creator.adapter.publish.PublishGameTagsAdapter

/**
 * 游戏发布页
 */
class GamePublishFragment : BasePresenterFragment<CreatorToolsPresenter, CreatorToolsView>(),
  CreatorToolsView {
  /**
   * Null until showGameInfo runs. While it is null, the edits, saves and publishes guarded by ?.
   * do nothing.
   */
  private var templateInfo: GamePushTemplateInfoBean? = null
  /**
   * Read from the arguments, defaulting to 0. It is passed with templateId to the presenter and to
   * every RoomNavigator call.
   */
  private var gameCategoryId = 0L
  /**
   * -1 until a template id arrives from the arguments or from showDraftSaved. showDraftSaved
   * writes -1 again when the response carries no id.
   */
  private var templateId = -1L
  /**
   * Set from GameTagState in onGamePublishSaveBackEvent. When true, the next showDraftSaved clears
   * it, runs the backerType navigation and finishes the activity.
   */
  private var isbackWaitingSave = false
  /**
   * Only "type_publish_edit_game" changes anything: it opens the game config before finishing. Any
   * other value, such as "type_publish_back", just finishes.
   */
  private var backerType = ""//点击回退标志
  /**
   * Set only by the preview button. It makes showDraftSaved open the share game detail instead of
   * showing the saved toast, and it is cleared after every save.
   */
  private var isSaveBeforePublish = false//发布前保存

  /**
   * Inflated on first access, which createContentView triggers.
   */
  private val mBinding: FragmentGamePublishBinding by autoCleared {
    FragmentGamePublishBinding.inflate(layoutInflater)
  }
  /**
   * Inflated against mBinding.publishBottomTabCl, so first access also creates mBinding. First
   * access happens in bindBottomTabListeners.
   */
  private val mBottomTabBind: IncludePublishBottomTabBinding by autoCleared {
    IncludePublishBottomTabBinding.inflate(layoutInflater, mBinding.publishBottomTabCl)
  }
  //标签适配器
  private val mGameTagAdapter: PublishGameTagsAdapter by autoCleared(TagAdapterHolder.instance)
  //作者适配器
  private val mGameAuthorAdapter: PublishGameAuthorAdapter by autoCleared(AuthorAdapterHolder.instance)

  /**
   * Returning the root here is the first access to mBinding, so this is where the layout is
   * inflated.
   */
  override fun createContentView(inflater: LayoutInflater): View = mBinding.root

  override fun getPresenterClass(): Class<CreatorToolsPresenter> =
    CreatorToolsPresenter::class.java

  override fun getViewClass(): Class<CreatorToolsView> = CreatorToolsView::class.java

  /**
   * Views, adapters and listeners are set up before readArgumentsAndInit asks the presenter for
   * data, so the data filled in later goes into lists already attached to their RecyclerViews.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    LogUtil.logError(this)
    initViews()
    bindInputListeners()
    readArgumentsAndInit()
  }

  override fun onDestroyView() {
    LogUtil.logInfo(this)
    super.onDestroyView()
  }

  /**
   * The status is ignored; only the message is toasted.
   */
  override fun showMessage(status: String, message: String) {
    showFragmentToastText(this@GamePublishFragment, message)
  }

  /**
   * 显示游戏基础信息 新增
   */
  override fun showGameInfo(bean: GameBasicInfoBean?) {
    // A null bean changes nothing. Otherwise the views are filled first. templateInfo then takes
    // the result of deepCopyBySerialization on the bean's template, and the bean itself is
    // recorded in GameDataManager.
    bean?.run {
      fillBasicInfo(this)
      templateInfo = AppUtils.deepCopyBySerialization(this.game_push_template_info_vo)
      GameDataManager.setBasicInfo(this)//记录模版数据
    }
  }

  /**
   * 填充基础信息
   */
  private fun fillBasicInfo(bean: GameBasicInfoBean?) {
    // A null bean or a null template leaves every view unchanged.
    bean?.run {
      game_push_template_info_vo?.let {
        showCover(it.template_cover)
        mBinding.run {
          // The three text fields are set from the template. Their watchers write back into
          // templateInfo only if it is already non-null.
          publishGameNameEdt.setEditTextContent(it.template_name)
          publishGameIntroduceEdt.setEditTextContent(it.template_introduce)
          publishUpdateDescEdt.setEditTextContent(it.update_item)
          //刷新作者
          refreshAuthors(it.author_info_dto_list)
          //刷新标签
          @Suppress("UNCHECKED_CAST")
          updateTags(it.labels as MutableList<String>)
        }
      }
    }
  }

  /**
   * 显示游戏创作作者 新增作者
   */
  override fun showCreatorAuthor(creatorAuthorInfoBean: CreatorAuthorInfoBean?) {
    // The presenter delivers this after onAddGameAuthorEvent. The duplicate check uses contains,
    // so it uses the bean's equals against the adapter's current items.
    creatorAuthorInfoBean?.run {
      val authors = mGameAuthorAdapter.data
      if (authors.contains(this)) {
        showFragmentToastText(this@GamePublishFragment, getResString(R.string.creator_not_again_add_same_author))
      } else {
        // Takes the last entry of the manager's author list and drops it when its author_name is
        // empty, so the new author takes the blank tile's place. Example: [me, blank] becomes [me,
        // new], and refreshAuthors then appends a blank tile to the adapter because 2 is below 3.
        val lastAuthor = GameDataManager.getAuthorInfoList()?.get((GameDataManager.getAuthorInfoList()?.size ?: 0) - 1)
        if (TextUtils.isEmpty(lastAuthor?.author_name)) {
          GameDataManager.getAuthorInfoList()?.remove(lastAuthor)
        }
        GameDataManager.getAuthorInfoList()?.add(this)
        refreshAuthors(GameDataManager.getAuthorInfoList())
        // Points the working copy at the manager's author list, as onRefreshGameTagEvent does for labels.
        templateInfo?.author_info_dto_list = GameDataManager.getAuthorInfoList() ?: arrayListOf()
      }
    }
  }

  /**
   * 显示游戏草稿保存成功
   */
  override fun showDraftSaved(baseInfoBean: SaveGameDraftBean?) {
    // postSaveGameDraft was preceded by setPushTemplateInfo. Taking the recorded template back
    // here means handleBack next compares against what was just saved.
    templateInfo = AppUtils.deepCopyBySerialization(GameDataManager.getPushTemplateInfo())//同步数据
    // A null response or a null id both give -1.
    templateId = baseInfoBean.let { it?.game_play_template_id } ?: -1L
    // The draft button and the back-save flow show the toast. The preview button goes straight to
    // the share detail with the new templateId.
    if (!isSaveBeforePublish) {
      showFragmentToastText(this@GamePublishFragment, getResString(R.string.creator_save_published_success))
    } else {
      RoomNavigator.openShareGameDetail(requireContext(), gameCategoryId, templateId)
    }
    isSaveBeforePublish = false
    // Ends the save-first back flow. For example, backerType "type_publish_edit_game" opens the
    // game config and then finishes, while "type_publish_back" only finishes.
    if (isbackWaitingSave) {
      isbackWaitingSave = false
      when (backerType) {
        "type_publish_edit_game" -> {
          openGameDetail()
        }
      }
      requireActivity().finish()
    }
  }

  /**
   * 显示游戏发布成功
   */
  override fun showPublishSuccess(baseDataBean: GamePublishSuccessBean?) {
    // Clears the loading view that onGameReleaseEvent showed. The result goes into the dialog's
    // arguments through bundleOf, which accepts only values a Bundle can hold and throws
    // IllegalArgumentException for any other type.
    hideLoading()
    postStarEvent(baseDataBean)
    GamePublishSuccessDialog().apply {
      arguments = bundleOf("bundle_game_publish_success" to baseDataBean)
    }.show(requireActivity().supportFragmentManager, GamePublishSuccessDialog::class.java.simpleName)
  }

  /**
   * 是否新star
   */
  private fun postStarEvent(baseDataBean: GamePublishSuccessBean?) {
    // Acts only when new_star equals 0. It builds a QChatStarInfoBean from start_simple_info and
    // friends, then passes StarStatus(bean, true) to LogUtil.log.
    baseDataBean?.run {
      if (this.new_star == 0) {
        val starId = this.start_simple_info.star_id
        val starName = this.start_simple_info.star_name
        val starAvatar = this.start_simple_info.star_avatar
        val starBean = QChatStarInfoBean(server_id = starId, name = starName, icon = starAvatar, friends = this.friends)
        LogUtil.log(StarStatus(starBean, true))
      }
    }
  }

  /**
   * 发布游戏
   */
  @Subscribe(thread = EventThread.MAIN_THREAD)
  fun onGameReleaseEvent(event: GameTagGroup?) {
    // The loading view is shown before the request. templateInfo is posted as it stands:
    // showPublishConfirm is where it is validated and given its category fields. Both
    // showPublishSuccess and showPublishError hide the loading view again.
    if (event != null) {
      mBinding.loadingView.run {
        visibility = View.VISIBLE
        show()
      }
      templateInfo?.apply {
        presenter.postPublishGame(this)
      }
    }
  }

  override fun showPublishError() {
    hideLoading()
  }

  /**
   * 是否保存，再回退
   */
  @Subscribe(thread = EventThread.MAIN_THREAD)
  fun onGamePublishSaveBackEvent(event: GameTagState?) {
    if (event != null) {
      // Both values are kept so that showDraftSaved can finish the flow once the save returns.
      isbackWaitingSave = event.isSelected
      backerType = event.operatorType
      // Selected means save first and let showDraftSaved navigate and finish. Otherwise leave
      // without saving, opening the game config first on the edit-game path.
      if (event.isSelected) {
        // postSaveGameDraft takes no arguments, so the working copy is recorded in GameDataManager
        // first. showDraftSaved reads it back from there.
        templateInfo?.apply {
          GameDataManager.setPushTemplateInfo(this)
        }
        presenter.postSaveGameDraft()
      } else {
        when (backerType) {
          "type_publish_edit_game" -> {
            openGameDetail()
          }
        }
        requireActivity().finish()
      }
    }
  }

  /**
   * 添加作者
   */
  @Subscribe(thread = EventThread.MAIN_THREAD)
  fun onAddGameAuthorEvent(event: GameAuthor?) {
    // Only the id is sent. The presenter's result arrives in showCreatorAuthor, which checks for
    // duplicates and adds the author.
    if (event != null) {
      presenter.getCreatorToolsAuthorBySocialId(event.gameAuthorId)
    }
  }

  /**
   * 刷新标签
   */
  @Subscribe(thread = EventThread.MAIN_THREAD)
  fun onRefreshGameTagEvent(event: GameTagList?) {
    // Reads the labels from GameDataManager. A null list leaves the adapter data as it is, then
    // points templateInfo.labels at that same list, or at a new empty list when it is null.
    if (event != null) {
      mGameTagAdapter.run {
        updateTags(GameDataManager.getPushTemplateLabels())
        templateInfo?.let {
          @Suppress("UNCHECKED_CAST")
          it.labels = (GameDataManager.getPushTemplateLabels() ?: arrayListOf()) as ArrayList<String?>
        }
      }
    }
  }

  /**
   * 初始化
   */
  private fun initViews() {
    // The agreement text is built last. The tag and author lists get their adapters and click
    // handlers here, before any data arrives.
    initTitleBar()
    mBinding.publishTxt.isSelected = true
    initTagList()
    initAuthorList()
    initAgreementText()
  }

  /**
   * 输入监听
   */
  private fun bindInputListeners() {
    // Each watcher copies the full text into templateInfo after every change. The before and on
    // overrides only call super. Text typed while templateInfo is null is not recorded.
    mBinding.run {
      // The cover image and its caption both open the same picker.
      publishGameCoverIv.setOnClickListener { onCoverClick() }
      publishGameCoverTxt.setOnClickListener { onCoverClick() }
      publishGameNameEdt.getEditTextView().addTextChangedListener(object : SimpleTextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
          super.beforeTextChanged(charSequence, start, count, after)
        }

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
          super.onTextChanged(charSequence, start, before, count)
        }

        override fun afterTextChanged(editable: Editable?) {
          super.afterTextChanged(editable)
          editable?.let {
            templateInfo?.template_name = it.toString()
          }
        }
      })
      publishGameIntroduceEdt.getEditTextView().addTextChangedListener(object : SimpleTextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
          super.beforeTextChanged(charSequence, start, count, after)
        }

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
          super.onTextChanged(charSequence, start, before, count)
        }

        override fun afterTextChanged(editable: Editable?) {
          super.afterTextChanged(editable)
          editable?.let {
            templateInfo?.template_introduce = it.toString()
          }

        }
      })
      publishUpdateDescEdt.getEditTextView().addTextChangedListener(object : SimpleTextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
          super.beforeTextChanged(charSequence, start, count, after)
        }

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
          super.onTextChanged(charSequence, start, before, count)
        }

        override fun afterTextChanged(editable: Editable?) {
          super.afterTextChanged(editable)
          editable?.let {
            templateInfo?.update_item = it.toString()
          }
        }
      })
      // Binding the bottom-tab listeners here is the first access to mBottomTabBind.
      bindBottomTabListeners()
    }
  }

  /**
   * 初始化标题栏
   */
  private fun initTitleBar() {
    mBinding.publishTitle.run {
      // Sizes the spacer view to the status bar height.
      statusBarView.layoutParams.height = ActivityUtils.getStatusBarHeight(context)
      titleView.text = getResString(R.string.creator_game_publish_edt_inputs)
      // "type_publish_back" leaves without opening the game config, whether the template is
      // unchanged or the user saves through the hint dialog.
      backButton.setOnClickListener {
        handleBack("type_publish_back")
      }
      rightTitleView.run {
        text = getResString(R.string.creator_tool_draft)
        // Plain draft save: isSaveBeforePublish stays false, so showDraftSaved shows the saved
        // toast and stays on the page.
        setOnClickListener {
          templateInfo?.apply {
            GameDataManager.setPushTemplateInfo(this)
          }
          presenter.postSaveGameDraft()
        }
        visibility = View.VISIBLE
      }
    }
  }

  /**
   * 底部操作栏监听
   */
  private fun bindBottomTabListeners() {
    mBottomTabBind.run {
      // A failed validation toasts and stops. A passing one also strips the add tiles and records
      // the template in basicInfo, even when no save follows.
      generatePosterLayout.setOnClickListener {//保存预览
        templateInfo?.run {
          if (this.validateTemplate()) {
            return@setOnClickListener
          }
          // Example: a new template (templateId -1) that is still equal to the recorded one
          // triggers no save, so nothing happens. Once an id exists, or the copy differs from the
          // record, it saves and then opens the share detail.
          if (templateId != -1L || templateInfo != GameDataManager.getPushTemplateInfo()) {
            isSaveBeforePublish = true
            presenter.postSaveGameDraft()
          }
        }
      }

      // Goes through handleBack, so unsaved changes first bring up the back hint dialog before the
      // game config opens.
      editGameInfoLayout.setOnClickListener {//信息修改
        handleBack("type_publish_edit_game")
      }

      createRoomLayout.setOnClickListener {//创建房间
        // The room is created with the current templateId, which may still be -1.
        RoomNavigator.openCreateRoom(templateId, templateInfo?.template_name)
      }
    }
    mBinding.run {
      // The checkbox only flips its selected state. validateTemplate reads that state as
      // agreement.
      publishIAgreeSchemaIv.setOnClickListener(ToggleSelectListener.instance)
      // Publishing starts with validation in showPublishConfirm, not here.
      publishTxt.setOnClickListener {//发布游戏
        showPublishConfirm()
      }
    }
  }

  /**
   * 读取启动参数并初始化
   */
  private fun readArgumentsAndInit() {
    // With no arguments, the defaults 0 and -1 are kept and still sent to the presenter.
    arguments?.run {
      gameCategoryId = getLong("bundle_game_category_id", 0L)
      templateId = getLong("bundle_game_play_template_id", -1L)
    }
    presenter.getCreatorToolsInit(gameCategoryId, templateId)
  }

  /**
   * 刷新标签
   */
  private fun updateTags(newList: MutableList<String>?) {
    // The list holds at most 4 items when the add tile is counted. Examples: an empty list becomes
    // only the tile; 3 tags get the tile for 4 items; 4 tags get no tile. A null list keeps the
    // current data and adds the tile only if there are fewer than 4 items.
    if (newList != null && newList.size == 0) {
      mGameTagAdapter.setNewData(mutableListOf("type_game_tag_add"))
    } else {
      if (newList != null) {
        mGameTagAdapter.setNewData(newList)
      }
      if (mGameTagAdapter.data.size < 4) {
        mGameTagAdapter.addData("type_game_tag_add")
      }
    }
  }

  /**
   * 标签点击
   */
  private fun onTagItemClick(position: Int) {
    // Only a tap on the last item while it is the add tile opens the picker. Taps on tag chips do
    // nothing.
    val hasTags = mGameTagAdapter.data[mGameTagAdapter.data.size - 1] == "type_game_tag_add"
    if (position == mGameTagAdapter.data.size - 1 && hasTags) {//添加标签
      showTagPicker()
    }
  }

  /**
   * 标签移除
   */
  private fun onTagRemoveClick(view: View, position: Int) {
    // Only taps on the delete icon remove a tag.
    if (view.id == R.id.vIcoDel) {
      // The tag is removed by value from three lists, so the first equal string goes from each.
      val tag = mGameTagAdapter.data[position]
      mGameTagAdapter.apply {
        // Also removed from the manager's list, which onRefreshGameTagEvent assigns to
        // templateInfo.labels, and from the copy templateInfo holds until then.
        GameDataManager.getPushTemplateLabels()?.remove(tag)
        templateInfo?.labels?.remove(tag)
        data.remove(tag)
        // Example: [a, b, c, tile] with b removed gives [a, c, tile], then [a, c] once the tile is
        // dropped, then [a, c, tile] again after updateTags. Removing the only tag leaves just the
        // tile.
        notifyItemRemoved(position)
        // updateTags takes the labels alone and appends the add tile itself
        data.remove("type_game_tag_add")
        updateTags(data)
      }
    }
  }

  /**
   * 协议点击
   */
  private fun initAgreementText() {
    mBinding.publishIAgreeSchemaTxt.run {
      val clickableBuilder = SpanBuilder()
      clickableBuilder.append(getResString(R.string.creator_publish_i_agree))
      clickableBuilder.setColor(getAppColor(R.color.common_white_75))
      clickableBuilder.append(getResString(R.string.creator_game_publish_schemas))
      clickableBuilder.append(AgreementClickSpan(getAppColor(R.color.common_blue_99CCFF), false))
      clickableBuilder.appendColor(getAppColor(R.color.transparent))
      text = clickableBuilder.build()
      // LinkMovementMethod routes taps in the text to its clickable spans, which is how
      // AgreementClickSpan.onClick is reached.
      movementMethod = LinkMovementMethod.getInstance()
      // A transparent highlight leaves no tint on the span when it is pressed.
      highlightColor = getAppColor(R.color.transparent)
    }
  }

  /**
   * 初始化标签列表
   */
  private fun initTagList() {
    // Child clicks are removals and item clicks are the add tile. The adapter is attached after
    // its listeners are set.
    mBinding.publishGameTagsRv.run {
      GameUiHelper.setupFlexLayout(this, R.drawable.creator_game_edit_bg)
      mGameTagAdapter.apply {
        setOnItemChildClickListener { _, view, position ->
          onTagRemoveClick(view, position)
        }
        setOnItemClickListener { _, _, position ->
          onTagItemClick(position)
        }
        adapter = this
      }
    }
  }

  /**
   * 初始化作者列表
   */
  private fun initAuthorList() {
    // Same wiring as the tag list, without a background drawable.
    mBinding.publishGameAuthorRv.run {
      GameUiHelper.setupFlexLayout(this)
      mGameAuthorAdapter.apply {
        setOnItemChildClickListener { _, view, position ->
          onAuthorRemoveClick(view, position)
        }
        setOnItemClickListener { _, _, position ->
          onAddAuthorClick(position)
        }
        adapter = this
      }
    }
  }

  /**
   * 刷新作者列表
   */
  private fun refreshAuthors(newList: MutableList<CreatorAuthorInfoBean>?) {
    // An empty list is seeded with the current user plus a blank add tile. Otherwise the blank tile is
    // added while there are fewer than 3 entries. For example, 2 authors give 3 items, and 3
    // authors give no tile.
    if (newList != null && newList.size == 0) {
      mGameAuthorAdapter.setNewData(newList)
      // The current user is built from AccountManager, and a null nickname or avatar becomes an
      // empty string.
      mGameAuthorAdapter.addData(CreatorAuthorInfoBean(AccountManager.getUid(),
        AccountManager.getNickName() ?: "", AccountManager.getAvatar() ?: ""))
      mGameAuthorAdapter.addData(CreatorAuthorInfoBean())
    } else {
      if (newList != null) {
        mGameAuthorAdapter.setNewData(newList)
      }
      if (mGameAuthorAdapter.data.size < 3) {
        mGameAuthorAdapter.addData(CreatorAuthorInfoBean())
      }
    }
  }

  /**
   * 添加作者
   */
  private fun onAddAuthorClick(position: Int) {
    // Any tap on the last item opens the input dialog. That item is the blank tile whenever one is
    // shown.
    if (position == mGameAuthorAdapter.data.size - 1) {
      GameInputDialog().apply {
        arguments = bundleOf("type_edit" to "type_add_game_author")
      }.show(requireActivity().supportFragmentManager, GameInputDialog::class.java.simpleName)
    }
  }

  /**
   * 移除作者
   */
  private fun onAuthorRemoveClick(view: View, position: Int) {
    if (view.id == R.id.layout_creator_author_item_delete_tv) {
      // Example: [me, a, blank] with a removed gives [me, blank], then [me] once the blank is
      // dropped, then [me, blank] again after refreshAuthors.
      val author = mGameAuthorAdapter.data[position]
      mGameAuthorAdapter.run {
        data.remove(author)
        // Removed from the adapter, the manager's list (so that showCreatorAuthor appends to an
        // up-to-date list) and the working copy.
        GameDataManager.getAuthorInfoList()?.remove(author)
        templateInfo?.author_info_dto_list?.remove(author)
        notifyItemRemoved(position)
        // refreshAuthors takes the authors alone and appends the blank add tile itself
        data.remove(CreatorAuthorInfoBean())
        refreshAuthors(data)
      }
    }
  }

  /**
   * 显示标签选择
   */
  private fun showTagPicker() {
    // The current labels go to the dialog, or null when templateInfo is null.
    ChooseTagsDialog().apply {
      arguments = bundleOf("bundle_game_select_tag" to templateInfo?.labels)
    }.show(requireActivity().supportFragmentManager, ChooseTagsDialog::class.java.simpleName)
  }

  /**
   * 封面
   */
  private fun onCoverClick() {
    showCoverPicker()
  }

  /**
   * 选择封面
   */
  private fun showCoverPicker() {
    PhotoAlbumDialog().apply {
      setCallback(object : NoOpPhotoAlbumCallback() {
        // The chosen item is stored as the cover and shown at once.
        override fun onMessage(item: String) {
          super.onMessage(item)
          item?.let {
            templateInfo?.let { baseInfo ->
              baseInfo.template_cover = it
            }
            showCover(it)
          }
        }
      })
    }.show(requireActivity().supportFragmentManager, PhotoAlbumDialog::class.java.simpleName)
  }

  private fun openGameDetail() {
    // Used by both ways of leaving on the edit-game path: directly from handleBack and after
    // saving in showDraftSaved.
    RoomNavigator.openGameConfig(requireContext(), gameCategoryId, templateId)
  }

  /**
   * 显示封面
   */
  fun showCover(coverImg: String?) {
    // A null or empty value returns early and keeps the current cover.
    if (TextUtils.isEmpty(coverImg)) {
      return
    }
    mBinding.publishGameCoverTxt.run {
      // isShown is false while the view or any ancestor is not visible. A cover being set always
      // makes the caption visible.
      if (isShown.not() && !TextUtils.isEmpty(coverImg)) {
        visibility = View.VISIBLE
      }
    }
    GlobalConfig.getInstance().loadUrlDefault(requireContext(), mBinding.publishGameCoverIv, coverImg)
  }

  /**
   * 发布提示
   */
  private fun showPublishConfirm() {
    // Validation runs first and also strips the add tiles. The category name is then copied in.
    // When GameDataManager has a BloodClockTowerUpdate bean, its three ids overwrite the
    // template's before the release note dialog opens.
    templateInfo?.run {
      if (this.validateTemplate()) {
        return
      }
      this.category_enum = GameDataManager.getGameCategoryName().orEmpty()
      val updateBean = GameDataManager.getBloodClockTowerUpdate()
      if (updateBean != null) {
        this.game_play_type_id = updateBean.game_play_type_id
        this.game_category_id = updateBean.game_category_id
        this.game_play_template_id = updateBean.game_play_template_id
      }
      GameReleaseNoteDialog().show(requireActivity().supportFragmentManager, GameReleaseNoteDialog::class.java.simpleName)
    }
  }

  /**
   * 校验参数
   */
  private fun GamePushTemplateInfoBean.validateTemplate(): Boolean {
    // Returns true on failure. The checks run in order (cover, name, authors, introduction,
    // agreement), and the first one that fails shows its toast and stops.
    if (TextUtils.isEmpty(this.template_cover)) {
      showFragmentToastText(this@GamePublishFragment, getResString(R.string.creator_game_publish_cover_toast))
      return true
    }
    if (TextUtils.isEmpty(this.template_name)) {
      showFragmentToastText(this@GamePublishFragment, getResString(R.string.creator_game_publish_edt_hint))
      return true
    }
    // Fails with 0 or 1 entries. For example, [author, blank tile] has size 2 and passes, and the
    // tile is removed below.
    if (this.author_info_dto_list.size <= 1) {
      showFragmentToastText(this@GamePublishFragment, getResString(R.string.creator_game_publish_authors_toast))
      return true
    }
    if (TextUtils.isEmpty(this.template_introduce)) {
      showFragmentToastText(this@GamePublishFragment, getResString(R.string.creator_game_publish_intro_toast))
      return true
    }
    //用户协议
    if (mBinding.publishIAgreeSchemaIv.isSelected.not()) {
      showFragmentToastText(this@GamePublishFragment, getResString(R.string.creator_please_read_and_fully_understand_agreement))
      return true
    }

    // On success the add tiles (tag, and the blank author) are removed by taking the last index, so
    // they must sit at the end. The template is then recorded in basicInfo.
    if (this.labels.contains("type_game_tag_add")) {
      this.labels.removeAt(this.labels.size - 1)//移除标签
    }
    // At least 2 entries remain at this point, so last() always has an element.
    if (TextUtils.isEmpty(this.author_info_dto_list.last().author_name)) {
      this.author_info_dto_list.removeAt(this.author_info_dto_list.size - 1)
    }
    GameDataManager.getBasicInfo()?.game_push_template_info_vo = this//记录
    return false
  }

  /**
   * 隐藏加载
   */
  private fun hideLoading() {
    // Hides the loading view shown by onGameReleaseEvent. Used on both publish success and publish
    // error.
    mBinding.loadingView.apply {
      this@GamePublishFragment.pause()
      visibility = View.GONE
    }
  }

  /**
   * 显示回退提示
   */
  private fun handleBack(backerType: String) {
    // With no changes, it leaves directly, opening the game config first on the edit-game path.
    // Otherwise the hint dialog gets backerType, and onGamePublishSaveBackEvent handles the same
    // two types.
    if (templateInfo == GameDataManager.getPushTemplateInfo()) {
      when (backerType) {
        "type_publish_edit_game" -> {
          openGameDetail()
        }
      }
      requireActivity().finish()
    } else {
      GamePublishBackHintDialog().apply {
        arguments = bundleOf("bundle_game_publish_back_status" to backerType)
      }.show(requireActivity().supportFragmentManager, GamePublishBackHintDialog::class.java.simpleName)
    }
  }
}
