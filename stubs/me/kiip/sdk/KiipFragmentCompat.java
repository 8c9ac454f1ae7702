// Stand-in for me.kiip.sdk.KiipFragmentCompat (Kiip rewards SDK, not served): a view-less support fragment
// that shows a poptart as a plain dialog, holding it until the fragment is attached.
package me.kiip.sdk;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;

public class KiipFragmentCompat extends Fragment {
    private Poptart pending;

    public void showPoptart(Poptart poptart) {
        if (getActivity() == null) {
            pending = poptart;
            return;
        }
        new AlertDialog.Builder(getActivity()).setTitle("Kiip").setMessage(poptart.toString())
                .setPositiveButton(android.R.string.ok, null).show();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (pending != null) {
            Poptart poptart = pending;
            pending = null;
            showPoptart(poptart);
        }
    }
}
