/*
 * Base fragment that holds a loading dialog, which FragmentLoadingClickListener creates on first
 * use and reuses afterwards.
 */
package app.base;

import androidx.fragment.app.Fragment;

import app.dialog.LoadingDialog;

public class BaseFragment extends Fragment {

    public LoadingDialog loadingDialog;
}
