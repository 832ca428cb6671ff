/*
 * Binds the activity's list view field and releases it. The superclass binder handles the
 * inherited views first, and then this class adds its own field.
 */
package com.talnetor.djl.ui.mine;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.talnetor.djl.R;
import com.talnetor.djl.base.BaseActivity$$ViewBinder;

public class ReturnInfoActivity$$ViewBinder<T extends ReturnInfoActivity> extends BaseActivity$$ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source){
        super.bind(finder,target,source);
        View view;
        // findRequiredView fails instead of returning null when the id is missing, so after bind
        // the field is always set.
        view=(View)finder.findRequiredView(source,R.id.listView,"field 'listView'");
        target.listView=(ListView)finder.castView(view,R.id.listView,"field 'listView'");
    }
    @Override
    public void unbind(T target){
        super.unbind(target);
        target.listView=null;
    }
}
