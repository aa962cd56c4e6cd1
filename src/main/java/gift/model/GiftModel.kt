package gift.model

import cn.seltarel.venus.MainApplication
import app.request.RequestParams
import gift.api.GiftApi
import app.base.net.RetrofitManager
import app.base.net.callback.HttpCallback
import app.base.net.transform.ResponseMapper
import app.base.net.transform.RxSchedulers

class GiftModel {

    /**
     * Holds every request subscriber so that dispose() cancels them all at once.
     */
    private val disposables: i.a.p.a by lazy { i.a.p.a() }

    private val api: GiftApi

    init {
        api = RetrofitManager.getInstance().getRetrofit().a(GiftApi::class.java)
    }

    fun requestGiftGroup(revGiftId: Long, subscriber: HttpCallback<Any?>) {
        val requestParams = RequestParams()
        // revGiftId is sent under the key group_id.
        requestParams.put("group_id", revGiftId)
        val params = requestParams.build(MainApplication.getAppContext())
        api.getGiftGroup(params)
            .a(ResponseMapper())
            .a(RxSchedulers.io())
            .a(i.a.o.b.a.a())
            .c(subscriber)
        // The subscriber must also be an i.a.p.b, otherwise this cast throws ClassCastException.
        disposables.b(subscriber as i.a.p.b)
    }

    fun dispose() {
        disposables.a()
    }

}
