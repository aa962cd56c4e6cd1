/*
 * Sets up a vertical list and binds ContractWallAdapter to it. It then picks the user id and asks
 * ContractRepository for that user's wall. The relations in the reply become the adapter's whole
 * data set. Rows are loaded once, when the view is created, with no paging.
 */
package app.core.feature.contract

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager
import app.contract.dialog.ContractRepository
import app.fragment.BaseFragment
import app.network.ResponseCallback
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.ContractWalWrapper
import cn.seltarel.venus.my.ContractWallAdapter

/**
 * A user's contract wall (ContractWallActivity): the rows the server gives for the user in the
 * "uid" argument, the signed-in user when it is 0.
 */
class ContractWallFragment : BaseFragment() {

    private val adapter = ContractWallAdapter()
    private val repository = ContractRepository()

    override fun getLayoutId(): Int = R.layout.fragment_contract_wall

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.rvContractWall)
        list.layoutManager = LinearLayoutManager(context)
        adapter.bindToRecyclerView(list)
        // getLong yields 0 for a missing key, so both an absent uid and any value of 0 or less
        // fall back to the signed-in user's id.
        val uid = arguments?.getLong("uid")?.takeIf { it > 0 } ?: AccountManager.getUid()
        repository.fetchContractWallet(uid, object : ResponseCallback<ContractWalWrapper>() {
            override fun onSuccess(data: ContractWalWrapper?) {
                // setNewData replaces the rows rather than appending them, and only a successful
                // reply is handled here.
                adapter.setNewData(data?.relations)
            }
        })
    }
}
