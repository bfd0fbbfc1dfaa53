/*
 * Acts on a tap in ContactActivity's contact list by row position, reading each row's text from
 * the contact_text_context entry of the activity's data list. Row 0 places a phone call to that
 * number, and row 6 opens the text as a web address. Rows 1 to 5, 7 and 8 copy the text to the
 * clipboard, with a toast naming what was copied. Rows past 8 do nothing, so the list order must
 * match these positions.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.ixvovan.market.activitys.ContactActivity;

public class ContactItemClickListener implements AdapterView.OnItemClickListener {

    final ContactActivity activity;

    public ContactItemClickListener(ContactActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        switch (position) {

            case 0:

                Intent intent = new Intent();
                // ACTION_CALL places the call directly rather than opening the dialer, which on
                // Android requires the CALL_PHONE permission.
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:"
                        + ContactActivity.getDataList(activity).get(position).get(
                        "contact_text_context")));
                activity.startActivity(intent);
                break;

            case 1:

                CommonUtil.getToast("客服邮箱已复制到剪贴板", ContactActivity.getActivity(activity));
                // Prefixing "" turns a null entry into the text "null" instead of throwing.
                ContactActivity.getClipboardManager(activity).setText(
                        "" + ContactActivity.getDataList(activity).get(position).get("contact_text_context"));
                break;
            case 2:

                // Rows 2 and 3 show the same toast text, but each copies only its own row's value.
                CommonUtil.getToast("群号已复制到剪贴板", ContactActivity.getActivity(activity));
                ContactActivity.getClipboardManager(activity).setText(
                        "" + ContactActivity.getDataList(activity).get(position).get("contact_text_context"));
                break;
            case 3:

                CommonUtil.getToast("群号已复制到剪贴板", ContactActivity.getActivity(activity));
                ContactActivity.getClipboardManager(activity).setText(
                        "" + ContactActivity.getDataList(activity).get(position).get("contact_text_context"));
                break;
            case 4:

                CommonUtil.getToast("微信公众号已复制到剪贴板", ContactActivity.getActivity(activity));
                ContactActivity.getClipboardManager(activity).setText(
                        "" + ContactActivity.getDataList(activity).get(position).get("contact_text_context"));
                break;
            case 5:

                CommonUtil.getToast("官方微博已复制到剪贴板", ContactActivity.getActivity(activity));
                ContactActivity.getClipboardManager(activity).setText(
                        "" + ContactActivity.getDataList(activity).get(position).get("contact_text_context"));
                break;

            case 6:

                String url = ""
                        + ContactActivity.getDataList(activity).get(position).get(
                        "contact_text_context");

                Uri uri = Uri.parse("http://" + url);

                Intent it = new Intent(Intent.ACTION_VIEW, uri);

                activity.startActivity(it);
                break;

            case 7:

                CommonUtil.getToast("商务合作已复制到剪贴板", ContactActivity.getActivity(activity));
                ContactActivity.getClipboardManager(activity).setText("" + ContactActivity.getDataList(activity).get(position).get("contact_text_context"));
                break;

            case 8:

                CommonUtil.getToast("渠道合作已复制到剪贴板", ContactActivity.getActivity(activity));
                ContactActivity.getClipboardManager(activity).setText("" + ContactActivity.getDataList(activity).get(position).get("contact_text_context"));
                break;

        }

    }

}
