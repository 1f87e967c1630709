package unnamed;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's screens, so each can host fragments.
 */
public class BaseActivity extends FragmentActivity {
}
