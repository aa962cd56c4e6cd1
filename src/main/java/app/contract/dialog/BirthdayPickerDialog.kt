/*
 * Builds a three-wheel year, month and day picker dialog and reports the chosen date to a
 * DialogCallback when confirm is tapped. The companion show() creates and shows the dialog under a
 * fixed tag. onViewCreated runs setupWheels(), which fills the year and month wheels from the
 * constructor range. It then places each wheel on the preselected value and builds the day wheel
 * for that year and month. Changing the year or the month rebuilds the day adapter from
 * daysInMonth(), so February and 30-day months get the right count. getSelectedDate() joins the
 * three formatted labels of the current items.
 */
package app.contract.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.dialog.BaseDialogFragment
import app.ui.binding.DatePickerBinding
import app.widget.wheel.WheelStyle
import cn.seltarel.venus.R
import cn.seltarel.venus.view.wheel.WheelView

open class BirthdayPickerDialog(
    private val minYear: Int = 0,
    private val maxYear: Int = 0,
    private val selectedYear: Int = 0,
    private val selectedMonth: Int = 0,
    private val selectedDay: Int = 0,
    private val listener: DialogCallback? = null
) : BaseDialogFragment(), View.OnClickListener {

    /**
     * Each wheel shows three rows at a time, with the selected one in the middle.
     */
    private val visibleItems = 3
    /**
     * Always true here, so every adapter gets a unit suffix format rather than the empty format.
     */
    private val showUnits = true

    private val yearFormat = "%s年"
    private val monthFormat = "%02d月"
    private val dayFormat = "%02d日"
    /**
     * Lazy, so the layout is inflated on first access, which is inflateContentView() when the view
     * is built; every later binding use reads that same inflated tree.
     */
    private val binding: DatePickerBinding by lazy { DatePickerBinding.inflate(layoutInflater) }

    /**
     * No layout id is given here; the content comes from the binding root returned by
     * inflateContentView().
     */
    override fun getLayoutResId(): Int {
        return 0
    }

    override fun getDialogTheme(): Int {
        return R.style.BaseDialog
    }

    companion object {
        fun show(
            minYear: Int,
            maxYear: Int,
            selectedYear: Int,
            selectedMonth: Int,
            selectedDay: Int,
            fragmentManager: FragmentManager,
            listener: DialogCallback?
        ) {
            // A dialog already registered under this tag is passed to dismissAllowingStateLoss() first. In both branches
            // a fresh instance with the given values is created and shown under the same tag.
            val d = fragmentManager.findFragmentByTag(BirthdayPickerDialog::class.java.name)
            val dialog = if (d == null) {
                BirthdayPickerDialog(minYear, maxYear, selectedYear, selectedMonth, selectedDay, listener)
            } else {
                (d as? BirthdayPickerDialog)?.dismissAllowingStateLoss()
                BirthdayPickerDialog(minYear, maxYear, selectedYear, selectedMonth, selectedDay, listener)
            }
            try {
                dialog.show(fragmentManager, BirthdayPickerDialog::class.java.name)
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
        }
    }


    /**
     * Wheel adapter over the inclusive range start..end, labelled with the given format; only the
     * text style is set here.
     */
    class WheelNumberAdapter(
        context: Context,
        start: Int,
        end: Int,
        format: String
    ) : RangeWheelAdapter(context, start, end, format) {
        override fun createStyle(): WheelStyle {
            return WheelStyle.Builder().run {
                setTextSize(14)
                // The ARGB literal is larger than Int.MAX_VALUE, so it is a Long and toInt() wraps
                // it to the packed color int.
                setTextColor(0xFF87899B.toInt())
                setLineSpacing(0)
                setSelectedTextSize(18)
                setSelectedTextColor(0xFFFFFFFF.toInt())
                setDividerHeight(0)
                build()
            }
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            // Confirm reports the date before dismiss(). Cancel calls dismiss() without any callback.
            R.id.data_confirm_tv -> {
                listener?.onCheck(getSelectedDate())
                dismiss()
            }
            R.id.data_cancel_iv -> {
                dismiss()
            }
        }
    }

    /**
     * Reads the label each wheel's adapter formats for its current item, not the raw numbers, so
     * the result carries the unit suffixes.
     */
    open fun getSelectedDate(): Any {
        val year = (binding.yearWheel.adapter as RangeWheelAdapter).formatItem(binding.yearWheel.currentItem)
        val month = (binding.monthWheel.adapter as RangeWheelAdapter).formatItem(binding.monthWheel.currentItem)
        val day = (binding.dayWheel.adapter as RangeWheelAdapter).formatItem(binding.dayWheel.currentItem)
        return TextUtils.concat(year, month, day)
    }

    private fun setupWheels() {
        binding.yearWheel.setVisibleItems(visibleItems)
        binding.monthWheel.setVisibleItems(visibleItems)
        binding.dayWheel.setVisibleItems(visibleItems)
        // Each day wheel adapter built here and in the year and month listeners holds this context.
        val ctx = requireContext()
        // Item 0 of this adapter is minYear, which is why updateYear() maps a year to the index
        // selectedYear - minYear.
        val yearsAdapter = WheelNumberAdapter(ctx, minYear, maxYear, if (showUnits) yearFormat else "")
        binding.yearWheel.adapter = yearsAdapter
        binding.monthWheel.adapter = WheelNumberAdapter(ctx, 1, 12, if (showUnits) monthFormat else "")
        binding.yearWheel.addChangingListener(object : WheelView.OnChangedListener {
            override fun onChanged(wheelView: WheelView?, oldValue: Int, newValue: Int) {
                // Day count example: the current day index 28 (the 29th) in a 2024 February, with
                // the year moved to 2023, gives 28 days, and minOf(28, 27) = 27 keeps the 28th
                // selected.
                val year = yearsAdapter.getItem(newValue) as Int
                val month = (binding.monthWheel.adapter as RangeWheelAdapter).getItem(binding.monthWheel.currentItem) as Int
                val days = daysInMonth(year, month)
                val day = binding.dayWheel.currentItem
                binding.dayWheel.adapter = WheelNumberAdapter(ctx, 1, days, if (showUnits) dayFormat else "")
                binding.dayWheel.currentItem = minOf(day, days - 1)
            }
        })
        binding.monthWheel.addChangingListener(object : WheelView.OnChangedListener {
            override fun onChanged(wheelView: WheelView?, oldValue: Int, newValue: Int) {
                val year = yearsAdapter.getItem(binding.yearWheel.currentItem) as Int
                // A new month always sends the day wheel back to index 0, the first of the month,
                // unlike a year change, which keeps the day where it fits.
                val month = (binding.monthWheel.adapter as RangeWheelAdapter).getItem(newValue) as Int
                val days = daysInMonth(year, month)
                binding.dayWheel.adapter = WheelNumberAdapter(ctx, 1, days, if (showUnits) dayFormat else "")
                binding.dayWheel.setItemRange(0, 100)
                binding.dayWheel.currentItem = 0
            }
        })
        // Order matters: updateDays() reads the current items of the year and month wheels, so it
        // must run after both are positioned.
        updateYear()
        updateMonth()
        updateDays()
    }

    private fun updateDays() {
        val year = (binding.yearWheel.adapter as RangeWheelAdapter).getItem(binding.yearWheel.currentItem) as Int
        val month = (binding.monthWheel.adapter as RangeWheelAdapter).getItem(binding.monthWheel.currentItem) as Int
        val days = daysInMonth(year, month)
        binding.dayWheel.adapter = WheelNumberAdapter(requireContext(), 1, days, if (showUnits) dayFormat else "")
        // The bound comes from selectedYear and selectedMonth, not from the wheels. If either was
        // out of range, the wheels fell back to index 0 while this check still uses the given
        // values.
        if (selectedDay in 1..daysInMonth(selectedYear, selectedMonth)) {
            binding.dayWheel.currentItem = selectedDay - 1
        } else {
            binding.dayWheel.currentItem = 0
        }
    }

    private fun updateMonth() {
        // Months are 1-based and the wheel is 0-based, so month 3 gives index 2; 0 or 13 selects
        // January.
        if (selectedMonth in 1..12) {
            binding.monthWheel.currentItem = selectedMonth.minus(1)
        } else {
            binding.monthWheel.currentItem = 0
        }
    }

    private fun updateYear() {
        // For minYear 1950 and selectedYear 1990 the index is 40. A year of 0 or one outside the
        // range selects the first year.
        if (selectedYear != 0 && selectedYear in minYear..maxYear) {
            binding.yearWheel.currentItem = selectedYear - minYear
        } else {
            binding.yearWheel.currentItem = 0
        }
    }

    private fun daysInMonth(year: Int, month: Int): Int {
        return when (month) {
            1, 3, 5, 7, 8, 10, 12 -> 31
            4, 6, 9, 11 -> 30
            else -> {
                // Gregorian rule: 2024 gives 29, 1900 gives 28 (divisible by 100 but not 400), and
                // 2000 gives 29.
                val leap = (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)
                if (leap) 29 else 28
            }
        }
    }

    public override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return binding.root
    }

    override fun adjustLayoutParams(params: WindowManager.LayoutParams) {
        super.adjustLayoutParams(params)
        // Set after the base class has adjusted the params, so this animation style replaces any
        // the base set.
        params.windowAnimations = R.style.Dialog_windowAnim
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back and outside taps do not close the dialog, so only the cancel and confirm views end
        // it.
        isCancelable = false
        setupWheels()
        binding.cancelIcon.setOnClickListener(this)
        binding.confirmText.setOnClickListener(this)
    }
}
