/*
 * Shows an agreement screen with a checkbox, a Start button and a line linking to the terms and
 * privacy pages. Start stays disabled until the checkbox is ticked. Pressing Start shows a loading
 * dialog and asks the consent manager to gather ad consent. The consent manager's answer on
 * whether ads may be requested is then stored in AppUtils, and SliderActivity opens. Back closes
 * the task's activities instead of stepping back.
 */
package com.ralrazo.schedule.task.event.activity

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.ralrazo.schedule.task.event.R
import com.ralrazo.schedule.task.event.ads.GoogleMobileAdsConsentManager
import com.ralrazo.schedule.task.event.databinding.ActivityAggrementBinding
import com.ralrazo.schedule.task.event.utils.AppUtils
import com.ralrazo.schedule.task.event.utils.ProgressDialog

class Aggrement : BaseActivity() {

    /**
     * Assigned in onCreate before any listener can run, and every later access depends on that
     * through !!.
     */
    var binding:ActivityAggrementBinding?=null

    private val adConsentManager by lazy {
        GoogleMobileAdsConsentManager.getInstance(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAggrementBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        // Start begins disabled so its click listener cannot fire until the checkbox listener
        // enables it.
        binding!!.cardStart.setEnabled(false);
        binding!!.txtPravicy.setPaintFlags(binding!!.txtPravicy.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)

        // Both branches keep white text, and only the enabled flag and the blue or gray border
        // change.
        binding!!.checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                binding!!.cardStart.setEnabled(true);
                binding!!.cardStart.setTextColor(resources.getColor(R.color.white))
                binding!!.cardStart.setBackgroundDrawable(resources.getDrawable(R.drawable.border_blue))
            }else {
                binding!!.cardStart.setEnabled(false);
                binding!!.cardStart.setTextColor(resources.getColor(R.color.white))
                binding!!.cardStart.setBackgroundDrawable(resources.getDrawable(R.drawable.border_gray))
            }
        }
        // The span offsets below are tied to this literal. 0 to 18 covers the 18 characters of
        // "Terms & Conditions". 22 to 36 covers the 14 of "Privacy Policy", skipping " or " at 18
        // to 21. Editing the text means recomputing those numbers.
        val spanText = SpannableString("Terms & Conditions or Privacy Policy")

        val termsConditionClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Handle terms conditions click here
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(resources.getString(R.string.term_condition_url)))
                startActivity(browserIntent)
            }
        }

        val privacyPolicyClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Handle privacy policy click here
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(resources.getString(R.string.privacy_policy_url)))
                startActivity(browserIntent)
            }
        }

        // Set the clickable spans for each word
        spanText.setSpan(termsConditionClickableSpan, 0, 18, 0)
        spanText.setSpan( ForegroundColorSpan(resources.getColor(R.color.app_base_color)), 0, 18, 0)
        spanText.setSpan(privacyPolicyClickableSpan, 22, 36, 0)
        spanText.setSpan(ForegroundColorSpan(resources.getColor(R.color.app_base_color)), 22, 36, 0)
        binding!!.txtPravicy.setText(spanText)
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        binding!!.txtPravicy.setMovementMethod(LinkMovementMethod.getInstance())


        binding!!.cardStart.setOnClickListener {
            showLoadingDialog()
            // The callback does not inspect consentError. Whatever canRequestAds reports is saved,
            // and the slider opens either way.
            adConsentManager.gatherConsent(this) { consentError ->
                dismissLoadingDialog()
                AppUtils.setCanReqAd(adConsentManager.canRequestAds)

                    startActivity(
                        Intent(
                            this,
                            SliderActivity::class.java
                        )
                    )
                    // finish removes this screen, so going back from the slider does not return to
                    // it.
                    finish()
            }

        }

    }
    private fun showLoadingDialog() {
        ProgressDialog.progressDialog(this).show()
    }

    private fun dismissLoadingDialog() {
        ProgressDialog.progressDialog(this).dismiss()
    }
    /**
     * finishAffinity finishes this activity and those below it in the task that share its
     * affinity, so back does not reveal an earlier screen.
     */
    override fun onBackPressed() {

        finishAffinity()
    }

}
