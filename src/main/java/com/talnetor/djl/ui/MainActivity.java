/*
 * Opens on the shopping cart by placing a ShoppingCartFragment into the layout's content
 * container.
 */
package com.talnetor.djl.ui;

import android.app.Activity;
import android.os.Bundle;

import com.talnetor.djl.R;
import com.talnetor.djl.ui.cart.ShoppingCartFragment;

/**
 * 启动界面: 购物车
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.djl_activity_main);
        // Adds the fragment only on a fresh start; after recreation the fragment manager restores
        // the existing one, and adding again would stack a second cart.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.content, new ShoppingCartFragment()).commit();
        }
    }
}
