/*
 * Same bottom dialog shell as the room editor, but its child is SelectEffectFragment. The empty
 * layout binding is inflated in onCreate, and its root becomes the dialog content. Once the view
 * exists, the child fragment replaces whatever sits in fragment_container.
 */
package app.lantaren.effect.select

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.databinding.EmptyLayoutBinding
import app.dialog.BaseDialogFragment
import cn.seltarel.venus.R

class SelectEffectDialog : BaseDialogFragment() {

    private lateinit var binding : EmptyLayoutBinding

    private var cachedViews: HashMap<Int, View>? = null

    override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return binding.root
    }

    override fun getDialogTheme() = R.style.GameFullScreenDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EmptyLayoutBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        childFragmentManager .beginTransaction().run {
            val fragment = SelectEffectFragment()
            // The child reads its "id" and "room_info_edit" keys from these arguments, so a caller
            // sets them on this dialog.
            fragment.arguments = arguments
            replace(R.id.fragment_container, fragment, SelectEffectFragment::class.java.name)
            commit()
        }

    }

    override fun adjustLayoutParams(params: WindowManager.LayoutParams) {
        super.adjustLayoutParams(params)

        params.run {

            // Height is 78% of the screen, e.g. 2000 px gives 1560 px; the Int conversion drops
            // any fraction.
            height = (resources.displayMetrics.heightPixels * 0.78).toInt()
            gravity = Gravity.BOTTOM
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }

    fun clearCachedViews(){
        cachedViews?.clear()
    }

}
