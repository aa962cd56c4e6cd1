/*
 * Wraps the creator-tools Retrofit API. Each public method builds query parameters with
 * RequestParams, sometimes adds a JSON body, then maps the response with ResponseMapper, runs the
 * call on IO with results on the main thread, and subscribes the caller's ResponseCallback. Every
 * callback also goes into one shared CompositeDisposable, so dispose() cancels all pending
 * requests of this instance. saveGameDraft takes its payload from GameDataManager, so that state
 * must be filled before the call.
 */
package app.creator.center.model

import android.text.TextUtils
import cn.seltarel.venus.MainApplication
import cn.seltarel.venus.bean.creator.GameFixedResourcesBean
import cn.seltarel.venus.bean.creator.center.GameTemplateBean
import cn.seltarel.venus.bean.creator.comm.RequestEasyDunAuditBean
import cn.seltarel.venus.bean.creator.game.CreatorAuthorInfoBean
import cn.seltarel.venus.bean.creator.game.GameBasicInfoBean
import cn.seltarel.venus.bean.creator.game.GamePublishSuccessBean
import cn.seltarel.venus.bean.creator.game.GamePushTemplateInfoBean
import cn.seltarel.venus.bean.creator.game.save.RequestSaveGameDraftBean
import cn.seltarel.venus.bean.creator.game.save.SaveGameDraftBean
import cn.seltarel.venus.bean.creator.game.template.GameCategoryBean
import app.account.AccountManager
import app.creator.tools.api.CreatorToolsApi
import app.game.data.GameDataManager
import app.json.JsonUtil
import app.request.RequestParams
import app.network.ResponseCallback
import app.base.net.RetrofitManager
import app.base.net.transform.ResponseMapper
import app.base.net.transform.RxSchedulers
import io.reactivex.disposables.CompositeDisposable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class GameCreatorModel {

    private val api: CreatorToolsApi = RetrofitManager.getInstance().retrofit.create(CreatorToolsApi::class.java)
    /**
     * Created lazily on first access. If dispose() runs before any request, it creates this
     * container and disposes it while it is still empty.
     */
    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    fun loadGameBasicInfo(
        gameCategoryId: Long,
        gamePlayTemplateId: Long,
        subscriber: ResponseCallback<GameBasicInfoBean>
    ) {
        val requestParams = RequestParams()
        requestParams.put("game_category_id", gameCategoryId)
        // -1 marks "no template". For example, (3, -1) sends only game_category_id=3, while (3,
        // 42) also sends game_play_template_id=42.
        if (gamePlayTemplateId != -1L) {
            requestParams.put("game_play_template_id", gamePlayTemplateId)
        }
        val params = requestParams.build(MainApplication.getAppContext())

        api
            .getGameInfo(params)
            .map(ResponseMapper())
            .compose(RxSchedulers.ioToMain())
            .subscribe(subscriber)
        // Tracking the callback here lets dispose() cancel it if the response has not arrived yet.
        // Every method below ends this same way.
        compositeDisposable.add(subscriber)
    }

    fun loadGameCategories(subscriber: ResponseCallback<ArrayList<GameCategoryBean>>) {

        api
                .getGameCategories(RequestParams().build(MainApplication.getAppContext()))
                .map(ResponseMapper())
                .compose(RxSchedulers.ioToMain())
                .subscribe(subscriber)
        compositeDisposable.add(subscriber)
    }

    /**
     * Takes no payload arguments. It stamps the current uid and a not-pushed status on the stored
     * update bean, then posts that bean with the category name and the push template info as JSON.
     */
    fun saveGameDraft(subscriber: ResponseCallback<SaveGameDraftBean>) {
        // 游戏类型
        val gameCategoryName = if (!TextUtils.isEmpty(GameDataManager.getGameCategory()?.game_category_enum)) {
            // A non-empty category enum wins; otherwise the category name is used; if both are
            // empty, the result is empty. For example, an empty enum with the name "X" gives "X".
            GameDataManager.getGameCategory()?.game_category_enum
        } else if (!TextUtils.isEmpty(GameDataManager.getGameCategoryName())) {
            GameDataManager.getGameCategoryName()
        } else {
            ""
        }

        // apply runs only when the stored update is non-null; otherwise null is placed in the
        // request bean.
        val publishGameBean = GameDataManager.getBloodClockTowerUpdate()?.apply {
            uid = AccountManager.getUid()
            push_status_enum = "NO_PUSH"
            // The safe calls above make gameCategoryName nullable, so null becomes empty here. The
            // request bean below receives the nullable value unchanged.
            category_enum = gameCategoryName ?: ""
        }

        val requestSaveGameDraftBean = RequestSaveGameDraftBean(
                publishGameBean,
                gameCategoryName,
                GameDataManager.getPushTemplateInfo()
        )

        // publishGame and submitEasyDunAudit build their bodies the same way, as UTF-8 JSON.
        val body = RequestBody.create(
                "application/json; charset=utf-8".toMediaTypeOrNull(),
                JsonUtil.toJson(requestSaveGameDraftBean)
        )

        api
            .saveGameDraft(RequestParams().build(MainApplication.getAppContext()),body)
            .map(ResponseMapper())
            .compose(RxSchedulers.ioToMain())
            .subscribe(subscriber)
        compositeDisposable.add(subscriber)
    }

    /**
     * game_category_id is always sent here; there is no optional template id, unlike
     * loadGameBasicInfo.
     */
    fun loadFixedResources(gameCategoryId: Long, subscriber: ResponseCallback<GameFixedResourcesBean>) {
        val requestParams = RequestParams()
        requestParams.put("game_category_id", gameCategoryId)
        val params = requestParams.build(MainApplication.getAppContext())
        api.getFixedResources(params)
            .map(ResponseMapper())
            .compose(RxSchedulers.ioToMain())
            .subscribe(subscriber)
        compositeDisposable.add(subscriber)
    }

    fun loadGameTemplates(subscriber: ResponseCallback<ArrayList<GameTemplateBean>>) {

        api
                .getGameList(RequestParams().build(MainApplication.getAppContext()))
                .map(ResponseMapper())
                .compose(RxSchedulers.ioToMain())
                .subscribe(subscriber)
        compositeDisposable.add(subscriber)
    }

    /**
     * The callback is typed Any, so no specific bean is expected back.
     */
    fun deleteGame(gamePlayTemplateId: Long, subscriber: ResponseCallback<Any>) {
        val requestParams = RequestParams()
        requestParams.put("game_play_template_id", gamePlayTemplateId)
        val queryParams = requestParams.build(MainApplication.getAppContext())
        api
                .deleteGame(queryParams)
                .map(ResponseMapper())
                .compose(RxSchedulers.ioToMain())
                .subscribe(subscriber)
        compositeDisposable.add(subscriber)
    }

    /**
     * Calls getGameDetails with game_play_type_id set to type and expects a list of templates.
     */
    fun loadGameTemplatesByType(type: Long, subscriber: ResponseCallback<ArrayList<GameTemplateBean>>) {
        val requestParams = RequestParams()
        requestParams.put("game_play_type_id", type)
        val params = requestParams.build(MainApplication.getAppContext())
        api
                .getGameDetails(params)
                .map(ResponseMapper())
                .compose(RxSchedulers.ioToMain())
                .subscribe(subscriber)
        compositeDisposable.add(subscriber)
    }

    /**
     * 获取创作者的基本信息
     *
     */
    fun loadCreatorAuthorInfo(gamePlayTypeId: String, subscriber: ResponseCallback<CreatorAuthorInfoBean>) {
        val requestParams = RequestParams()
        // The gamePlayTypeId argument is sent under the social_id key.
        requestParams.put("social_id", gamePlayTypeId)
        val params = requestParams.build(MainApplication.getAppContext())
        api
                .getAuthorInfo(params)
                .map(ResponseMapper())
                .compose(RxSchedulers.ioToMain())
                .subscribe(subscriber)
        compositeDisposable.add(subscriber)
    }

    /**
     * The payload comes from the caller, unlike saveGameDraft.
     */
    fun publishGame(gamePushTemplateInfoBean: GamePushTemplateInfoBean, subscriber: ResponseCallback<GamePublishSuccessBean>) {

        val body = RequestBody.create(
                "application/json; charset=utf-8".toMediaTypeOrNull(),
                JsonUtil.toJson(gamePushTemplateInfoBean)
        )

        api
                .publishGame(RequestParams().build(MainApplication.getAppContext()), body)
                .map(ResponseMapper())
                .compose(RxSchedulers.ioToMain())
                .subscribe(subscriber)
        compositeDisposable.add(subscriber)
    }

    fun submitEasyDunAudit(requestEasyDunAuditBean: RequestEasyDunAuditBean, subscriber: ResponseCallback<Any>) {
        val body = RequestBody.create(
                "application/json; charset=utf-8".toMediaTypeOrNull(),
                JsonUtil.toJson(requestEasyDunAuditBean)
        )

        api
                .verifyDun(RequestParams().build(MainApplication.getAppContext()), body)
                .map(ResponseMapper())
                .compose(RxSchedulers.ioToMain())
                .subscribe(subscriber)
        compositeDisposable.add(subscriber)
    }

    /**
     * After this call, RxJava disposes any callback added to the container right away. Requests
     * made later through this instance are therefore cancelled at once.
     */
    fun dispose() {
        compositeDisposable.dispose()
    }
}
