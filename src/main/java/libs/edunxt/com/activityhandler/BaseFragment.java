/*
 * The subclass inflates and returns the root itself. Every finder searches inside a view it is
 * given, because getView is still null while onCreateView runs.
 */
package libs.edunxt.com.activityhandler;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Base of every fragment: the same steps as BaseActivity, on the fragment's view.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract void extractArguments(Bundle bundle);

    protected abstract View getDefaultLayout(LayoutInflater inflater, ViewGroup container);

    protected abstract void getViewReferences(View view);

    protected abstract void initViews();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getDefaultLayout(inflater, container);
        getViewReferences(view);
        // getArguments is null when the fragment was created without setArguments, so
        // extractArguments must accept null.
        extractArguments(getArguments());
        initViews();
        // The container adds this view itself, so getDefaultLayout must inflate with
        // attachToParent false. Returning the container instead fails.
        return view;
    }

    protected TextView getTextView(View view, int id) {
        return view.findViewById(id);
    }

    protected ImageView getImageView(View view, int id) {
        return view.findViewById(id);
    }

    protected RelativeLayout getRelativeLayout(View view, int id) {
        return view.findViewById(id);
    }
}
