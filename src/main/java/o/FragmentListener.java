/*
 * Defines a single callback method that receives a Fragment.
 */
package o;

import androidx.fragment.app.Fragment;

public interface FragmentListener {
    void onFragmentReady(Fragment fragment);
}
