package com.talnetor.djl.base;

import android.app.Fragment;

/**
 * 界面片段的基类
 */
public class BaseFragment extends Fragment {
}
