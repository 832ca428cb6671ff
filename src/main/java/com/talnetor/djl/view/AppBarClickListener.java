/*
 * Callbacks an AppBar sends when its left or right parts are tapped.
 */
package com.talnetor.djl.view;

import android.view.View;

public interface AppBarClickListener {
    void onClickLeftComponent(View v);

    void onClickRightComponent(View v);
}
