/*
 * Container fragment for a tab that hosts its own child fragment stack in R.id.fragment. Once the
 * activity is created it instantiates the class named by the "root" argument as the first child,
 * and popBackStack lets the owner pop that child stack.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralvodor.sevenminutes.sevenminutes.R;

public class RootTabFragment extends Fragment {

    private void addRootFragment(String className) {
        FragmentManager childManager = getChildFragmentManager();
        // An existing child, such as one the child manager restored after recreation, is kept, so
        // the root is never added twice.
        Fragment prev = childManager.findFragmentById(R.id.fragment);
        if (prev != null)
            return;
        FragmentTransaction transaction = childManager.beginTransaction();
        Fragment fragment = Fragment.instantiate(getActivity(), className);
        transaction.replace(R.id.fragment, fragment);
        transaction.commit();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // args is dereferenced, so arguments holding "root" must be set before attach.
        Bundle args = getArguments();
        addRootFragment(args.getString("root"));
    }

    public boolean popBackStack() {
        FragmentManager childManager = getChildFragmentManager();
        // Returns false when the child stack has nothing to pop.
        return childManager.popBackStackImmediate();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_root, container, false);
    }
}
