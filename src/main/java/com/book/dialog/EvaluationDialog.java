/*
 * Rating prompt: "rate" opens the store page for this app's own package, and "later" just closes
 * it. The fragment is shown under TAG so it can be found with findFragmentByTag. Each call adds a
 * new fragment without checking for one already shown, so two calls show two dialogs.
 */
package com.book.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;

import com.book.R;
import com.book.util.AppUtil;

public class EvaluationDialog extends DialogFragment {

    public static final String TAG = "evaluation";

    public static void showEvaluationDialog(FragmentManager manager) {
        new EvaluationDialog().show(manager, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Activity activity = getActivity();
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_title)
                .setPositiveButton(R.string.rate, (dialog, which) -> AppUtil.openStorePage(activity, activity.getPackageName()))
                .setNegativeButton(R.string.later, null)
                .create();
    }
}
