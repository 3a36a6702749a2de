package com.jalvivan.excelpay.base;

import android.support.v4.app.Fragment;

/**
 * Base of every tab and page. Subclasses keep a public no-argument constructor, since
 * MainActivity creates them by class.
 */
public class BaseFragment extends Fragment {
}
