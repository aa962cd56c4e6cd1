package app.userprop.view

import app.lifecycle.source.LifecycleSource

/**
 * Results arrive untyped and may be null, so implementers must check them.
 */
interface UserPropertyView: LifecycleSource<h.s.a.d.a> {
    /**
     * 提交用户安全属性设置后的返回结果
     */
    fun showPropertySafeResult(result: Any?)
}
