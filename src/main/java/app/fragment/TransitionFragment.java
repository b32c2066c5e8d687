/*
 * Base fragment that supplies animations for fragment open and close transitions, choosing enter,
 * exit, enter_back or exit_back by transit type and direction; any other transit gets the default.
 * The static animationsEnabled flag is shared by every instance.
 */
package app.fragment;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class TransitionFragment extends Fragment {
    public static boolean animationsEnabled = true;

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (animationsEnabled) {
            if (transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN) {
                if (enter) {
                    Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.enter);
                    return anim;
                } else {
                    Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.exit);
                    return anim;
                }
            } else if (transit == FragmentTransaction.TRANSIT_FRAGMENT_CLOSE) {
                if (enter) {
                    Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.enter_back);
                    return anim;
                } else {
                    Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.exit_back);
                    return anim;
                }
            }
        }
        // While the flag is off the default is used, and the next entering fragment switches it
        // back on, so clearing it skips animations only until a fragment enters.
        if (enter) {
            animationsEnabled = true;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }
}
