/*
 * Lets the user pick one of nine reminder rows and returns the choice to the caller as a
 * "position" result extra. The starting row comes from the "savePos" extra. Each row click sets
 * pos and redraws the icons through markSelected, so one icon shows the choice, and Save returns
 * pos. The custom row also opens a minutes dialog. Valid input there returns at once with position
 * 50 and a "mins" extra, without waiting for Save.
 */
package com.ralrazo.schedule.task.event.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.ralrazo.schedule.task.event.R
import com.ralrazo.schedule.task.event.databinding.ActivityAlertsBinding
import com.ralrazo.schedule.task.event.utils.AppUtils

class AlertsActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any listener runs, and the !! accesses depend on that.
     */
    var binding : ActivityAlertsBinding? = null
    /**
     * Index of the checked row, 0–8, in the same order as img1..img9. Save returns it.
     */
    var pos : Int = 0
    /**
     * Holds the raw intent value, kept even when it falls outside 0–8.
     */
    var savepos : Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlertsBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        binding!!.llBack.setOnClickListener {
            onBackPressed()
        }

        // "savePos" decides which icon starts checked, and a row 0–8 is also what Save returns
        // until another row is tapped.
        savepos = intent.getIntExtra("savePos",0)
        // A value outside 0–8, such as 50, leaves pos at 0 and matches no branch of the chain
        // below. No icon then starts checked, yet Save would still return 0.
        if (savepos in 0..8) pos = savepos

        binding!!.none.setOnClickListener {
            pos = 0
            markSelected(binding!!.img1)
        }
        binding!!.timeOfEvent.setOnClickListener {
            pos = 1
            markSelected(binding!!.img2)
        }
        binding!!.be45Min.setOnClickListener {
            pos = 2
            markSelected(binding!!.img3)
        }
        binding!!.be410Min.setOnClickListener {
            pos = 3
            markSelected(binding!!.img4)
        }
        binding!!.be415Min.setOnClickListener {
            pos = 4
            markSelected(binding!!.img5)
        }
        binding!!.be430Min.setOnClickListener {
            pos = 5
            markSelected(binding!!.img6)
        }
        binding!!.be41Hour.setOnClickListener {
            pos = 6
            markSelected(binding!!.img7)
        }
        binding!!.be41Day.setOnClickListener {
            pos = 7
            markSelected(binding!!.img8)
        }

        // Cancelling the dialog leaves pos at 8 and img9 checked, so a later Save returns 8 with
        // no minutes attached.
        binding!!.custom.setOnClickListener {
            pos = 8
            markSelected(binding!!.img9)
            showCustomDialog()
        }

        // Save sends only "position", so rows 0–8 come back without any "mins" extra.
        binding!!.ivSave.setOnClickListener {
            val intent = Intent()
            intent.putExtra("position", pos)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        // Mirrors the click handlers so the starting icon matches savepos.
        if(savepos==0){
            markSelected(binding!!.img1)
        }else if(savepos==1){
            markSelected(binding!!.img2)
        }else if(savepos==2){
            markSelected(binding!!.img3)
        }else if(savepos==3){
            markSelected(binding!!.img4)
        }else if(savepos==4){
            markSelected(binding!!.img5)
        }else if(savepos==5){
            markSelected(binding!!.img6)
        }else if(savepos==6){
            markSelected(binding!!.img7)
        }else if(savepos==7){
            markSelected(binding!!.img8)
        }else if(savepos==8){
            markSelected(binding!!.img9)
        }
    }

    /**
     * Resetting all nine icons first leaves exactly one checked, the view passed in.
     */
    fun markSelected(view:ImageView){

        binding!!.img1.setImageDrawable(resources.getDrawable(R.drawable.ic_reminder_uncheck))
        binding!!.img2.setImageDrawable(resources.getDrawable(R.drawable.ic_reminder_uncheck))
        binding!!.img3.setImageDrawable(resources.getDrawable(R.drawable.ic_reminder_uncheck))
        binding!!.img4.setImageDrawable(resources.getDrawable(R.drawable.ic_reminder_uncheck))
        binding!!.img5.setImageDrawable(resources.getDrawable(R.drawable.ic_reminder_uncheck))
        binding!!.img6.setImageDrawable(resources.getDrawable(R.drawable.ic_reminder_uncheck))
        binding!!.img7.setImageDrawable(resources.getDrawable(R.drawable.ic_reminder_uncheck))
        binding!!.img8.setImageDrawable(resources.getDrawable(R.drawable.ic_reminder_uncheck))
        binding!!.img9.setImageDrawable(resources.getDrawable(R.drawable.ic_reminder_uncheck))

        view.setImageDrawable(resources.getDrawable(R.drawable.ic_reminder_check))
    }


    fun showCustomDialog()
    {
        val dialog = Dialog(this, R.style.WideDialog)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setContentView(R.layout.dialog_custom_alert)
        // With cancelable off, back or an outside tap cannot close the dialog, only Cancel or a
        // valid Done.
        dialog.setCancelable(false)
        val dialogCancel = dialog.findViewById<TextView>(R.id.actionCancel)
        val dialogDone = dialog.findViewById<TextView>(R.id.actionDone)
        val dialogEditText = dialog.findViewById<EditText>(R.id.edt_time)

        dialogCancel.setOnClickListener(View.OnClickListener { dialog.dismiss() })
        dialogDone.setOnClickListener{
            // Check if it's blank
            if (dialogEditText.text.toString().trim { it <= ' ' }.isEmpty()) {
                Toast.makeText(this, "Enter the minutes",Toast.LENGTH_SHORT).show()
            } else {
                try {
                    // Non-numeric text such as "abc" throws NumberFormatException, which the catch
                    // below answers with the same range toast.
                    val mins = Integer.parseInt(dialogEditText.text.toString().trim { it <= ' ' })
                    // Example: "30" passes and returns position 50 with mins 30, while "75" shows
                    // the toast and leaves the dialog open.
                    if (mins <= 60) {
                        dialog.dismiss()
                        AppUtils.hideKeyboard(this, dialogEditText)
                        val intent = Intent()
                        // 50 lies outside the 0–8 row indexes, so this result cannot be confused
                        // with a row returned by Save.
                        intent.putExtra("position", 50 )
                        intent.putExtra("mins", mins )
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    } else {
                        Toast.makeText(this, "Please enter the 0-60 minutes", Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(this, "Please enter the 0-60 minutes", Toast.LENGTH_SHORT).show()

                }
            }
        }

        dialog.show()
    }


}
