/*
 * Gives each screen one progress dialog that cannot be cancelled and is created on first use:
 * showLoading shows it unless the activity is finishing, and dismissLoading hides it only while it
 * is showing.
 */
package cn.aldevia.h5container.base.activity;

import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

/** The container's screens: a loading spinner they show while working. */
public abstract class BaseActivity extends AppCompatActivity {
    private ProgressDialog loadingDialog;

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so a showing dialog does not outlive its
        // window.
        dismissLoading();
        super.onDestroy();
    }
}
