/*
 * Base screen that builds itself from a @ContentView layout, wires the toolbar, then hands setup
 * to subclasses; it also lets a subclass pick a gallery image into a given ImageView. The pick
 * flow stores the target view, type and ext in fields and starts the system picker. On the result
 * it decodes the image, shows it in that view and posts a PickImageEvent with the same three
 * values.
 */
package com.talnetor.djl.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talnetor.djl.R;
import com.talnetor.djl.annotation.ContentView;
import com.talnetor.djl.app.Utils;
import com.talnetor.djl.event.PickImageEvent;
import com.talnetor.djl.exception.NoLayoutAnnotationException;
import com.talnetor.djl.view.AppBar;
import com.talnetor.djl.view.AppBarClickListener;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.io.InputStream;

/**
 * 布局来自 @ContentView; 绑定控件后依次 initialization, displayView
 */
public abstract class BaseActivity extends AppCompatActivity implements AppBarClickListener, BaseIView {
    /**
     * Request code that marks a result as coming from getImage.
     */
    private static final int REQUEST_PICK_IMAGE = 1001;

    @Bind(R.id.toolbar)
    protected AppBar appBar;

    private ImageView pickImageView;
    private String pickType;
    private String pickExt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContentView contentView = getClass().getAnnotation(ContentView.class);
        // The annotation must be on the concrete class, because ContentView is not inherited.
        if (contentView == null) {
            throw new NoLayoutAnnotationException();
        }
        // Inflated with no parent, so the root's layout_ attributes are not applied; the same view
        // is later passed to displayView.
        View view = getLayoutInflater().inflate(contentView.value(), null);
        setContentView(view);
        // Binding must follow setContentView, and setting the listener needs appBar bound, so this
        // order cannot change.
        ButterKnife.bind(this);
        appBar.setListener(this);
        initialization();
        displayView(view);
    }

    protected abstract void initialization();

    protected abstract void displayView(View view);

    public void setTitle(String title) {
        appBar.setTitle(title);
    }

    @Override
    public void onClickLeftComponent(View v) {
        finish();
    }

    @Override
    public void onClickRightComponent(View v) {
    }

    /**
     * 从相册选取图片
     */
    @Override
    public void getImage(ImageView imageView, String type, String ext) {
        // Kept until the result arrives, because the picker runs as a separate activity and its
        // result carries no reference to the target view.
        pickImageView = imageView;
        pickType = type;
        pickExt = ext;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, cancelled picks and results without a content Uri.
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // try-with-resources closes the stream whether decoding succeeds or throws.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream returns null when the data is not a readable image.
            if (bitmap == null) {
                Utils.makeToastAndShow("图片读取失败");
                return;
            }
            pickImageView.setImageBitmap(bitmap);
            EventBus.getDefault().post(new PickImageEvent(pickType, pickExt, pickImageView));
        } catch (IOException e) {
            Utils.makeToastAndShow("图片读取失败");
        }
    }
}
