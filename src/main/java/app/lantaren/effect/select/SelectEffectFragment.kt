/*
 * Lets the user pick one game effect from a two-column grid and send the choice back. A
 * preselected id from the arguments is kept as a bare bean until onDataReceived swaps in the
 * loaded item with that id; without one, the first item is selected. Taps move the isSelect flag
 * between beans and enable the select button. finishWithResult then hands the choice to the
 * activity's GameEffectViewModel in edit mode, or to an activity result otherwise, and closes the
 * page.
 */
package app.lantaren.effect.select

import android.app.Activity
import android.app.Instrumentation
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.helper.createItemDecoration
import app.fragment.BaseMvpListFragment
import app.route.RouteNavigator
import app.ui.binding.LoadListBinding
import g.c.f.x.o.p.room.model.GameEffectViewModel
import g.c.f.x.o.p.room.presenter.GameEffectPresenter
import app.lantaren.createroom.RoomDataView
import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.GameEffectBean
import cn.seltarel.venus.bean.PageResult
import cn.seltarel.venus.message.lantaren.rtc.adapter.EffectAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import androidx.fragment.app.DialogFragment

class SelectEffectFragment : BaseMvpListFragment<GameEffectPresenter, RoomDataView, GameEffectBean, DefaultViewHolder>(), RoomDataView {

    private lateinit var binding : LoadListBinding

    private var selectedEffect :GameEffectBean? = null

    private var cachedViews: HashMap<Int, View>? = null

    override fun getPresenterClass() = GameEffectPresenter::class.java

    override fun getViewClass() = RoomDataView::class.java

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(requireContext(), 2)
    }

    override fun createContentView(inflater: LayoutInflater): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoadListBinding.inflate(layoutInflater)
        // Only the id is known here; the bean is replaced by the matching loaded item once data
        // arrives.
        arguments?.getLong("id")?.let {
            selectedEffect = GameEffectBean().apply {
                id = it
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isEditMode()){
            binding.root.setBackgroundResource(R.drawable.bg_edit_room_info)
        }

        binding.titleBar.backButton.setOnClickListener {
            finishWithResult(false)
        }

        binding.titleBar.titleView.setText(R.string.game_effect)

        binding.selectBt.apply {

            // With nothing preselected the button starts disabled and is enabled by the first
            // loaded item or a tap.
            isEnabled = selectedEffect !=null

            setOnClickListener{
                finishWithResult(true)
            }
        }

        loadFirstPage()
    }

    override fun loadData(refresh: Boolean, pageNum: Int, needProgress: Boolean) {
        // Only refresh reaches the presenter; pageNum and needProgress are not passed on.
        presenter.getGameEffect(refresh)
    }

    override fun onDataReceived(data: Result<PageResult<List<GameEffectBean>>>) {

        if (data.isSuccess) {
            val result = data.getOrNull()!!

            // Inside run, id is the old selection's id; the loaded item with an equal id becomes
            // selectedEffect, so later isSelect changes hit the bean the adapter shows.
            selectedEffect?.run {
                result.result?.forEach {
                    if (id == it.id){
                        it.isSelect = true
                        selectedEffect = it
                    }
                }
            }?:let {

                // With no preselection the first item is marked and chosen; an empty or null list
                // leaves the button disabled.
                result.result?.firstOrNull()?.let {

                    it.isSelect = true
                    selectedEffect = it

                    binding.selectBt.isEnabled  = true
                }
            }

            setData(result.result, result.fromLoadMore, result.hasNext)
        } else {
            onLoadError()
        }

    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return createItemDecoration(requireContext(),15,true)
    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemClick(adapter, view, position)

        val bean = getItemWithHeader(position)

        bean?.run {

            // Tapping the item already selected returns from onItemClick with no change.
            selectedEffect?.run {
                if (id == bean.id){
                    return
                }
            }

            bean.isSelect = true

            // The old bean is unmarked before selectedEffect is reassigned, since afterwards it is
            // no longer reachable here.
            selectedEffect?.isSelect = false

            selectedEffect = bean

            notifyDataChanged()

            binding.selectBt.isEnabled  = true
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)

        val bean = getItemWithHeader(position)

        bean?.run {

            when (view.id) {
                R.id.info_button -> {

                    val bundle = Bundle()
                    // The info button opens the detail route with the effect's id as
                    // game_template_id.
                    bundle.putLong("game_template_id", bean.id)
                    RouteNavigator.navigate("/game/detail", bundle)
                }
            }
        }
    }

    fun finishWithResult(result : Boolean){

        // A false result, as from the back button, or a missing selection just closes the page
        // without handing anything back.
        if (result && selectedEffect != null) {

            activity?.run {

                if (isEditMode()){

                    // The ViewModel is scoped to the activity, so any fragment of the same
                    // activity reading gameEffect from GameEffectViewModel sees the choice.
                    ViewModelProvider(this).get(GameEffectViewModel::class.java).gameEffect.value = selectedEffect
                }else{

                    val intent = Intent().apply {
                        putExtra("object",selectedEffect)
                    }

                    // Outside edit mode the bean travels back as the "object" extra with RESULT_OK
                    // for the activity's caller.
                    setResult(Activity.RESULT_OK,intent)
                }
            }
        }

        // Close the page as a back key press does: the dialog holding it, else its activity
        (parentFragment as? DialogFragment)?.dismiss() ?: activity?.finish()
    }


    fun isEditMode():Boolean{
        // Missing arguments or a missing room_info_edit key both count as not edit mode.
        return arguments?.getBoolean("room_info_edit") ?: false
    }

    override fun createAdapter(): BaseQuickAdapter<GameEffectBean, DefaultViewHolder> {
        return EffectAdapter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }

    fun clearCachedViews(){
        cachedViews?.clear()
    }

}
