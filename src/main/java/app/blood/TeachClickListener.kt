/*
 * On each click, opens the teach_link of the bean it was built with as a web page.
 */
package app.blood

import android.view.View
import app.route.RouteNavigator
import cn.seltarel.venus.bean.room.BloodListBean

class TeachClickListener(private val bean: BloodListBean) : View.OnClickListener {
  override fun onClick(v: View) {
    RouteNavigator.openWebPage( bean.teach_link)
  }

}
