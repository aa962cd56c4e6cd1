/*
 * Helpers that set a SeatMenuDialog's title and cancel button from string resources through the
 * application context.
 */
package app.lantaren.seat

import app.contract.dialog.SeatMenuDialog
import cn.seltarel.venus.MainApplication
import cn.seltarel.venus.R

fun showSeatName(number:Int, dialog: SeatMenuDialog){
   val application = MainApplication.getAppContext()
   // Seat 0 gets the watch title; any other number, e.g. 3, fills mic_number_format.
   val title =  if (number != 0) {
        application.getString(R.string.mic_number_format, number)
    }else{
        application.getString(R.string.watch)
    }
    dialog.seatTitle(title)
}
fun showCancelButton(dialog: SeatMenuDialog){
    val title = MainApplication.getAppContext().getString(R.string.cancel)
    dialog.cancelButton(title) {
        dialog.dismiss()
    }
}
