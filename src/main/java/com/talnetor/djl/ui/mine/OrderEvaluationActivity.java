/*
 * Order review screen: it loads the order's goods and store info, turns each good into a review
 * row that EvaluateGoodAdapter shows, hands images picked through PickImageEvent to the adapter,
 * and submits the rows. The activity registers with EventBus in initialization and unregisters in
 * onDestroy, so picked-image events reach it only while the screen lives. The op extra selects
 * both the list request and the save operation.
 */
package com.talnetor.djl.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnetor.djl.R;
import com.talnetor.djl.adapter.EvaluateGoodAdapter;
import com.talnetor.djl.annotation.ContentView;
import com.talnetor.djl.app.Utils;
import com.talnetor.djl.base.BaseActivity;
import com.talnetor.djl.common.MyShopApplication;
import com.talnetor.djl.event.CommonEvent;
import com.talnetor.djl.event.PickImageEvent;
import com.talnetor.djl.network.ErrorListener;
import com.talnetor.djl.network.ResponseListener;
import com.talnetor.djl.network.WebUtils;
import com.talnetor.djl.network.model.EvaluateAgainGoodModel;
import com.talnetor.djl.network.model.EvaluateGoodModel;
import com.talnetor.djl.network.request.EvaluateAgainGoodListRequest;
import com.talnetor.djl.network.request.EvaluateRequest;
import com.talnetor.djl.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description ：订单评价
 */
@ContentView(R.layout.djl_activity_order_evaluation)
public class OrderEvaluationActivity extends BaseActivity {
	@Bind(R.id.evaluate_tip)
	TextView evaluateTip;
	@Bind(R.id.commitBtn)
	Button commitBtn;
	@Bind(R.id.listView)
	ListView listView;

	private String orderId;
	/**
	 * Review rows built by transferList; the adapter and EvaluateRequest receive this same list
	 * object, and check reads the comments on it.
	 */
	private List<EvaluateAgainGoodModel> goods;
	private MyShopApplication myApplication;
	private EvaluateGoodAdapter adapter;
	private String op;//index 评价，again 追加评价，其他为 vr 评价
	/**
	 * Taken from datas.store_info in the list reply.
	 */
	private String store_id;
	private String store_name;
	private String is_own_shop;

	@Override
	protected void initialization() {
		myApplication = (MyShopApplication) getApplication();
		orderId = getIntent().getStringExtra("orderId");
		op = getIntent().getStringExtra("op");
		Logger.e("OrderEvaluationAgainActivity", "orderId :　" + orderId + "  op : " + op);
		// Paired with the unregister in onDestroy; EventBus throws if the same object registers
		// twice.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void displayView(View view) {
		appBar.setTitle(getString(R.string.order_evaluation_title));
		commitBtn.setText("评价");
		EvaluateAgainGoodListRequest request = new EvaluateAgainGoodListRequest(new ResponseListener<String>() {
			@Override
			public void onResponse(Call call, String response) {
				Utils.closeDialog();
				try {
					JSONObject result = new JSONObject(response);
					// A missing datas, store_info or key throws JSONException, which shows the
					// failure toast and leaves goods and the adapter unset.
					JSONObject store_info = result.getJSONObject("datas").getJSONObject("store_info");
					store_id = store_info.getString("store_id");
					store_name = store_info.getString("store_name");
					is_own_shop= store_info.getString("is_own_shop");

					// order_goods is read as a JSON string and parsed by Gson into
					// EvaluateGoodModel items.
					List<EvaluateGoodModel> orderGoods = new Gson().fromJson(result.getJSONObject("datas").getString("order_goods"), new TypeToken<List<EvaluateGoodModel>>() {}.getType());
					transferList(orderGoods);

					Logger.e("tester","goods size :　" +  goods.size());

					adapter = new EvaluateGoodAdapter(OrderEvaluationActivity.this,goods);
					listView.setAdapter(adapter);

				} catch (JSONException e) {
					e.printStackTrace();
					Utils.makeToastAndShow("操作失败");
				}
			}
		}, new ErrorListener() {
			@Override
			public void onFailure(Call call, Exception e) {

			}
		});
		request.setOrder_id(orderId);
		request.setKey(myApplication.getLoginKey());
		request.setOp(op);
		WebUtils.doExecute(request);
		Utils.showProgressDialog(this);


	}

	/**
	 * Copies rec_id, image URL, name and price from each order good into a new review row, keeping
	 * order; for example, three order goods give three rows in the same positions as the list
	 * view.
	 */
	private void transferList(List<EvaluateGoodModel> orderGoods) {
		// A new list on each call, so a reload replaces the rows instead of appending to them.
		goods = new ArrayList<>();

		for(EvaluateGoodModel item : orderGoods){
			EvaluateAgainGoodModel evaluateAgainGoodModel =new EvaluateAgainGoodModel();
			evaluateAgainGoodModel.setGeval_ordergoodsid(item.getRec_id());
			evaluateAgainGoodModel.setGeval_goodsimage(item.getGoods_image_url());
			evaluateAgainGoodModel.setGeval_goodsname(item.getGoods_name());
			evaluateAgainGoodModel.setGeval_goodsprice(item.getGoods_price());
			goods.add(evaluateAgainGoodModel);
		}
	}

	@Override
	public void onClickLeftComponent(View v) {
		super.onClickLeftComponent(v);
	}

	@Override
	protected void onDestroy() {
		Logger.e("tester", "orderevaluation destory");
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Subscribe
	public void onEventMainThread(PickImageEvent event){
		Logger.e("tester","event ext: " + event.getExt());
		// Only events typed "evaluate" are handled; ext must hold two comma-separated parts, e.g.
		// "a,b" gives "a" and "b", and a value with no comma throws
		// ArrayIndexOutOfBoundsException.
		if("evaluate".equals(event.getType())){
			String[] ext = event.getExt().split(",");
			adapter.pickImageCompleted(event.getImageView(),ext[0],ext[1]);
		}
	}

	@OnClick(R.id.commitBtn)
	public void doEvaluation() {
		if(check()){
			EvaluateRequest request = new EvaluateRequest(new ResponseListener<String>() {
				@Override
				public void onResponse(Call call, String response) {
					Utils.closeDialog();
					// Posts a REFRESH event and one naming OrderListActivity before the screen
					// closes.
					EventBus.getDefault().post(new CommonEvent(CommonEvent.REFRESH));
					EventBus.getDefault().post(new CommonEvent(OrderListActivity.class));
					Utils.makeToastAndShow("评论成功");
					finish();
				}
			}, new ErrorListener() {
				@Override
				public void onFailure(Call call, Exception e) {

				}
			});
			request.setKey(myApplication.getLoginKey());
			request.setOrder_id(orderId);
			// Maps op to a save operation: "index" gives "save", "again" gives "save_again", and
			// any other value, null included, gives "save_vr".
			request.setOp("index".equals(op)?"save":"again".equals(op)?"save_again":"save_vr");
			request.setGoods(goods);
			WebUtils.doExecute(request);
			Utils.showProgressDialog(this);

		}
	}

	/**
	 * Rejects the first good whose comment is longer than 150 UTF-16 chars and scrolls the list to
	 * it. A comment of exactly 150 passes. Nothing passes while the goods have not loaded.
	 */
	public boolean check(){
		if(goods == null){
			return false;
		}
		for(int i =0;i<goods.size();i++){
			if(goods.get(i).getComment()!=null&&goods.get(i).getComment().length()>150){
				listView.setSelection(i);
				Utils.makeToastAndShow("评论内容不能超过150文字");
				return false;
			}
		}
		return true;
	}

}
