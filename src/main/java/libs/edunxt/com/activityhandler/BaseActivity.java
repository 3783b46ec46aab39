/*
 * Template-method base for activities. Subclasses supply the four abstract steps and onCreate runs
 * them; the typed finders return findViewById through generic inference, so callers need no casts.
 */
package libs.edunxt.com.activityhandler;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Base of every screen: sets the layout, then looks up the views, then reads the intent's extras,
 * then sets the views up.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract void extractArguments(Bundle arguments);

    protected abstract int getDefaultLayout();

    protected abstract void getViewReferences();

    protected abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getDefaultLayout());
        // Views are looked up before the extras are read, so getViewReferences cannot rely on
        // arguments; initViews runs last and may use both.
        getViewReferences();
        // getExtras is null when the intent carries no extras, so extractArguments must accept
        // null.
        extractArguments(getIntent().getExtras());
        initViews();
    }

    protected EditText getEditText(int id) {
        // The generic findViewById is inferred to the return type: a view of another type fails
        // with ClassCastException here, and a missing id gives null.
        return findViewById(id);
    }

    protected TextView getTextView(int id) {
        return findViewById(id);
    }

    protected ImageView getImageView(int id) {
        return findViewById(id);
    }

    protected LinearLayout getLinearLayout(int id) {
        return findViewById(id);
    }

    protected RelativeLayout getRelativeLayout(int id) {
        return findViewById(id);
    }

    protected void setOnClickListener(View.OnClickListener listener, View... views) {
        BaseClassHelper.setOnClickListener(listener, views);
    }

    protected View getRootView() {
        // android.R.id.content is the frame that holds the layout set in onCreate, usable as an
        // anchor such as for SMUDEUtils.showSnackbar.
        return findViewById(android.R.id.content);
    }
}
