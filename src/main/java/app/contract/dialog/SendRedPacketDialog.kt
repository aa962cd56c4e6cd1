/*
 * Shows a bottom-anchored, non-cancelable dialog for entering a diamond amount, a packet count and
 * a message. The binding is inflated when the dialog is constructed and set as content in
 * onCreate(). setSendClickListener() shows the dialog, clears the three fields and hands the
 * parsed values to the caller's block on each send tap. A text watcher on the diamond field shows
 * the computed cost live.
 */
package app.contract.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import app.chat.helper.toIntSafe
import app.ui.binding.PackageSendBinding
import cn.seltarel.venus.R

class SendRedPacketDialog(context: Context) : AdaptiveDialog(context, R.style.BaseDialog) {
    private val binding: PackageSendBinding = PackageSendBinding.inflate(layoutInflater)
    
    init {
        setSize(-1, -2)
        setGravity(Gravity.BOTTOM)
    }

    /**
     * Each call replaces the previous send handler. The send tap does not dismiss, so closing
     * after a send is up to the block.
     */
    fun setSendClickListener(block: (redCount: Int, cout: Int, content: String) -> Unit) {
        show()
        binding.etDiamond.setText("")
        binding.etMessage.setText("")
        binding.etPackageCount.setText("")
        binding.tvSend.setOnClickListener {
            val redCount = toIntSafe(binding.etDiamond.text.toString())
            val cout = toIntSafe(binding.etPackageCount.text.toString())
            val content = binding.etMessage.text.toString()
            block(redCount, cout, content)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Back and outside taps do not close it, so only ivClose dismisses.
        setCancelable(false)
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        binding.etDiamond.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as 0.
                val redCount = s?.run {toIntSafe(s.toString())} ?: 0
                // For an entry of 5 the label shows 50. Zero or a negative product hides the label
                // with INVISIBLE, which keeps its space in the layout.
                val total = redCount * 10
                if(total > 0 ){
                    binding.tvDiamond.text = "需消耗${total}钻石"
                    binding.tvDiamond.visibility = View.VISIBLE
                }else{
                    binding.tvDiamond.visibility = View.INVISIBLE
                }
            }

        })
    }
}
