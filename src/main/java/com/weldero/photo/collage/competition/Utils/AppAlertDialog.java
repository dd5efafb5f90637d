/*
 * Builds and shows modal dialogs for an Activity, and validates form input against it. Most show
 * methods put the dialog_comman layout into a full-screen, title-less Dialog with a transparent
 * background, set its message and wire its OK view, and sometimes its Cancel view. The two
 * AlertDialog-based methods get a platform theme from getTheme. Each show method stores its dialog
 * in mDialogComman, and the click handlers reach their dialog through that field when tapped. One
 * lazily created ProgressDialog is shared by showProgressDialog, hideProgressDialog and the points
 * prompt.
 */
package com.weldero.photo.collage.competition.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.Patterns;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.effect.utils.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppAlertDialog {
    /**
     * Host activity, used as the dialog context, as the source of strings and resources, and for
     * the isFinishing check before showing.
     */
    Activity mActivity;
    /**
     * Holds the dialog built most recently; each show method replaces it, and validateSelectkField
     * replaces it when it fails.
     */
    Dialog mDialogComman;
    /**
     * Null until the first showProgressDialog call, which creates it; later calls reuse it.
     */
    public ProgressDialog mProgressDialog;

    public AppAlertDialog(Activity activity) {
        this.mActivity = activity;
    }

    private ContextThemeWrapper getTheme(Activity mActivity) {
        ContextThemeWrapper mContextThemeWrapper;
        // API 17 to 20 get the Holo light dialog theme and every other level gets Material light;
        // for example, API 19 gives Holo and API 23 gives Material.
        if ((Build.VERSION.SDK_INT >= 17) && (Build.VERSION.SDK_INT < 21)) {
            mContextThemeWrapper = new ContextThemeWrapper(mActivity, android.R.style.Theme_Holo_Light_Dialog);
        } else {
            mContextThemeWrapper = new ContextThemeWrapper(mActivity, android.R.style.Theme_Material_Light_Dialog);
        }
        return mContextThemeWrapper;
    }

    public void showDialog(String message, final boolean isFinish) {
        mDialogComman = new Dialog(mActivity, R.style.PauseDialog);
        // This has to run before setContentView, because window features can't be requested once
        // content has been added.
        mDialogComman.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogComman.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mDialogComman.setContentView(R.layout.dialog_comman);
        Window window = mDialogComman.getWindow();
        // Stretches the window to the full screen; the transparent background lets the layout's
        // own views form the visible box.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView mTextViewMessage = (TextView) mDialogComman
                .findViewById(R.id.dialog_comman_textview_msg);
        TextView mTextViewOk = (TextView) mDialogComman
                .findViewById(R.id.dialog_comman_textview_ok);
        mTextViewMessage.setText(message);
        mTextViewOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isFinish is true, tapping OK also runs the activity's back handling before
                // the dialog is cancelled.
                if (isFinish) {
                    mActivity.onBackPressed();
                }
                mDialogComman.cancel();
            }
        });
        // Showing a dialog on a finishing activity can fail with a window token error, so the show
        // is skipped in that case.
        if (!mActivity.isFinishing()) {
            mDialogComman.show();
        }
    }

    public void showDialogWithSingleButton(String message, final InterfaceDialogClickListener listener) {
        mDialogComman = new Dialog(mActivity, R.style.PauseDialog);
        mDialogComman.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogComman.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mDialogComman.setContentView(R.layout.dialog_comman);
        Window window = mDialogComman.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView mTextViewMessage = (TextView) mDialogComman
                .findViewById(R.id.dialog_comman_textview_msg);
        TextView mTextViewOk = (TextView) mDialogComman
                .findViewById(R.id.dialog_comman_textview_ok);
        mTextViewMessage.setText(message);
        mTextViewOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener is notified, so anything the listener
                // shows appears with this dialog already gone.
                mDialogComman.dismiss();
                listener.onDialogClick();
            }
        });
        mDialogComman.show();
    }

    public void showWhatsNewDialog(int newVersionCode, String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getTheme(mActivity));
        View dialoglayout = ((LayoutInflater) mActivity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.whats_new_update_dialog, null);
        alertDialog.setView(dialoglayout);

        alertDialog.setPositiveButton("Update", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Utils.trackEvent("WhatsNewDialog", "UPDATE_CLICK");
                mActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + mActivity.getPackageName())));
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Utils.trackEvent("WhatsNewDialog", "CANCEL_CLICK");
                dialog.dismiss();
            }
        });

        // The texts are filled in after create but before show. The VERSION event is logged even
        // if the activity is finishing, while OPEN is logged only when the dialog really shows.
        mDialogComman = alertDialog.create();
        Utils.trackEvent("WhatsNewDialog", "VERSION");
        ((TextView) dialoglayout.findViewById(R.id.tvVersionCode)).setText(String.valueOf(newVersionCode));
        ((TextView) dialoglayout.findViewById(R.id.tvChanges)).setText(message);
        if (!mActivity.isFinishing()) {
            Utils.trackEvent("WhatsNewDialog", "OPEN");
            mDialogComman.show();
        }
    }

    public void showDoYouWantToGet10Points(int score, final InterfaceDialogClickListener listener) {
        // The loading spinner appears first and stays up until Yes or No is tapped, since both
        // buttons hide it.
        showProgressDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(getTheme(mActivity));
        // For example, a score of 10 gives the title "Want to earn 10 points?".
        builder.setTitle("Want to earn " + score + " points?");
        builder.setMessage("Click Yes if you want to get " + score + " points...");
        builder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // On Yes the listener runs before the spinner is hidden.
                        listener.onDialogClick();
                        hideProgressDialog();
                    }
                });
        builder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        hideProgressDialog();
                    }
                });
        if (!mActivity.isFinishing()) {
            builder.create().show();
        }
    }

    public void showProgressDialog() {
        // The dialog is built only once, so repeated calls show the same instance with the same
        // loading message.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mActivity);
            mProgressDialog.setMessage(mActivity.getResources().getString(R.string.loading));
            mProgressDialog.setIndeterminate(true);
        }
        mProgressDialog.show();
    }

    public void hideProgressDialog() {
        // Does nothing if the spinner was never created or is already hidden, so several buttons
        // can call it.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void showDialogWithSingleButtonNoCancle(String message, final InterfaceDialogClickListener listener) {
        mDialogComman = new Dialog(mActivity, R.style.PauseDialog);
        mDialogComman.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogComman.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mDialogComman.setContentView(R.layout.dialog_comman);
        Window window = mDialogComman.getWindow();
        // Not cancelable: back presses and outside taps don't close it, so the OK view is the only
        // way to close it.
        mDialogComman.setCancelable(false);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView mTextViewMessage = (TextView) mDialogComman
                .findViewById(R.id.dialog_comman_textview_msg);
        TextView mTextViewOk = (TextView) mDialogComman
                .findViewById(R.id.dialog_comman_textview_ok);
        mTextViewMessage.setText(message);
        mTextViewOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, the reverse of the order in
                // showDialogWithSingleButton.
                listener.onDialogClick();
                mDialogComman.dismiss();
            }
        });
        mDialogComman.show();

    }

    public void showDeleteAlert(String msg, final InterfaceDialogClickListener listener) {
        mDialogComman = new Dialog(mActivity, R.style.PauseDialog);
        mDialogComman.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogComman.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mDialogComman.setContentView(R.layout.dialog_comman);
        Window window = mDialogComman.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView mTextViewMessage = (TextView) mDialogComman
                .findViewById(R.id.dialog_comman_textview_msg);
        TextView mTextViewOk = (TextView) mDialogComman
                .findViewById(R.id.dialog_comman_textview_ok);
        TextView mTextViewCancel = (TextView) mDialogComman.findViewById(R.id.dialog_comman_textview_cancel);
        mTextViewMessage.setText(msg);
        // Only this method makes the layout's cancel view visible, and it relabels the two views
        // Yes and No.
        mTextViewCancel.setVisibility(View.VISIBLE);
        mTextViewOk.setText(mActivity.getString(R.string.lbl_yes));
        mTextViewCancel.setText(mActivity.getString(R.string.lbl_no));
        mTextViewOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogComman.dismiss();
                listener.onDialogClick();
            }
        });
        mTextViewCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; the listener is not called.
                mDialogComman.cancel();

            }
        });
        mDialogComman.show();
    }

    public boolean validateBlankField(EditText mEditText, String fieldName) {
        boolean isValid = false;
        // The text is trimmed, so input of only spaces, such as "   ", counts as blank and returns
        // false.
        String mString = mEditText.getText().toString().trim();
        if (mString.length() == 0) {
            // fieldName is shown as the error text itself, not used as a label.
            mEditText.setError(fieldName);
            mEditText.requestFocus();
        } else {
            isValid = true;
        }
        return isValid;
    }

    public boolean checkValidEmail(String email, EditText mEditText) {
        boolean isValid = false;
        Pattern pattern = Patterns.EMAIL_ADDRESS;
        Matcher matcher = pattern.matcher(email);
        if (matcher.matches()) {
            isValid = true;
        } else {
            isValid = false;
            mEditText.setError("Please enter valid email.");
            mEditText.requestFocus();
        }
        return isValid;
    }

    /**
     * Returns false and shows fieldName in a dialog when mString equals mStringCompare ignoring
     * case, for example "select" against "Select". Any other value returns true and shows no
     * dialog.
     */
    public boolean validateSelectkField(String mString, String mStringCompare, String fieldName) {
        boolean isValid = false;
        if (mString.equalsIgnoreCase(mStringCompare)) {
            // Uses the default dialog theme instead of PauseDialog, unlike the show methods.
            mDialogComman = new Dialog(mActivity);
            mDialogComman.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialogComman.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            mDialogComman.setContentView(R.layout.dialog_comman);
            Window window = mDialogComman.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            TextView mTextViewMessage = (TextView) mDialogComman
                    .findViewById(R.id.dialog_comman_textview_msg);
            TextView mTextViewOk = (TextView) mDialogComman
                    .findViewById(R.id.dialog_comman_textview_ok);
            mTextViewMessage.setText(fieldName);
            mTextViewOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialogComman.cancel();

                }
            });
            mDialogComman.show();

        } else {
            isValid = true;
        }

        return isValid;
    }

    /**
     * The same trimmed blank check as validateBlankField, for AutoCompleteTextView inputs.
     */
    public boolean validateEditTextFieldS(AutoCompleteTextView mEditText,
                                          String fieldName) {
        boolean isValid = false;
        String mString = mEditText.getText().toString().trim();
        if (mString.length() == 0) {
            mEditText.setError(fieldName);
            mEditText.requestFocus();
        } else {
            isValid = true;
        }
        return isValid;
    }
}
