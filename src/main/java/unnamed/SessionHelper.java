/*
 * Sets Umeng push tags and aliases for the current user from values kept in the USER_DATA shared
 * preferences, doing the work on new background threads. initTag stores the context and starts a
 * thread that resets the tags to a login or not_login state, which may then be followed by vip and
 * trade-user tags. setAddtionalTags applies only the vip and trade-user tags, using the context it
 * is given. The context field is shared with the runnables, so initPushTags needs an earlier
 * initTag call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.message.PushAgent;

public class SessionHelper {
	Context context;

	private DsLogger logger = DsLogger.getLogger(this.getClass().getSimpleName());

	public void initTag(Context ctx) {
		this.context = ctx;
		Thread thread = new Thread(new OwnerRunnable(this));
		thread.start();
	}

	public void initTag(Context ctx, int isVip, int isTradeUser) {
		this.context = ctx;
		Thread thread = new Thread(new TagSetRunnable(this, isVip, isTradeUser));
		thread.start();
	}

	/**
	 * Reset clears earlier tags before the state tag is added, so only one of login and not_login
	 * is left; aliases are added only for a logged-in user.
	 */
	final void initPushTags() {
		logger.d("initTag");
		SharedPreferences preferences = context.getSharedPreferences("USER_DATA", Context.MODE_PRIVATE);
		PushAgent mPushAgent = PushAgent.getInstance(context);

		if (preferences.getBoolean("USER_IS_LOGIN", false)) {
			String userId;
			String phoneNumber;
			try {
				logger.i("init login push_setter");
				mPushAgent.getTagManager().reset();
				mPushAgent.getTagManager().add("login");

				phoneNumber = "" + preferences.getString("PHONE_NUMBER", "");
				// A missing user id is sent as the alias "0".
				userId = "" + preferences.getInt("USER_ID", 0); // 默认user_id为0
				mPushAgent.addAlias(phoneNumber, "phone_number"); //添加别名
				mPushAgent.addAlias(userId, "user_id"); //添加别名
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			try {
				logger.i("init not_login push_setter");
				mPushAgent.getTagManager().reset();
				mPushAgent.getTagManager().add("not_login");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void setAddtionalTags(Context context, final int isVip, final int isTradeUser) {
		Thread thread = new Thread(new ContextTagRunnable(this, context, isVip, isTradeUser));
		thread.start();
	}

	/**
	 * Changes a tag only when the flag differs from the value saved last time. With no saved
	 * value, -1 is read: isTradeUser 1 then differs, so 1 is saved and trade_user is added, and a
	 * second call with 1 does nothing. A value of 1 adds the tag; any other value deletes it.
	 */
	final void applyUserTags(final Context context, final int isVip, final int isTradeUser) {
		try {
			SharedPreferences preferences = context.getSharedPreferences("USER_DATA", Context.MODE_PRIVATE);
			//如果VIP用户状态改变，则更新vip tag
			if (isVip != preferences.getInt("", -1)) {
				SharedPreferences.Editor editor = preferences.edit();
				editor.putInt("", isVip);
				// The new value is committed before the push call, so a failing tag call still
				// records it and the same value will not be retried.
				editor.commit();

				if (1 == isVip) {
					PushAgent.getInstance(context).getTagManager().add("vip");
					logger.i("set vip push_setter");
				} else {
					PushAgent.getInstance(context).getTagManager().delete("vip");
					logger.i("delete vip push_setter");
				}
			}

			//如果交易用户状态改变，则更新交易用户tag
			if (isTradeUser != preferences.getInt("pre_is_trade_user", -1)) {
				SharedPreferences.Editor editor = preferences.edit();
				editor.putInt("pre_is_trade_user", isTradeUser);
				editor.commit();
				if (1 == isTradeUser) {
					PushAgent.getInstance(context).getTagManager().add("trade_user");
					logger.i("set trade_user push_setter");
				} else {
					PushAgent.getInstance(context).getTagManager().delete("trade_user");
					logger.i("delete trade_user push_setter");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
