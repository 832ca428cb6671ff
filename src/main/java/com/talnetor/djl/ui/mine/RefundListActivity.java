/*
 * Shows a two-tab screen that switches between a refund list and a return list inside the
 * R.id.content container. onCreate opens the refund tab first and wires both tab buttons and the
 * back button. Each tab click goes through onClick, which updates the buttons' selected and
 * activated states and calls setTabSelection. Fragments are created lazily and added once; after
 * that they are only hidden or shown, so each keeps its state across tab switches.
 */
package com.talnetor.djl.ui.mine;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.talnetor.djl.BaseActivity;
import com.talnetor.djl.R;
import com.talnetor.djl.fragment.RefundListFragment;
import com.talnetor.djl.fragment.ReturnListFragment;

public class RefundListActivity extends BaseActivity implements View.OnClickListener {

	private Button refundBtn, returnBtn;
	
	/**
	 * Each fragment stays null until its tab is first chosen; after that the same instance is
	 * reused and never removed.
	 */
	private RefundListFragment refundListFragment;
	private ReturnListFragment returnListFragment;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.djl_activity_refund_list);
		// This needs only the layout set above, not the buttons looked up below.
		setTabSelection(0);
		refundBtn = (Button) findViewById(R.id.btn1);
		returnBtn = (Button) findViewById(R.id.btn2);
		refundBtn.setOnClickListener(this);
		returnBtn.setOnClickListener(this);
		// Marks the refund tab as current at start; the selected state is not set until a button
		// is clicked.
		refundBtn.setActivated(true);
		btnBack = (ImageButton)findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	private void setTabSelection(int index) {
		FragmentManager fragmentManager = getFragmentManager();
		// 获取一个Fragment事务
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// 隐藏所有的Fragment，防止有多个Fragment显示在界面上的情况
		hiddenFragments(transaction);
		// An index other than 0 or 1 commits with every fragment hidden.
		switch (index) {
		case 0:
			// 如果refundListFragment为空，则创建一个
			if (refundListFragment == null) {
				refundListFragment = new RefundListFragment();
				// 将refundListFragment添加到界面中
				transaction.add(R.id.content, refundListFragment );
			} else {
				// 如果refundListFragment不为空，则直接将它显示出来
				transaction.show(refundListFragment);
			}
			break;
		case 1:
			// 如果returnListFragment为空，则创建一个
			if (returnListFragment == null) {
				returnListFragment = new ReturnListFragment();
				// 将returnListFragment添加到界面中
				transaction.add(R.id.content, returnListFragment );
			} else {
				// 如果returnListFragment不为空，则直接将它显示出来
				transaction.show(returnListFragment);
			}
			break;
		
		}

		transaction.commit();
	}
	/**
	 * 将所有的Fragment都置为隐藏状态。
	 * 
	 * @param transaction
	 *            用于对Fragment执行操作的事务
	 */
	private void hiddenFragments(FragmentTransaction transaction) {
		// Skips fragments not yet created, so the first call hides nothing.
		if (refundListFragment != null) {
			transaction.hide(refundListFragment);
		}
		if (returnListFragment != null) {
			transaction.hide(returnListFragment);
		}
		
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn1:
			refundBtn.setSelected(true);
			returnBtn.setSelected(false);
			setTabSelection(0);
			refundBtn.setActivated(true);
			returnBtn.setActivated(false);
			break;
		case R.id.btn2:
			refundBtn.setSelected(false);
			returnBtn.setSelected(true);
			setTabSelection(1);
			refundBtn.setActivated(false);
			returnBtn.setActivated(true);
			break;
		
		default:
			break;
		}
	}
}
