/*
 * Fills a grid with activity cards, each showing a name, a price, a sign-up count and a rounded
 * cover image. Tapping a card opens ActivityActivity. The tap puts the goods id and the coupon
 * flag in the intent and uses the adapter's context as an Activity.
 */
package com.fenlanix.hahaertong.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyyl.cangbaoge.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenlanix.android.core.GOTO;
import com.fenlanix.hahaertong.bean.ActivityBean;
import com.fenlanix.hahaertong.ui.ActivityActivity;
import com.fenlanix.hahaertong.utils.ImageConfig;

import java.util.ArrayList;

public class CardGridAdapter extends BaseAdapter{
	
	private Context context;
	private ArrayList<ActivityBean> list;
	
	/**
	 * context must be an Activity, because the click handler casts it to one before starting the
	 * next screen.
	 */
	public CardGridAdapter(Context context,ArrayList<ActivityBean> list) {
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
	public View getView(int position, View view, ViewGroup parent) {
		viewHoder hoder;
		if(view == null){
			hoder = new viewHoder();
			view = LayoutInflater.from(context).inflate(R.layout.card_grid_act_item, null);
			hoder.act_name = (TextView) view.findViewById(R.id.act_name);
			hoder.txt_price = (TextView) view.findViewById(R.id.txt_price);
			hoder.txt_num = (TextView) view.findViewById(R.id.txt_num);
			hoder.act_img = (ImageView) view.findViewById(R.id.act_img);
			view.setTag(hoder);
		}else{
			hoder = (viewHoder)view.getTag();
		}

		// Captured as final so the click listener set below on each bind refers to this position's
		// item, even after the view is recycled for another item.
		final ActivityBean bean = list.get(position);
		 
		// The reservation count is joined with a fixed suffix by string concatenation, so a null
		// count would appear as the text "null".
		hoder.txt_num.setText(bean.getReservations() + "组报名");
		hoder.txt_price.setText(bean.getPrice());
		hoder.act_name.setText(bean.getGoodsName());
		ImageLoader.getInstance().displayImage(bean.getDefaultImage(), hoder.act_img, ImageConfig.radio10Options);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// The coupon flag travels under the extra key "isyouhuiquan", so the receiving
				// screen must read that exact key.
				intent.putExtra("id", bean.getGoodsId());
				intent.putExtra("isyouhuiquan",bean.getUse_coupon());
				GOTO.execute((Activity)context, ActivityActivity.class, intent);
			}
		});
		return view;
	}
	private static class viewHoder{
		TextView act_name;
		TextView txt_price;
		TextView txt_num;
		ImageView act_img;
	}

}
