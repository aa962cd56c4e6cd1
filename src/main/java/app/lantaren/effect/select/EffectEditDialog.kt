/*
 * Shows CreateRoomFragment inside a dialog pinned to the bottom of the screen. onCreate builds the
 * empty layout binding, inflateContentView hands its root to the base dialog, and onViewCreated
 * puts the child fragment into that layout's container with this dialog's arguments.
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
import app.lantaren.createroom.CreateRoomFragment
import cn.seltarel.venus.R

class EffectEditDialog : BaseDialogFragment() {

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
            val fragment = CreateRoomFragment()
            fragment.arguments = arguments
            // Done in onViewCreated so the fragment_container view already exists; the class-name
            // tag lets the child be found again by tag.
            replace(R.id.fragment_container, fragment, CreateRoomFragment::class.java.name)
            commit()
        }

    }

    override fun adjustLayoutParams(params: WindowManager.LayoutParams) {
        super.adjustLayoutParams(params)

        params.run {

            // Example: a 2400 px tall display gives 2400 × 0.78 = 1872 px, cut down to an Int.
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
