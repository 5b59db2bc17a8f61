package app.journal;

import androidx.fragment.app.Fragment;

/**
 * The fragment the journal, videos and dashboard screens build on, so that one observer can take
 * any of them as its owner.
 */
public abstract class BaseFragment extends Fragment {
}
