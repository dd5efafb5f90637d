// Stand-in for the phone-number verification sign-in service behind the competition's sign-up
// (Twitter Digits, gone): asks for the mobile number in a dialog and hands it back; no SMS is sent.
package phoneverify;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

public final class PhoneVerification {

    public interface Callback {
        void onVerified(String phoneNumber);
    }

    private PhoneVerification() {
    }

    public static void verify(Context context, final Callback callback) {
        final EditText number = new EditText(context);
        number.setInputType(InputType.TYPE_CLASS_PHONE);
        new AlertDialog.Builder(context)
                .setTitle("Your mobile number")
                .setView(number)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Returns any typed text, even empty; Digits returned only SMS-confirmed
                        // numbers.
                        callback.onVerified(number.getText().toString().trim());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
