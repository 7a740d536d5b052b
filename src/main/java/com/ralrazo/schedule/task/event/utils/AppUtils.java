/*
 * Static helpers that screens call directly; the only state kept is the canReqAd flag, written
 * through setCanReqAd. The keyboard and status-bar helpers work through the input-method service
 * and the window's insets controller. The delete dialog hands both of its buttons, with the dialog
 * itself, to a delectListener. The remaining helpers build implicit intents for the store page,
 * the share sheet and the privacy-policy URL from R.string.privacy_policy_url.
 */
package com.ralrazo.schedule.task.event.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.WindowCompat;

import com.ralrazo.schedule.task.event.R;
import com.ralrazo.schedule.task.event.listener.delectListener;

public class AppUtils {

    /**
     * Whether ads may be requested. It stays false until the agreement screen stores the consent
     * manager's answer through setCanReqAd.
     */
    public static boolean canReqAd = false;

    public static void setCanReqAd(boolean canReqAd) {
        AppUtils.canReqAd = canReqAd;
    }

    public static void showKeyboard(Context context, EditText editText) {
        // Focus comes first because showSoftInput acts on the focused view; SHOW_IMPLICIT lets the
        // system decline when the user did not ask for the keyboard.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only the view's window token is used, so any view in the same window works; 0 means no
        // hide flags.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Dark status bar icons on the light theme, light icons in dark mode, following the night
     * mode the activity runs in (App sets it from PreferenceUtil.dark_mode).
     */
    public static void StausBarIconColor(Window window, Activity activity) {
        // Masks the night bits out of uiMode. UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED both
        // count as light, so both get dark icons.
        boolean isDark = (activity.getResources().getConfiguration().uiMode
                & android.content.res.Configuration.UI_MODE_NIGHT_MASK)
                == android.content.res.Configuration.UI_MODE_NIGHT_YES;
        // A light status-bar appearance means dark icons, hence the negation of isDark.
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(!isDark);
    }

    /**
     * Shows the message with Delete and Cancel. Neither button closes the dialog here: the
     * listener gets it and dismisses it itself.
     */
    public static void showDeleteDailog(Activity activity, String message, delectListener listener) {
        Dialog dialog = new Dialog(activity, R.style.WideDialog);
        // With the window background made transparent, only dialog_delete's own background is
        // drawn.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_delete);
        ((TextView) dialog.findViewById(R.id.deleteDescription)).setText(message);
        dialog.findViewById(R.id.actionDelete).setOnClickListener(v -> listener.onDelete(dialog));
        dialog.findViewById(R.id.actionCancel).setOnClickListener(v -> listener.onCancle(dialog));
        dialog.show();
    }

    public static void gotoRateUs(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    public static void shareUS(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // createChooser shows the picker every time, even if the user has set a default share
        // target.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_app)));
    }

    public static void openPrivacyPolicy(Activity activity) {
        // This startActivity has no try block, so with no app able to view the URL the
        // ActivityNotFoundException reaches the caller.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(activity.getString(R.string.privacy_policy_url))));
    }
}
