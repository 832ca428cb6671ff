/*
 * Loads activity_test and gives both GifView views the same raw refresh_running movie; if either
 * id is missing, findViewById returns null and the setMovieResource call throws.
 */
package com.talnetor.djl.ui;

import android.app.Activity;
import android.os.Bundle;

import com.talnetor.djl.R;
import com.talnetor.djl.view.GifView;

public class TestActivity extends Activity {
	private GifView gif1;
	private GifView gif2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
		gif1 = (GifView)findViewById(R.id.gif1);
		gif1.setMovieResource(R.raw.refresh_running);
		gif2 = (GifView)findViewById(R.id.gif2);
		gif2.setMovieResource(R.raw.refresh_running);
	}
}
