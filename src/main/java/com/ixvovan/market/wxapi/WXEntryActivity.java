/*
 * Activity that receives the result of a WeChat SDK call. It creates and registers the API client,
 * then hands the launching intent to it. When a response arrives with error code zero, it shows a
 * success toast, and it closes itself after any response.
 */
package com.ixvovan.market.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import unnamed.DsLogger;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
    private IWXAPI api;
    private DsLogger logger = DsLogger.getLogger(getClass()
            .getSimpleName());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");

        // handleIntent parses the launching intent and calls onReq or onResp on this handler.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) { }

    @Override
    public void onResp(BaseResp resp) {
        logger.i("onResp, resp.errCode:"+resp.errCode);
        if(resp.errCode == 0)
            Toast.makeText(this, "分享成功！", Toast.LENGTH_SHORT).show();
        finish();
    }
}
