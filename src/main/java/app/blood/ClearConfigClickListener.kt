package app.blood

import android.view.View

/**
 * Holds no state, so one shared instance serves every bind. A click calls BloodGameManager.persistAll.
 */
class ClearConfigClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        BloodGameManager.persistAll()
    }

    companion object {
        val instance = ClearConfigClickListener()
    }
}
