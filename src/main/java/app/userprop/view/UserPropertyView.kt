/*
 * View contract for the property presenter, tied to an activity lifecycle source.
 */
package app.userprop.view

import app.lifecycle.source.LifecycleSource
import com.trello.rxlifecycle2.android.ActivityEvent

interface UserPropertyView: LifecycleSource<ActivityEvent> {
    /**
     * 提交用户安全属性设置后的返回结果
     */
    fun showPropertySafeResult(result: Any?)
}
