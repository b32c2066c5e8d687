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
        FragmentManager childManager = X3();
        Fragment prev = childManager.findFragmentById(R.id.fragment);
        // A root already in the container, such as one restored with the child manager, is kept so
        // a duplicate is not stacked on it.
        if (prev != null)
            return;
        FragmentTransaction transaction = childManager.o();
        Fragment fragment = Fragment.instantiate(j3(), className);
        transaction.r(R.id.fragment, fragment);
        transaction.j();
    }

    @Override
    public void o7(@Nullable Bundle savedInstanceState) {
        super.o7(savedInstanceState);
        Bundle args = T3();
        // The arguments must hold a "root" class name; addRootFragment instantiates that class.
        addRootFragment(args.getString("root"));
    }

    /**
     * Pops only this tab's child back stack and reports whether anything was popped.
     */
    public boolean popBackStack() {
        FragmentManager childManager = X3();
        return childManager.b1();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_root, container, false);
    }
}
