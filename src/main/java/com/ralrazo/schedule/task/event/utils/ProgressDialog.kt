/*
 * Builds a loading dialog from the dialog_loading layout that back presses and outside touches
 * cannot cancel, so the caller must show and dismiss it.
 */
package com.ralrazo.schedule.task.event.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import com.ralrazo.schedule.task.event.R

class ProgressDialog {
    companion object {
        fun progressDialog(context: Context): Dialog {
            val progressDialog = Dialog(context)
            val view: View =
                LayoutInflater.from(context).inflate(R.layout.dialog_loading, null)
            progressDialog.setContentView(view)
            progressDialog.setCancelable(false)
            val window = progressDialog.window
            // A transparent window background leaves only the layout's own drawing visible.
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            return progressDialog
        }
    }
}
