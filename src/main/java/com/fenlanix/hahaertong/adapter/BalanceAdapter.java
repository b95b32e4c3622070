/*
 * Renders balance history entries with a signed amount, an icon, an order line, payment status
 * text, and a date and time split from a timestamp in seconds. A pay button, shown only on pending
 * top-ups, opens a popup with two payment choices. Each choice calls RechargeUI with the entry's
 * recharge id and then closes the popup. Each bind resets the status text and the pay button first
 * because rows are recycled.
 */
package com.fenlanix.hahaertong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyyl.cangbaoge.R;
import com.fenlanix.hahaertong.modle.BalanceHistoryModel;
import com.fenlanix.hahaertong.ui.RechargeUI;
import com.fenlanix.hahaertong.view.PopupWindowView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BalanceAdapter extends BaseAdapter {

	private ArrayList<BalanceHistoryModel> list;
	private Context context;
	
	public BalanceAdapter (Context context,ArrayList<BalanceHistoryModel> list) {
		this.context = context;
		this.list = list;
	}
	
	@Override
	public int getCount() {
		return list!=null?list.size():0;
	}
	
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewHoder hoder;
		if(convertView == null){
			hoder = new viewHoder();
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_balance_item, null);
			hoder.txt_money = (TextView) convertView.findViewById(R.id.txt_money);
			hoder.txt_type = (TextView) convertView.findViewById(R.id.txt_type);
			hoder.txt_time = (TextView) convertView.findViewById(R.id.txt_time);
			hoder.txt_time_date = (TextView) convertView.findViewById(R.id.txt_time_date);
			hoder.btn_pay = (TextView) convertView.findViewById(R.id.btn_pay);
			hoder.txt_topup = (TextView) convertView.findViewById(R.id.txt_topup);
			hoder.img_balance = (ImageView) convertView.findViewById(R.id.img_balance);
			convertView.setTag(hoder);
		}else{
			hoder = (viewHoder)convertView.getTag();
		}
		
		// Clearing these first keeps rows of type "0" or "2", which never set them, from showing
		// text or a button left over from a top-up row.
		hoder.txt_type.setText("");
		hoder.btn_pay.setVisibility(View.GONE);
		// Type "0" shows a minus-signed amount and the order id. Every other type shows a
		// plus-signed amount. Type "2" also shows the order id. The remaining types show the
		// describe field and a status from result: "0" is pending and shows the pay button, "1" is
		// success, and anything else is failure.
		if (list.get(position).getType().equals("0")) {
			hoder.txt_money.setText("-"+list.get(position).getAmount());
			hoder.img_balance.setImageResource(R.drawable.yue_img_xiao);
			hoder.txt_topup.setText("订单号："+list.get(position).getOrder_id());
		}else{
			if (list.get(position).getType().equals("2")) {
				hoder.img_balance.setImageResource(R.drawable.yue_img_tui);
				hoder.txt_topup.setText("订单号："+list.get(position).getOrder_id());
			}else{
				if (list.get(position).getResult().equals("0")) {
					hoder.txt_type.setText("待付款");
					hoder.btn_pay.setVisibility(View.VISIBLE);
				}else if (list.get(position).getResult().equals("1")) {
					hoder.txt_type.setText("付款成功");
					hoder.btn_pay.setVisibility(View.GONE);
				}else{
					hoder.txt_type.setText("付款失败");
					hoder.btn_pay.setVisibility(View.GONE);
				}
				hoder.img_balance.setImageResource(R.drawable.yue_img_chong);
				hoder.txt_topup.setText("订单号："+list.get(position).getDescribe());
			}
			hoder.txt_money.setText("+"+list.get(position).getAmount());
		}
		// A new listener is attached on every bind, even when the button is hidden, so it holds
		// the current position.
		hoder.btn_pay.setOnClickListener(new ClickListener(position));
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat sdfs = new SimpleDateFormat("HH:mm");
		if (list.get(position).getCreate_time()!=null) {
			// create_time is in seconds, and appending "000" turns it into milliseconds. For
			// example, "1500000000" becomes 1500000000000. Both formats use the device's default
			// time zone.
			Date date = new Date (Long.parseLong(list.get(position).getCreate_time()+"000"));
		    String time = sdf.format(date);
		    String times = sdfs.format(date);
		    hoder.txt_time.setText(time);
		    hoder.txt_time_date.setVisibility(View.VISIBLE);
		    hoder.txt_time_date.setText(times);
		}else{
			// Without a timestamp, an unknown-time label is shown and the time-of-day view is
			// hidden.
			hoder.txt_time.setText("未知时间");
			hoder.txt_time_date.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	/**
	 * Builds the payment popup when the pay button is tapped. The item is read from the list at
	 * each click, so it refers to whatever entry sits at that position at that moment.
	 */
	public class ClickListener implements View.OnClickListener{
		int position;
		View pay;

		public ClickListener(int position) {
			this.position = position;
		}
		@Override
		public void onClick(View v) {
			// The popup view is inflated fresh on each tap and kept in pay, so both button
			// handlers dismiss this same popup.
			pay = LayoutInflater.from(context).inflate(R.layout.popupwindow_pay, null);
            PopupWindowView.popuppay(context, pay).setText(list.get(position).getAmount());
            PopupWindowView.popupshow(pay);
			pay.findViewById(R.id.btn_wechat).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					new RechargeUI().weChatPay(list.get(position).getRecharge_consume_id(),context);
					PopupWindowView.popupdismiss(pay);
				}
			});
			pay.findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					new RechargeUI().appPay(list.get(position).getRecharge_consume_id(),context);
					PopupWindowView.popupdismiss(pay);
				}
			});
		}
	}
	private static class viewHoder{
		TextView txt_time,txt_time_date,txt_money,txt_type,btn_pay,txt_topup;
		ImageView img_balance;
	}
}
