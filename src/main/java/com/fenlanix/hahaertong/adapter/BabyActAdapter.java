/*
 * Binds a list of voice activity beans to rows that show a cover image and a status badge.
 * Inflated rows are reused through a view holder kept in the row's tag. The cover height is
 * recomputed from the screen width on every bind, so it follows the current display width.
 */
package com.fenlanix.hahaertong.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hyyl.cangbaoge.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenlanix.hahaertong.bean.VoiceActivityBean;
import com.fenlanix.hahaertong.utils.ImageConfig;

import java.util.List;

public class BabyActAdapter extends BaseAdapter{

	Activity context;
	List<VoiceActivityBean> list;
	
	/**
	 * The list is taken as a raw type and read as VoiceActivityBean items. A null list yields zero
	 * rows through getCount, so getView is never reached for it.
	 */
	public BabyActAdapter (Activity context,List list) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.baby_act_item, null);
			hoder.img_act = (ImageView) convertView.findViewById(R.id.img_act);
			hoder.img_stact = (ImageView) convertView.findViewById(R.id.img_stact);
			convertView.setTag(hoder);
		}else{
			hoder = (viewHoder)convertView.getTag();
		}
		
		// A status of exactly "1" selects the huore drawable, and any other value selects jieshu.
		// The background is set on every bind, so a recycled row never keeps the badge of its
		// previous item.
		if (list.get(position).getStatus().equals("1")) {
			hoder.img_stact.setBackgroundResource(R.drawable.huore);
		}else{
			hoder.img_stact.setBackgroundResource(R.drawable.jieshu);
		}
		ImageLoader.getInstance().displayImage(list.get(position).getDefaultImage(), hoder.img_act, ImageConfig.radio10Options);
		// The height is two fifths of the display width, with the integer division done first. For
		// example, a width of 1080 gives 1080/5 = 216, times 2 = 432 pixels, and a width of 1084
		// also gives 432.
		int width = context.getWindowManager().getDefaultDisplay().getWidth();
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) hoder.img_act.getLayoutParams();
		params.height = width/5*2;
		hoder.img_act.setLayoutParams(params);
		
		
		
		return convertView;
	}
	/**
	 * Holds the two image views found when a row is first inflated, so recycled rows skip
	 * findViewById.
	 */
	private static class viewHoder {
		ImageView img_act;
		ImageView img_stact;
	}

}
