package unnamed;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches content://sms/ and, when a message arrives after the observer was built, puts the first
 * six-digit code of its body into the given field. With fromPayment the code comes from the
 * payment company's message ("连连支付", as the verification screen tells the user), and other
 * messages are passed over.
 */
public class SmsCodeObserver extends ContentObserver {

	private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)");

	private final Activity activity;
	private final Handler handler;
	private final EditText codeInput;
	private final boolean fromPayment;
	/** Only messages received after this moment are read. */
	private final long startTime = System.currentTimeMillis();
	/** The date of the message last used, so one message fills the field once. */
	private long lastDate = 0;

	public SmsCodeObserver(Activity activity, Handler handler, EditText codeInput, boolean fromPayment) {
		super(handler);
		this.activity = activity;
		this.handler = handler;
		this.codeInput = codeInput;
		this.fromPayment = fromPayment;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		Cursor cursor = activity.getContentResolver().query(Uri.parse("content://sms/inbox"),
				new String[] { "body", "date" }, "date > ?",
				new String[] { String.valueOf(Math.max(startTime, lastDate)) }, "date desc");
		if (cursor == null) {
			return;
		}
		try {
			if (cursor.moveToFirst()) {
				String body = cursor.getString(cursor.getColumnIndex("body"));
				long date = cursor.getLong(cursor.getColumnIndex("date"));
				if (body == null || (fromPayment && !body.contains("连连支付"))) {
					return;
				}
				Matcher matcher = CODE.matcher(body);
				if (matcher.find()) {
					lastDate = date;
					final String code = matcher.group();
					handler.post(new Runnable() {
						@Override
						public void run() {
							codeInput.setText(code);
							codeInput.setSelection(code.length());
						}
					});
				}
			}
		} finally {
			cursor.close();
		}
	}
}
