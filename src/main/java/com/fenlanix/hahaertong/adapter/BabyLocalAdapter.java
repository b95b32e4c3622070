/*
 * Shows recorded audio items with an upload-state icon, a name and the user's avatar, and wires
 * the actions of each row. Delete asks for confirmation first. Upload and share go through
 * callbacks supplied by the caller. Tapping the row opens local or online playback, depending on
 * whether the record was uploaded. Deleting an uploaded record first asks the server, and the
 * local database row, the audio file and the list entry are removed only when the reply has status
 * 1. Local-only records are removed at once. Removal edits the list the adapter was given and then
 * refreshes the view.
 */
package com.fenlanix.hahaertong.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyyl.cangbaoge.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenlanix.android.core.GOTO;
import com.fenlanix.android.core.data.JsonDataInvoker;
import com.fenlanix.android.core.db.SQLiteClient;
import com.fenlanix.android.core.db.SQLiteClientFactory;
import com.fenlanix.android.core.http.Http;
import com.fenlanix.android.core.security.authentication.AuthenticationContext;
import com.fenlanix.hahaertong.bean.RecordDataBean;
import com.fenlanix.hahaertong.ui.RecordPlayLocalUI;
import com.fenlanix.hahaertong.ui.RecordPlayUI;
import com.fenlanix.hahaertong.utils.CommonUtil;
import com.fenlanix.hahaertong.widget.XuanzZeDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 宝宝录音列表适配器
 */
public class BabyLocalAdapter extends BaseAdapter {

	Activity context;
	List<RecordDataBean> list;
	 
	UploadClickListener mUploadClickListener;
	UploadClickListener mShareClickListener;

	
	public BabyLocalAdapter(Activity context, List<RecordDataBean> list,UploadClickListener uploadClickListener,UploadClickListener shareClickListener) {
		// A null list is replaced by an empty one, so getView and drop can use it without null
		// checks.
		this.list = list == null ? new ArrayList<>() : list;
		this.context = context;
		mUploadClickListener=uploadClickListener;
		mShareClickListener=shareClickListener;
	}

	/**
	 * One callback type serves both the upload button and the share button. The caller passes a
	 * separate instance for each.
	 */
	public interface UploadClickListener{
		void onUploadClick(RecordDataBean bean);
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Held as a field rather than a local, so each getView call overwrites it. The click listeners
	 * below capture bean, not this holder, so they are not affected.
	 */
	viewHoder hoder = null;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			hoder = new viewHoder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.baby_local_item_listview, null);
			hoder.itemName = (TextView) convertView.findViewById(R.id.itemName);
			hoder.playss = (TextView) convertView.findViewById(R.id.playsss);
			hoder.baby_pinglunnum = (TextView) convertView
					.findViewById(R.id.baby_pinglunnum);
            hoder.shanchuan = (ImageView) convertView.findViewById(R.id.shanchuan);

            hoder.headerIcon = (ImageView) convertView.findViewById(R.id.headerIcon);


            hoder.share = (LinearLayout) convertView.findViewById(R.id.share);

            hoder.drop = (LinearLayout) convertView.findViewById(R.id.drop);

            hoder.shang = (LinearLayout) convertView.findViewById(R.id.shang);

			convertView.setTag(hoder);
		} else {
			hoder = (viewHoder) convertView.getTag();

		}

		final RecordDataBean bean = list.get(position);
        // Only an isUpload of 1 shows the yishang icon, and every other value shows weishang.
        if (bean.getIsUpload()==1){
        hoder.shanchuan.setImageResource(R.drawable.yishang);
    }else{
        hoder.shanchuan.setImageResource(R.drawable.weishang);
    }

        hoder.itemName.setText(bean.getItemName());

		// Listeners are set again on every bind because rows are recycled. Each one closes over
		// the bean for this position, so a reused row acts on its current item.
		hoder.drop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				XuanzZeDialog.Builder builder = new XuanzZeDialog.Builder(context);
				builder.setMessage("确定要删除录音吗?");
				builder.setTitle("提示");
				builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dropRecord(bean);
						dialog.dismiss();
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
			}
		});

        hoder.shang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				mUploadClickListener.onUploadClick(bean);
            }
        });
        hoder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				mShareClickListener.onUploadClick(bean);
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("bean", bean);
                // An isUpload of 0 opens local playback with only the bean. Any other value also
                // passes the record id and opens the online player.
                if (bean.getIsUpload() == 0) {
                    GOTO.execute(context, RecordPlayLocalUI.class, intent);
                } else {
                    intent.putExtra("id", bean.getRecordId());
                    GOTO.execute(context, RecordPlayUI.class, intent);
                }

            }

        });

		// The avatar belongs to the signed-in user, so every row shows the same image. When no
		// user is signed in, the image view is left as it was.
		if (AuthenticationContext.isAuthenticated()){
			String url = CommonUtil.get_face("big");
			// 加载头像等待时显示的图片
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageForEmptyUri(R.drawable.touxiangmoren)
					.showImageOnFail(R.drawable.touxiangmoren)
					.showImageOnLoading(R.drawable.touxiangmoren).cacheInMemory(false)
					.cacheOnDisk(false).build();

			// These options turn off caching in memory and on disk, so the image is requested
			// again on each bind.
			ImageLoader.getInstance().displayImage(url, hoder.headerIcon, options);
		}
		return convertView;

	}

    /**
     * For an uploaded record, the server request carries the user's token form parameters when
     * signed in, and an empty form otherwise. Local cleanup happens only in the response callback
     * and only when the status is 1, so any other reply leaves the record in place.
     */
    private void dropRecord(final RecordDataBean bean){
        if(bean.getIsUpload() == 1){
			String url = "https://app.example/index.php?app=record&act=drop_record&id="+bean.getRecordId();
            FormBody.Builder params = AuthenticationContext.isAuthenticated() ? AuthenticationContext.getUserAuthentication()
                    .getTokenBodyParams() : new FormBody.Builder();
            Http.post(context, url,params,new JsonDataInvoker(){
                @Override
                public void invoke(JSONObject json) throws JSONException {
                    if(json.has("status") && json.getInt("status") == 1){
                        drop(bean);
                    }
                }
            });
        }else{
            drop(bean);
        }

    }

    /**
     * The database row is matched by add_time, and the audio file is deleted only if it exists.
     * The bean is then removed from the shared list before notifyDataSetChanged redraws the rows.
     */
    private void drop(RecordDataBean bean){
        SQLiteClient client = SQLiteClientFactory.getClient(context);
        // single quotes are doubled so the value cannot break out of the SQL literal
        client.delete("record","add_time='" +String.valueOf(bean.getAddTime()).replace("'", "''")+"'");
        File file = new File(bean.getFilePath());
        if(file.exists()){
            file.delete();
        }

        list.remove(bean);
        notifyDataSetChanged();
    }

	// 录音列表项视图
	private static class viewHoder {
		TextView itemName;
		TextView playss;
		TextView baby_pinglunnum;
        ImageView shanchuan,headerIcon;
        LinearLayout share,shang,drop;
	}
}
