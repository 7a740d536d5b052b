/*
 * Lets the user pick an app language and then moves on. The stored language name is matched
 * against a names array to preselect a row, and the code is taken from a parallel codes array at
 * the same index. Tapping a row only updates the pending name and code. Next saves them to
 * PreferenceUtil, calls Utils.setAppLocale and opens either MainActivity (from settings) or
 * PermissionActivity. A native ad is also loaded into adContainer when online.
 */
package com.ralrazo.schedule.task.event.activity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import com.ralrazo.schedule.task.event.R
import com.ralrazo.schedule.task.event.adapter.LanguageAdapter
import com.ralrazo.schedule.task.event.ads.AdEventListener
import com.ralrazo.schedule.task.event.databinding.ActivityLanguageBinding
import com.ralrazo.schedule.task.event.utils.AppUtils
import com.ralrazo.schedule.task.event.utils.PreferenceUtil
import com.ralrazo.schedule.task.event.utils.Utils
import com.google.android.gms.ads.nativead.NativeAd
import com.almefen.call.messenger.ads.AdmobAdManager

class Language : BaseActivity() {
    lateinit var binding: ActivityLanguageBinding

    /**
     * Both defaults are replaced in onCreate by the array entries at pos.
     */
    var name: String = "English"
    var code: String = "en"
    var pos = 0
    var isSetting = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        PreferenceUtil.intro_check = true


        // The last name equal to the stored one sets pos, and no match leaves pos 0, the first
        // entry. The names and codes arrays must line up by index, since both are read at the same
        // pos.
        var n = 0
        for (name in resources.getStringArray(R.array.pref_language_names)) {
            if (PreferenceUtil.languageName.equals(name)) {
                pos = n
            }
            n++
        }
        // Next without a row tap keeps the preselected language.
        code = resources.getStringArray(R.array.pref_language_codes)[pos]
        name = resources.getStringArray(R.array.pref_language_names)[pos]
        // The isSetting flag decides whether the close button shows and whether Next leads to the
        // main screen or the permission screen.
        isSetting = intent.getBooleanExtra("isSetting", false)
       binding.listView.adapter = LanguageAdapter(
           this, resources.getStringArray(
                R.array.pref_language_names
            ), pos
        )

       // A tap changes only the pending pair; nothing is stored until Next is pressed.
       binding.listView.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                code =
                    resources.getStringArray(R.array.pref_language_codes)[position]
                name =
                    resources.getStringArray(R.array.pref_language_names)[position]
            }

        if (isSetting) {
            binding.icClose.visibility = View.VISIBLE
        } else {
            binding.icClose.visibility = View.GONE
        }
        binding.icClose.setOnClickListener {
            finish()
        }

       // The choice is written to preferences and Utils.setAppLocale is called before the next
       // screen starts. This screen is then finished, so back does not return here.
       binding.imgNext.setOnClickListener {
            PreferenceUtil.languageCode = code
            PreferenceUtil.languageName = name

            Utils.setAppLocale(this@Language)
            if (isSetting) {
                val intent = Intent(this@Language, MainActivity::class.java)
                startActivity(intent)
                finish()
            } else {
                val intent = Intent(this@Language, PermissionActivity::class.java)
                intent.putExtra("isPermission", true)
                startActivity(intent)
                finish()
            }
        }

        loadAds()
    }

    private fun loadAds() {
        // An ad is requested only when there is a network and AppUtils.canReqAd allows it;
        // otherwise the container is hidden.
        if (isInternetAvailable() && AppUtils.canReqAd) {
            Log.e("Language", "loadAds: loadAds ")
            AdmobAdManager.loadNativeAd(
                this,
                getString(R.string.admob_native_id),
                object : AdEventListener {
                    override fun onAdClicked() {

                    }

                    override fun onAdClosed() {
                    }

                    // The loaded object is cast to NativeAd before it is drawn into adContainer.
                    override fun onAdLoaded(adObj: Any?) {
                        AdmobAdManager.populateUnifiedNativeAdView(
                            this@Language,
                            binding.adContainer,
                            adObj as NativeAd,
                            true
                        )
                    }

                    // On a load error the empty container is hidden, so no blank space is left.
                    override fun onLoadError(errorCode: String?) {
                        Log.e("LanguageActivity", "onLoadError errorCode: ${errorCode}")
                        binding.adContainer.visibility = View.GONE
                    }

                })
        } else {
            binding.adContainer.visibility = View.GONE

        }
    }

    /**
     * On API 23 and up, there must be an active network that has capabilities. Below that, the
     * legacy network info must be connected or connecting.
     */
    fun Context.isInternetAvailable(): Boolean {
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return connectivityManager.activeNetwork != null && connectivityManager.getNetworkCapabilities(
                connectivityManager.activeNetwork
            ) != null
        } else {
            return connectivityManager.activeNetworkInfo != null && connectivityManager.activeNetworkInfo?.isConnectedOrConnecting == true
        }
    }
    /**
     * After the normal back handling, a launch flagged isSplash also calls finishAffinity, closing
     * the rest of the task.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = getIntent()
        if (intent.getBooleanExtra("isSplash", false)) {
            finishAffinity()
        }
    }
}
