/*
 * Binds MessageItem rows to a list, reusing inflated views through MessageViewHolder, and lets
 * each row expand and collapse on tap. The holder's statusText doubles as the expand flag: the
 * text 用户未点击 means collapsed, anything else means expanded, and getView resets it to collapsed on
 * every bind. Expanding an unread message calls MessageActivity.requestMessagesFor with 2 and the
 * position, then marks the item read and swaps in the read icon. A viewType of 0 shows read or
 * unread icons, and any other viewType always shows read icons.
 */
package unnamed;

import com.ixvovan.market.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvovan.market.activitys.MessageActivity;

import java.util.List;

public class MessageAdapter extends BaseAdapter {
	private Context context;
	private List<MessageItem> messages;
	private int viewType;
	final MessageActivity activity;
	/**
	 * The messages reference is stored as passed, so changes the caller makes to that list show up
	 * on the next getCount and getView.
	 */
	public MessageAdapter(MessageActivity activity,Context context,List messages,int viewType) {
		this.activity = activity;
		this.context=context;
		this.messages=messages;
		this.viewType=viewType;
	}
	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position itself serves as the id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		// 优化复用代码
		final MessageViewHolder holder;
		if (convertView == null) {	
			holder = new MessageViewHolder();
			convertView = View.inflate(context, R.layout.message_item, null);
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.iv_image); // 缩略图
			holder.clickedIndicator = (ImageView) convertView.findViewById(R.id.ivOnClick); //用户点击时显示的图片
			holder.container = (LinearLayout) convertView.findViewById(R.id.container); //容器
			holder.icon = (ImageView) convertView.findViewById(R.id.ivIcon); // 小icon
			holder.typeText = (TextView) convertView.findViewById(R.id.message_type);
			holder.timeText = (TextView) convertView.findViewById(R.id.message_time);
			holder.contentText = (TextView) convertView.findViewById(R.id.message_content);
			holder.idText = (TextView) convertView.findViewById(R.id.tvId);
			holder.statusText = (TextView) convertView.findViewById(R.id.tvData);
			
			convertView.setTag(holder); // 把viewholder设置到这个view里，这样在后面可以把holder拿出来
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}
		
		// 已读状态在绑定时取得
		final int isread = messages.get(position).getIsread();
		// A new listener is set on every bind, so a recycled row acts on its current position and
		// the isread value captured at bind time, not on an older row.
		holder.container.setOnClickListener(new View.OnClickListener() {	//用户点击事件
			
			@Override
			public void onClick(View v) {
				isOnclick(holder,position,isread);
				
			}
		});
		
		// Type 1 messages take the system icons and type 3 the activity icons; under viewType 0,
		// getIsread of 0 selects the unread art.
		if(this.viewType==0){
			if(messages.get(position).getMessagetypeid()==1){
				if(messages.get(position).getIsread()==0){
					holder.icon.setImageResource(R.drawable.btn_system_message_unread);
				}else{
					holder.icon.setImageResource(R.drawable.btn_system_message_read_normal);
				}
				
			}else if(messages.get(position).getMessagetypeid()==3){
				if(messages.get(position).getIsread()==0){
					holder.icon.setImageResource(R.drawable.btn_activity_message_unread);
				}else{
					holder.icon.setImageResource(R.drawable.btn_activity_message_read_normal);
				}
			}
		}else{
			if(messages.get(position).getMessagetypeid()==1){
				holder.icon.setImageResource(R.drawable.btn_system_message_read_normal);
			}else if(messages.get(position).getMessagetypeid()==3){
				holder.icon.setImageResource(R.drawable.btn_activity_message_read_normal);
			}
		}
		
		//每次getView都需要重新设置显示内容，而且由于convertView是复用的，即上条显示可能会保留，
		//需要重新设置布局参数。
		ViewGroup.LayoutParams params = holder.thumbnail.getLayoutParams();
		// The collapsed height is 45 pixels, and the thumbnail and indicator share this one params
		// object, so both get the same height.
		params.height = 45;
		holder.thumbnail.setLayoutParams(params);
		holder.clickedIndicator.setLayoutParams(params);
		holder.contentText.setMaxLines(1);
		
		holder.typeText.setText(messages.get(position).getMessagetype());
		holder.timeText.setText(messages.get(position).getMessagetime());
		holder.contentText.setText(messages.get(position).getMessagecontent());
		holder.statusText.setText("用户未点击");
		holder.idText.setText(""+messages.get(position).getMessageid());
		// When the activity's extra value equals this row's id, the row opens expanded; statusText
		// was just reset, so isOnclick takes its expand branch here.
		if( !"".equals(MessageActivity.getExtraValue(activity))&&MessageActivity.getExtraValue(activity).equals(holder.idText.getText().toString())){
			isOnclick(holder, position, messages.get(position).getIsread());
		}
		return convertView;
	}
	//用户点击之后的行为，设置显示的布局参数
	public void isOnclick(MessageViewHolder holder,int position,int isread){
		if(holder.statusText.getText().toString().equals("用户未点击")){//未点击，则设置点击，否则显示默认状态
			holder.statusText.setText("用户点击了");
			ViewGroup.LayoutParams params = holder.thumbnail.getLayoutParams();
			params.height = holder.contentText.getLineHeight()*holder.contentText.getLineCount();
			holder.thumbnail.setLayoutParams(params);
			holder.clickedIndicator.setLayoutParams(params);
			holder.contentText.setMaxLines(20);
			if(isread == 0){ //如果消息未读
				// An unread item triggers requestMessagesFor and is set to 1 in the model, so the
				// next getView draws it as read.
				MessageActivity.requestMessagesFor(activity, 2, position); 
				messages.get(position).setIsread(1);
				if(messages.get(position).getMessagetypeid()==1){
					holder.icon.setImageResource(R.drawable.btn_system_message_read_normal);
				}else if(messages.get(position).getMessagetypeid()==3){
					holder.icon.setImageResource(R.drawable.btn_activity_message_read_normal);
				}
			}
		}else{//点击了
			ViewGroup.LayoutParams params = holder.thumbnail.getLayoutParams();
			params.height = 45;
			holder.thumbnail.setLayoutParams(params);
			holder.clickedIndicator.setLayoutParams(params);
			holder.contentText.setMaxLines(1);
			holder.statusText.setText("用户未点击");
		}
	}
	
	
}
