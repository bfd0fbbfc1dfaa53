/*
 * Static helpers shared across screens: toasts, dialogs built on app layouts and styles, text from
 * views, time and ID-card parsing, money and channel text, and bitmap bytes. The helpers share no
 * state. Each dialog factory returns a new, unshown Dialog, and the parsing helpers return 0 when
 * SimpleDateFormat rejects the text.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvovan.market.R;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 公共工具：提示、对话框、输入框取值、日期与金额文字。
 * Every dialog factory builds a new Dialog on its own layout each call; the caller looks up the
 * views it needs by id and shows the dialog itself.
 */
public class CommonUtil {

    /** 显示一条短提示 */
    public static void getToast(String msg, Context context) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** Same as getToast with the arguments the other way round. */
    public static void showToast(Context context, String msg) {
        getToast(msg, context);
    }

    /** Builds the toast without showing it, so the caller can cancel it later. */
    public static Toast makeToast(String msg, Context context) {
        return Toast.makeText(context, msg, Toast.LENGTH_SHORT);
    }

    /** 输入框（或文字）的内容，去掉首尾空格 */
    public static String getString(TextView view) {
        return view.getText().toString().trim();
    }

    /** 加载中对话框 */
    public static Dialog getDialog(Context context) {
        // This uses LoadingDialogStyle rather than the MyDialog style of the other factories.
        // Touches outside the dialog do not close it.
        Dialog dialog = new Dialog(context, R.style.LoadingDialogStyle);
        dialog.setContentView(R.layout.dialog_common_loading);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /** 让加载中对话框里的图标转起来 */
    public static void imageAnimation(Context context, Dialog dialog) {
        View image = dialog.findViewById(R.id.dialog_common_loading_image);
        // A dialog whose layout lacks the loading image is left without animation rather than
        // failing.
        if (image == null) {
            return;
        }
        // The pivot is at half the view's own width and height, so the icon spins about its
        // centre, one turn per second, endlessly and at constant speed.
        RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        image.startAnimation(rotate);
    }

    /** 单按钮提示框 */
    public static Dialog getHelpDialog(Context context) {
        return newDialog(context, R.layout.dialog_common_help);
    }

    /** 交易密码输入框 */
    public static Dialog getPaymentDialog(Context context) {
        return newDialog(context, R.layout.dialog_common_payment);
    }

    /** 两个按钮的提示框 */
    public static Dialog getTwoButtDialog(Context context) {
        return newDialog(context, R.layout.dialog_common_two_button);
    }

    /** 体验金说明框 */
    public static Dialog getTryMoneyDialog(Context context) {
        return newDialog(context, R.layout.dialog_common_try_money);
    }

    /** 选择代金券的列表框 */
    public static Dialog getVoucherList(Context context) {
        return newDialog(context, R.layout.dialog_common_voucher_list);
    }

    /** 代金券提示框 */
    public static Dialog getVoucherDialog(Context context) {
        return newDialog(context, R.layout.dialog_common_voucher);
    }

    /** 代金券使用范围框 */
    public static Dialog getVoucherRangDialog(Context context) {
        return newDialog(context, R.layout.dialog_common_voucher_range);
    }

    private static Dialog newDialog(Context context, int layout) {
        Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(layout);
        return dialog;
    }

    /**
     * ListView 嵌在 ScrollView 里时，按全部子项的高度撑开列表。
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs, so each freshly built item reports its
            // natural height.
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between items. For example, 4 items of 100 px with a 2 px divider give
        // 400 + 2 × 3 = 406, and an empty adapter gives 0.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }

    /** "yyyy-MM-dd HH:mm:ss" 转毫秒；无法解析时为 0 */
    public static long getStringToDate(String time) {
        return parseTime(time, "yyyy-MM-dd HH:mm:ss");
    }

    /** "HH:mm:ss"（当天时刻）转毫秒；无法解析时为 0 */
    public static long getTimeOfDayMillis(String time) {
        return parseTime(time, "HH:mm:ss");
    }

    private static long parseTime(String time, String pattern) {
        try {
            // A new formatter is built on each call in the default time zone. For "HH:mm:ss" the
            // date defaults to 1 January 1970 local time, so in a UTC+8 zone "08:00:00" gives 0.
            return new SimpleDateFormat(pattern).parse(time.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 限额的文字：整万的金额写作"N万元"，其余写作"N元"。例：50000 → "5万元"，2000 → "2000元"。
     */
    public static String getStrMoney(String money) {
        // The cast drops any fraction, so "12345.67" becomes 12345. A non-numeric string throws
        // NumberFormatException.
        long yuan = (long) Double.parseDouble(money.trim());
        // Amounts under 10,000, including 0, stay in yuan. For example, 120000 gives "12万元" and
        // 15000 gives "15000元".
        if (yuan >= 10000 && yuan % 10000 == 0) {
            return yuan / 10000 + "万元";
        }
        return yuan + "元";
    }

    /** 在 index 处插入 insert，例：Stringinsert("1381234", " ", 3) → "138 1234" */
    public static String Stringinsert(String text, String insert, int index) {
        // index must lie between 0 and the text length, or substring throws
        // StringIndexOutOfBoundsException.
        return text.substring(0, index) + insert + text.substring(index);
    }

    /** 身份证号后六位 */
    public static String getId(String idCard) {
        // A value of 6 or fewer characters is returned whole.
        return idCard.length() > 6 ? idCard.substring(idCard.length() - 6) : idCard;
    }

    /**
     * 按身份证上的出生日期算出的周岁（带小数）。18 位号码取第 7–14 位 yyyyMMdd，15 位号码取第 7–12
     * 位 yyMMdd（19xx 年）。号码长度不对或日期无法解析时为 0。
     */
    public static float checkIdCardAge(String idCard) {
        String birth;
        if (idCard.length() == 18) {
            birth = idCard.substring(6, 14);
        } else if (idCard.length() == 15) {
            // The 15-digit form carries a two-digit year, so the century is fixed as 19.
            birth = "19" + idCard.substring(6, 12);
        } else {
            return 0;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects impossible dates such as 19990230 instead of rolling them
        // into March.
        format.setLenient(false);
        Calendar born = Calendar.getInstance();
        try {
            born.setTime(format.parse(birth));
        } catch (ParseException e) {
            return 0;
        }
        long millis = System.currentTimeMillis() - born.getTimeInMillis();
        // Elapsed millis are divided by the mean Gregorian year, 365.2425 × 86,400,000 ≈
        // 31,556,952,000 ms, so 18 such years give 18.0.
        return (float) (millis / (365.2425 * 24 * 3600 * 1000));
    }

    /** 长按标题：提示当前安装包的渠道（清单里的 UMENG_CHANNEL 及其在 ChannelTable 中的名称） */
    public static void getChannelName(Context context) {
        String channel = null;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData != null) {
                channel = ai.metaData.getString("UMENG_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String name = channel;
        // Without a matching row, the raw channel is shown, which is null when the metadata lacks
        // the key. row[2].equals(null) is false, so a null channel matches no row.
        for (String[] row : ChannelTable.channels) {
            if (row[2].equals(channel)) {
                name = row[1] + "(" + channel + ")";
                break;
            }
        }
        getToast("渠道：" + name, context);
    }

    /** 微信分享缩略图的字节（PNG）；needRecycle 为 true 时压缩后回收原图 */
    public static byte[] getBitmapBytes(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // Recycling comes only after compress has read the pixels, and the caller must not use
            // the bitmap afterwards.
            bitmap.recycle();
        }
        return output.toByteArray();
    }
}
