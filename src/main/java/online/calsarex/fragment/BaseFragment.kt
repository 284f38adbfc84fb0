/*
 * Provides an abstract fragment base whose only member is a private log tag.
 */
package online.calsarex.fragment

import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {

    companion object {
        private const val TAG = "AmneziaWG/BaseFragment"
    }
}
