/*
 * Runs the whole-order refund form: it loads the order's refundable goods and amount, lets the
 * user attach a picture to each of three slots, and posts the refund. initialization reads the
 * order id and registers for events before displayView requests the form, and refreshUI fills the
 * screen from the reply. Tapping a slot calls getImage with the slot number. The matching
 * PickImageEvent uploads that slot's bitmap and records the server file name in uploadPaths, which
 * commitRefund sends with the buyer's message.
 */
package com.talnetor.djl.ui.mine;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnetor.djl.R;
import com.talnetor.djl.adapter.RefundPrepareGoodAdapter;
import com.talnetor.djl.annotation.ContentView;
import com.talnetor.djl.app.Utils;
import com.talnetor.djl.base.BaseActivity;
import com.talnetor.djl.common.MyShopApplication;
import com.talnetor.djl.custom.MyListView;
import com.talnetor.djl.event.CommonEvent;
import com.talnetor.djl.event.PickImageEvent;
import com.talnetor.djl.network.ErrorListener;
import com.talnetor.djl.network.ResponseListener;
import com.talnetor.djl.network.WebUtils;
import com.talnetor.djl.network.model.FileUploadModel;
import com.talnetor.djl.network.model.RefundPrepareGoodModel;
import com.talnetor.djl.network.model.RefundPrepareOrderModel;
import com.talnetor.djl.network.request.FileUploadRequest;
import com.talnetor.djl.network.request.RefundPrepareRequest;
import com.talnetor.djl.network.request.RefundRequest;
import com.talnetor.djl.utils.Logger;
import com.talnetor.djl.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.djl_activity_refund)
public class RefundOrderActivity extends BaseActivity {

	@Bind(R.id.evaluate_tip)
	TextView evaluateTip;
	@Bind(R.id.commitBtn)
	Button commitBtn;
	@Bind(R.id.StoreName)
	TextView storeName;
	@Bind(R.id.listView)
	MyListView listView;
	@Bind(R.id.reason)
	TextView reason;
	@Bind(R.id.amount)
	TextView amount;
	@Bind(R.id.content)
	EditText content;
	@Bind(R.id.pick1)
	ImageView pick1;
	@Bind(R.id.pick2)
	ImageView pick2;
	@Bind(R.id.pick3)
	ImageView pick3;

	/**
	 * Read once from the "order_id" extra; if the extra is absent it is null and is sent as-is in
	 * both requests.
	 */
	private String orderId;
	private RefundPrepareGoodAdapter adapter;
	private List<RefundPrepareGoodModel> goods;
	private RefundPrepareOrderModel refundPrepareOrderModel;

	/**
	 * Holds at most one server file name per slot, in upload-reply order; each slot's ImageView
	 * tag holds that slot's current entry so it can be replaced.
	 */
	private List<String> uploadPaths = new ArrayList<>();

	@Override
	protected void initialization() {
		orderId = getIntent().getStringExtra("order_id");
		// Pairs with the unregister in onDestroy; without it, PickImageEvent posts would never
		// reach onEventMainThread.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void displayView(View view) {
		// Loads the order and its goods with op "refund_all_form". The fields are set and
		// refreshUI runs only when the reply parses. A JSON error is only printed, and a network
		// failure shows the request layer's message, so the screen stays empty.
		RefundPrepareRequest request = new RefundPrepareRequest(new ResponseListener<String>() {
			@Override
			public void onResponse(Call call, String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					refundPrepareOrderModel = new Gson().fromJson(jsonObject.getJSONObject("datas").getString("order"),
							RefundPrepareOrderModel.class);
					goods = new Gson().fromJson(jsonObject.getJSONObject("datas").getString("goods_list"),
							new TypeToken<List<RefundPrepareGoodModel>>() {
							}.getType());
					Logger.e("devlog", "goods size: " + goods.size());
					refreshUI();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new ErrorListener() {
			@Override
			public void onFailure(Call call, Exception exception) {

			}
		});
		request.setKey(MyShopApplication.getInstance().getLoginKey());
		request.setOrder_id(orderId);
		request.setOp("refund_all_form");
		WebUtils.doExecute(request);
	}

	/**
	 * Called only from the form reply, after goods and refundPrepareOrderModel are both set; the
	 * amount shows the allowed refund with a yuan sign in front.
	 */
	private void refreshUI() {
		adapter = new RefundPrepareGoodAdapter(this, goods);
		listView.setAdapter(adapter);
		storeName.setText(refundPrepareOrderModel.getStore_name());
		amount.setText("￥" + refundPrepareOrderModel.getAllow_refund_amount());
	}

	@Subscribe
	public void onEventMainThread(PickImageEvent event) {
		Logger.e("devlog", "event ext: " + event.getExt());
		// Only events typed "refund" are handled, which is the type passed by pick1 to pick3. ext
		// carries the slot number as text, so "2" uploads pick2, and numbers outside 1 to 3 do
		// nothing.
		if ("refund".equals(event.getType())) {
			int imageIndex = Integer.parseInt(event.getExt());
			switch (imageIndex) {
			case 1:
				postImage(pick1);
				break;
			case 2:
				postImage(pick2);
				break;
			case 3:
				postImage(pick3);
				break;
			default:
				break;
			}
		}
	}

	private void postImage(final ImageView pickImage) {
		FileUploadRequest request = new FileUploadRequest(new ResponseListener<String>() {
			@Override
			public void onResponse(Call call, String response) {
				try {
					JSONObject json = new JSONObject(response);
					String jsonText = json.getString("datas");
					FileUploadModel fileUploadModel = new Gson().fromJson(jsonText, FileUploadModel.class);
					// Server file names are added in reply order. Picking a slot again replaces
					// its earlier entry, and a failed upload adds none.
					uploadPaths.remove(pickImage.getTag());
					// On a slot's first upload the tag is null, so the removal above finds
					// nothing; after uploads returning A then B for one slot, both the list and
					// the tag hold only B.
					pickImage.setTag(fileUploadModel.getFile_name());
					uploadPaths.add(fileUploadModel.getFile_name());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new ErrorListener() {
			@Override
			public void onFailure(Call call, Exception exception) {

			}
		});
		// Expects the slot to already show the picked image as a BitmapDrawable; its bytes are
		// sent as the "refund_pic" part.
		Bitmap bitmap = ((BitmapDrawable)pickImage.getDrawable()).getBitmap();
		request.setAct("member_refund");
		request.setOp("upload_pic");
		request.setName("refund_pic");
		request.setBody(Utils.Bitmap2Bytes(bitmap));
		request.setKey(MyShopApplication.getInstance().getLoginKey());
		WebUtils.doExecute(request);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Each slot passes its own ImageView and a distinct ext, which comes back in the
	 * PickImageEvent to choose which slot to upload.
	 */
	@OnClick(R.id.pick1)
	public void pick1() {
		getImage(pick1, "refund", "1");
	}

	@OnClick(R.id.pick2)
	public void pick2() {
		getImage(pick2, "refund", "2");
	}

	@OnClick(R.id.pick3)
	public void pick3() {
		getImage(pick3, "refund", "3");
	}

	@OnClick(R.id.commitBtn)
	public void commitRefund() {
		RefundRequest refundRequest = new RefundRequest(new ResponseListener<String>() {
			@Override
			public void onResponse(Call call, String response) {
				Utils.closeDialog();
				Utils.makeToastAndShow("退款成功");
				RefundOrderActivity.this.finish();
				// These go out after finish because finish only schedules the close; other
				// subscribers decide what REFRESH and the OrderListActivity event do.
				EventBus.getDefault().post(new CommonEvent(CommonEvent.REFRESH));
				EventBus.getDefault().post(new CommonEvent(OrderListActivity.class));
			}
		}, new ErrorListener() {
			@Override
			public void onFailure(Call call, Exception exception) {

			}
		}, RefundRequest.RefundType.orderRefund);
		refundRequest.setKey(MyShopApplication.getInstance().getLoginKey());
		refundRequest.setAct("member_refund");
		refundRequest.setOp("refund_all_post");
		refundRequest.setOrder_id(orderId);
		// A blank message is sent as an empty string; nothing requires a message or any pictures
		// before posting.
		refundRequest.setBuyer_message(StringUtils.isEmpty(content.getText().toString()) ? "" : content.getText().toString());
		// Only uploads whose replies arrived before the tap are in uploadPaths at this point.
		refundRequest.setImagePaths(uploadPaths);
		WebUtils.doExecute(refundRequest);
		// The dialog is shown after the request is queued; the request layer closes it on every
		// outcome.
		Utils.showProgressDialog(this);
	}

}
