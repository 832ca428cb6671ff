/*
 * About screen that shows the installed package's version name behind a localized prefix, under
 * the common header.
 */
package com.talnetor.djl.ui.mine;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.talnetor.djl.BaseActivity;
import com.talnetor.djl.R;

public class AboutActivity extends BaseActivity {

	private TextView txt_version;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_about);

		txt_version = (TextView) findViewById(R.id.txt_version);
		txt_version.setText(getVersion());
		setCommonHeader("关于我们");
	}

	/**
	 * Reads versionName for this package from PackageManager, so version 2.1 shows "版本：2.1" and a
	 * null versionName shows "版本：null". Any exception is printed and yields an empty label.
	 */
	public String getVersion() {
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			String version = info.versionName;
			return "版本：" + version;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
