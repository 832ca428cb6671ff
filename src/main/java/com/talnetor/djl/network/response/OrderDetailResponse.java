/*
 * Holds a parsed order-detail reply: the inner OrderDetailModel wraps the network-package
 * OrderDetailModel under order_info, so callers read getDatas().getOrder_info(). The two types
 * share a simple name, hence the fully qualified type.
 */
package com.talnetor.djl.network.response;

import com.talnetor.djl.network.Response;

public class OrderDetailResponse extends Response {
	private OrderDetailModel datas;

	public OrderDetailModel getDatas() {
		return datas;
	}

	public void setDatas(OrderDetailModel datas) {
		this.datas = datas;
	}

	public class OrderDetailModel {
		private com.talnetor.djl.network.model.OrderDetailModel order_info;

		public com.talnetor.djl.network.model.OrderDetailModel getOrder_info() {
			return order_info;
		}

		public void setOrder_info(
				com.talnetor.djl.network.model.OrderDetailModel order_info) {
			this.order_info = order_info;
		}

	}
}
