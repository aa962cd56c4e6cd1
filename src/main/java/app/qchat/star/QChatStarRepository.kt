/*
 * Wraps the star endpoints of QChatStarApi in methods that each send one request and report the
 * outcome to an HttpCallback. Every method builds RequestParams from the application context,
 * adding a JSON RequestBody for write calls, then calls one api method. The response goes through
 * ResponseMapper and RxSchedulers.compose(), then moves to the Android main thread, and the
 * callback is subscribed. All subscriptions land in one shared CompositeDisposable, so dispose()
 * cancels any request still running. The owner of the repository should call dispose() once it no
 * longer wants results.
 */
package app.qchat.star

import cn.seltarel.venus.MainApplication
import cn.seltarel.venus.bean.BasePageBean
import cn.seltarel.venus.bean.LeaveQChatStarBody
import cn.seltarel.venus.bean.QChatApplyAddStarBody
import cn.seltarel.venus.bean.QChatChannelInfoBean
import cn.seltarel.venus.bean.QChatChannelUpdateBody
import cn.seltarel.venus.bean.QChatIdentifyBean
import cn.seltarel.venus.bean.QChatIdentifyBody
import cn.seltarel.venus.bean.QChatIdentifyBodyBean
import cn.seltarel.venus.bean.QChatIdentifyDetailInfoBean
import cn.seltarel.venus.bean.QChatIdentifyInfoBean
import cn.seltarel.venus.bean.QChatIdentifyUpdateBody
import cn.seltarel.venus.bean.QChatStarCreateBody
import cn.seltarel.venus.bean.QChatStarGuideBean
import cn.seltarel.venus.bean.QChatStarHomeInfoBean
import cn.seltarel.venus.bean.QChatStarInfoBean
import cn.seltarel.venus.bean.QChatStarUpdateBody
import cn.seltarel.venus.bean.QChatStarUserKickBody
import cn.seltarel.venus.bean.ShareFriendBody
import cn.seltarel.venus.bean.func.FriendBean

import app.json.JsonUtil
import app.base.net.RetrofitManager
import app.base.net.callback.HttpCallback
import app.base.net.transform.ResponseMapper
import app.base.net.transform.RxSchedulers
import app.request.RequestParams
import qchat.star.api.QChatStarApi

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

/**
 * 星球相关数据
 */
class QChatStarRepository {
    /**
     * Built on first access by lazy, which synchronizes by default, so two concurrent first calls
     * still share one container; every request method below adds its subscription here.
     */
    private val disposables by lazy { CompositeDisposable() }
    /**
     * Public so callers can add their own subscriptions to the same container and have dispose()
     * clear them together with the repository's requests.
     */
    fun getCompositeDisposable(): CompositeDisposable {
        return disposables
    }

    /**
     * Created once per repository instance from the shared Retrofit object; every request method
     * goes through this one proxy.
     */
    private val api: QChatStarApi =
        RetrofitManager.getInstance().retrofit.create(QChatStarApi::class.java)

    /**
     * Serializes the create body to JSON, posts it through api.createServer and hands the mapped
     * QChatStarInfoBean to the subscriber on the main thread.
     */
    fun createStar(
        mQChatStarCreateBody: QChatStarCreateBody,
        subscriber: HttpCallback<QChatStarInfoBean>
    ) {
        // No keys are put here because the body carries the request data; the params hold only
        // what RequestParams.create adds from the application context.
        val requestParams =
            RequestParams().create(MainApplication.getAppContext())
        // toMediaTypeOrNull returns null instead of throwing when the string can't be parsed;
        // every JSON-body method in this class uses the same literal.
        val param =
            RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), JsonUtil.toJson(mQChatStarCreateBody))
        // subscribeWith returns the subscriber itself, so HttpCallback must be a Disposable for
        // add() to accept it. Subscribing here starts the pipeline. ResponseMapper and
        // RxSchedulers.compose() sit before observeOn, so this observeOn only moves the
        // subscriber's callbacks to the main thread.
        getCompositeDisposable().add(
            api.createServer(requestParams, param)
                .map(ResponseMapper<QChatStarInfoBean>())
                .compose(
                    RxSchedulers.compose()
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber)
        )
    }


    /**
     * serverId is sent only inside params, under the key server_id; fetchIdentifyDetail also
     * passes it as its own api argument.
     */
    fun fetchIdentify(serverId: Long, subscriber: HttpCallback<QChatIdentifyBean>) {
        val params = RequestParams().apply {
            put("server_id", serverId)
        }.create(MainApplication.getAppContext())
        getCompositeDisposable().add(
            api.getQChatIdentify(params)
                .map(ResponseMapper<QChatIdentifyBean>())
                .compose(
                    RxSchedulers.compose()
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * serverId is passed twice: as the first argument of getServerPrivacy and again in params
     * under server_id.
     */
    fun fetchIdentifyDetail(serverId: Long, subscriber: HttpCallback<QChatIdentifyDetailInfoBean>) {
        val requestParams = RequestParams().apply {
            put("server_id", serverId)
        }.create(MainApplication.getAppContext())
        getCompositeDisposable().add(
            api.getServerPrivacy(serverId, requestParams)
                .map(ResponseMapper<QChatIdentifyDetailInfoBean>())
                .compose(
                    RxSchedulers.compose()
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * Uses the camelCase key serverId, while the identify methods use server_id; the id also goes
     * as the first api argument.
     */
    fun fetchStarInfo(serverId: Long, subscriber: HttpCallback<QChatStarInfoBean>) {
        val requestParams = RequestParams().apply {
            put("serverId", serverId)
        }.create(MainApplication.getAppContext())
        getCompositeDisposable().add(
            api.getServerDetail(serverId, requestParams)
                .map(ResponseMapper<QChatStarInfoBean>())
                .compose(
                    RxSchedulers.compose()
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * Same request shape as fetchStarInfo, but it calls getServerHome and yields
     * QChatStarHomeInfoBean.
     */
    fun fetchStarHome(serverId: Long, subscriber: HttpCallback<QChatStarHomeInfoBean>) {
        val requestParams = RequestParams().apply {
            put("serverId", serverId)
        }.create(MainApplication.getAppContext())
        getCompositeDisposable().add(
            api.getServerHome(serverId, requestParams)
                .map(ResponseMapper<QChatStarHomeInfoBean>())
                .compose(
                    RxSchedulers.compose()
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * Yields the same QChatStarHomeInfoBean type as fetchStarHome but through getServerVisit, so
     * the result type alone does not tell which endpoint answered.
     */
    fun fetchStarHomeCard(serverId: Long, subscriber: HttpCallback<QChatStarHomeInfoBean>) {
        val requestParams = RequestParams().apply {
            put("serverId", serverId)
        }.create(MainApplication.getAppContext())
        getCompositeDisposable().add(
            api.getServerVisit(serverId, requestParams)
                .map(ResponseMapper<QChatStarHomeInfoBean>())
                .compose(
                    RxSchedulers.compose()
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * Only roleId is passed as the api argument; serverId travels only inside params, next to
     * role_id.
     */
    fun fetchRoleIdentifyDetail(serverId: Long, roleId: Long, subscriber: HttpCallback<QChatIdentifyDetailInfoBean>) {
        val params = RequestParams().apply {
            put("server_id", serverId)
            put("role_id", roleId)
        }.create(MainApplication.getAppContext())
        getCompositeDisposable().add(
            api.getIdentifyDetail(roleId, params)
                .map(ResponseMapper<QChatIdentifyDetailInfoBean>())
                .compose(
                    RxSchedulers.compose()
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * Requests one page of stars, always with size 200. top and total are optional paging anchors
     * and are sent only when positive. For example, loadStarPage(1, 0L, 0, cb) sends only page=1
     * and size=200, while loadStarPage(2, 1700L, 350, cb) also sends timestamp=1700 and total=350.
     */
    fun loadStarPage(
        pageIndex: Int,
        top: Long,
        total: Int,
        subscriber: HttpCallback<BasePageBean<QChatStarInfoBean>>
    ) {
        // The params are filled here, but create() runs later inside the api call, whereas the
        // single-id methods call create() right away.
        val requestParams = RequestParams().apply {
            put("page", pageIndex)
            put("size", 200)
            // A zero or negative top means no anchor, so a first-page request leaves timestamp out
            // altogether.
            if (top > 0) put("timestamp", top)
            // The same positive-only rule applies: total = 0 leaves the key out rather than
            // sending zero.
            if (total > 0) put("total", total)
        }
        getCompositeDisposable().add(
            api.getServerPage(requestParams.create(MainApplication.getAppContext()))
                .map(ResponseMapper<BasePageBean<QChatStarInfoBean>>())
                .compose(RxSchedulers.compose())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * Takes no arguments; the request carries only the params that create() derives from the
     * context.
     */
    fun loadStarGuide(subscriber: HttpCallback<QChatStarGuideBean>) {
        val requestParams = RequestParams().create(MainApplication.getAppContext())
        getCompositeDisposable().add(
            api.getServerGuide(requestParams)
                .map(ResponseMapper<QChatStarGuideBean>())
                .compose(RxSchedulers.compose())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * Same flow as createStar, but the JSON body goes to api.updateServer and the updated
     * QChatStarInfoBean comes back.
     */
    fun updateStar(
        mQChatStarUpdateBody: QChatStarUpdateBody,
        subscriber: HttpCallback<QChatStarInfoBean>
    ) {
        val requestParams =
            RequestParams().create(MainApplication.getAppContext())
        val param =
            RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), JsonUtil.toJson(mQChatStarUpdateBody))
        getCompositeDisposable().add(
            api.updateServer(requestParams, param)
                .map(ResponseMapper<QChatStarInfoBean>())
                .compose(
                    RxSchedulers.compose()
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * The callback is typed Any, so callers can rely on success or failure but get no typed
     * payload; serverId goes both as the api argument and under the serverId key.
     */
    fun deleteStar(serverId: Long, subscriber: HttpCallback<Any>) {
        val params = RequestParams().apply {
            put("serverId", serverId)
        }.create(MainApplication.getAppContext())
        getCompositeDisposable().add(
            api.deleteServer(serverId, params)
                .map(ResponseMapper<Any>())
                .compose(RxSchedulers.compose())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * Posts the leave body to api.leaveMember; who leaves which star is carried only by the body's
     * fields, not by params.
     */
    fun leaveStar(
        mLeaveQChatStarBody: LeaveQChatStarBody,
        subscriber: HttpCallback<Any>
    ) {
        val requestParams =
            RequestParams().create(MainApplication.getAppContext())
        val param =
            RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), JsonUtil.toJson(mLeaveQChatStarBody))
        getCompositeDisposable().add(
            api.leaveMember(requestParams, param)
                .map(ResponseMapper<Any>())
                .compose(
                    RxSchedulers.compose()
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * Channel edits also go through this repository; the JSON body goes to api.updateChannel and
     * the reply is mapped to QChatChannelInfoBean.
     */
    fun updateChannel(
        mQChatChannelUpdateBody: QChatChannelUpdateBody,
        subscriber: HttpCallback<QChatChannelInfoBean>
    ) {
        val requestParams =
            RequestParams().create(MainApplication.getAppContext())
        val param =
            RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), JsonUtil.toJson(mQChatChannelUpdateBody))
        getCompositeDisposable().add(
            api.updateChannel(requestParams, param)
                .map(ResponseMapper<QChatChannelInfoBean>())
                .compose(
                    RxSchedulers.compose()
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * Sends the application body to api.applyMember; the result is typed Any, so only success or
     * failure reaches the caller in a usable form.
     */
    fun applyAddStar(
        mQChatApplyAddStarBody: QChatApplyAddStarBody,
        subscriber: HttpCallback<Any>
    ) {
        val requestParams =
            RequestParams().create(MainApplication.getAppContext())
        val param =
            RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), JsonUtil.toJson(mQChatApplyAddStarBody))
        getCompositeDisposable().add(
            api.applyMember(requestParams, param)
                .map(ResponseMapper<Any>())
                .compose(
                    RxSchedulers.compose()
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * Posts the new identify body to api.createIdentify and returns the created entry as
     * QChatIdentifyInfoBean.
     */
    fun createIdentify(mQChatIdentifyBody: QChatIdentifyBody, subscriber: HttpCallback<QChatIdentifyInfoBean>) {
        val requestParams =
            RequestParams().create(MainApplication.getAppContext())
        val param =
            RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), JsonUtil.toJson(mQChatIdentifyBody))
        getCompositeDisposable().add(
            api.createIdentify(requestParams, param)
                .map(ResponseMapper<QChatIdentifyInfoBean>())
                .compose(
                    RxSchedulers.compose()
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * Uses the same params as fetchRoleIdentifyDetail but calls api.deleteIdentify, with roleId as
     * the api argument and both ids in params.
     */
    fun deleteRole(serverId: Long, roleId: Long, subscriber: HttpCallback<Any>) {
        val params = RequestParams().apply {
            put("server_id", serverId)
            put("role_id", roleId)
        }.create(MainApplication.getAppContext())
        getCompositeDisposable().add(
            api.deleteIdentify(roleId, params)
                .map(ResponseMapper<Any>())
                .compose(RxSchedulers.compose())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * Serializes the body and posts it to api.updateIdentifyPriority with an Any result;
     * updateIdentify below uses a different api method and returns a typed QChatIdentifyInfoBean.
     */
    fun submitIdentifyBody(
        mQChatIdentifyBodyBean: QChatIdentifyBodyBean,
        subscriber: HttpCallback<Any>
    ) {
        val requestParams =
            RequestParams().create(MainApplication.getAppContext())
        val param =
            RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), JsonUtil.toJson(mQChatIdentifyBodyBean))
        getCompositeDisposable().add(
            api.updateIdentifyPriority(requestParams, param)
                .map(ResponseMapper<Any>())
                .compose(
                    RxSchedulers.compose()
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * Posts the update body to api.updateIdentify; the subscriber gets the mapped
     * QChatIdentifyInfoBean on the main thread.
     */
    fun updateIdentify(
        mQChatIdentifyUpdateBody: QChatIdentifyUpdateBody,
        subscriber: HttpCallback<QChatIdentifyInfoBean>
    ) {
        val requestParams =
            RequestParams().create(MainApplication.getAppContext())
        val param =
            RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), JsonUtil.toJson(mQChatIdentifyUpdateBody))
        getCompositeDisposable().add(
            api.updateIdentify(requestParams, param)
                .map(ResponseMapper<QChatIdentifyInfoBean>())
                .compose(
                    RxSchedulers.compose()
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * Posts the kick body to api.kickMember; the member and star concerned are carried by the
     * body, and the result is typed Any.
     */
    fun kickStarUser(
        mQChatStarUserKickBody: QChatStarUserKickBody,
        subscriber: HttpCallback<Any>
    ) {
        val requestParams =
            RequestParams().create(MainApplication.getAppContext())
        val param =
            RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), JsonUtil.toJson(mQChatStarUserKickBody))
        getCompositeDisposable().add(
            api.kickMember(requestParams, param)
                .map(ResponseMapper<Any>())
                .compose(
                    RxSchedulers.compose()
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * Loads one page of friends for uid. Unlike loadStarPage, no size key is put here, and uid is
     * always sent, even when it is zero. timestamp and total follow the same positive-only rule:
     * loadFriendPage(7L, 1, 0L, 0, cb) sends only uid and page.
     */
    fun loadFriendPage(
        uid: Long,
        pageIndex: Int,
        top: Long,
        total: Int,
        subscriber: HttpCallback<BasePageBean<FriendBean>>
    ) {
        val requestParams = RequestParams().apply {
            put("uid", uid)
            put("page", pageIndex)
            if (top > 0) put("timestamp", top)
            if (total > 0) put("total", total)
        }
        getCompositeDisposable().add(
            api.getFriends(requestParams.create(MainApplication.getAppContext()))
                .map(ResponseMapper<BasePageBean<FriendBean>>())
                .compose(RxSchedulers.compose())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * Serializes the share body and posts it to api.inviteMember, so a friend share goes through
     * the member-invite endpoint; the result is typed Any.
     */
    fun shareFriend(mShareFriendBody: ShareFriendBody, subscriber: HttpCallback<Any>) {
        val requestParams = RequestParams().create(MainApplication.getAppContext())
        val param = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            JsonUtil.toJson(mShareFriendBody)
        )
        getCompositeDisposable().add(
            api.inviteMember(requestParams, param)
                .map(ResponseMapper<Any>())
                .compose(RxSchedulers.compose())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber)
        )
    }

    /**
     * 取消所有未完成请求的订阅
     */
    fun dispose() {
        // clear() disposes every held subscription but leaves the container usable, so the
        // repository can still send requests after dispose(); CompositeDisposable.dispose() would
        // instead dispose anything added later.
        getCompositeDisposable().clear()
    }
}
