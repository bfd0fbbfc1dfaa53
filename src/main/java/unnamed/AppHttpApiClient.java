/*
 * Wraps one shared asynchronous HTTP client in static methods, each of which sends a POST of the
 * caller's RequestParams to an endpoint URL read from AppConfig and passes the reply to the
 * caller's response handler. Every method returns at once, and results arrive later through the
 * handler's callbacks. Most methods first write their parameters to the verbose log, some write
 * only a fixed label, and a few write nothing. Because the client is shared, a timeout set by one
 * method stays in force for later requests made through any method, and the two cancel methods act
 * on requests started by all of them.
 */
package unnamed;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * Has only static members, so callers use it without creating an instance. No method returns a
 * value, so the handler passed in is the only way a caller learns the outcome of a request.
 */
public class AppHttpApiClient {
    /**
     * The single client instance behind every request in this class. Its settings, such as the
     * timeout, and its record of pending requests are therefore common to all callers.
     */
    private static AsyncHttpClient client;

    static {
        // Runs once when the class is first loaded, before any static method can run, so client is
        // already set whenever a method uses it. No timeout is set here, so requests use the
        // library default until a method that sets a timeout has been called.
        client = new AsyncHttpClient();
    }

    /**
     * Cancels every request the shared client is tracking, whichever method started it. With true,
     * requests already running may be interrupted; with false, requests that are already running
     * may be allowed to finish.
     */
    public static void cancelAllRequest(boolean mayInterruptIfRunning) {
        client.cancelAllRequests(mayInterruptIfRunning);
    }

    /**
     * Limits cancellation to the requests the client has tied to the given Context and leaves all
     * others running. The flag has the same meaning as in cancelAllRequest.
     */
    public static void cancelRequest(Context context, boolean mayInterruptIfRunning) {
        client.cancelRequests(context, mayInterruptIfRunning);
    }


    /**
     * 渠道路由访问
     *
     * @param params
     * @param responseHandler
     */
    public static void ChannelRouterPost(
            RequestParams params, AsyncHttpResponseHandler responseHandler
    ) {
        // params.toString() runs before the request is built, so a null params throws
        // NullPointerException here and no request is sent. The same holds for every method below
        // that writes params to the log.
        LogUtils.verbose("[AppHttpAPIClient], ChannelRouterPost, params:" + params.toString());
        // Sets a 30 second timeout (30 * 1000 ms) on the shared client, not just on this call. It
        // stays in place for all later requests until another method changes it. For example,
        // after purchasePost has set 60 seconds, a following bankCardListPost also waits up to 60
        // seconds, and a call here brings it back to 30.
        client.setTimeout(30 * 1000);
        // Posts to the channel router URL and returns at once. The reply, or a failure such as a
        // timeout, reaches responseHandler later on the library's callback path.
        client.post(AppConfig.getChannelRouter(), params, responseHandler);
    }

    /**
     * 银行卡列表
     *
     * @param params
     * @param responseHandler
     */
    public static void bankCardListPost(
            RequestParams params, AsyncHttpResponseHandler responseHandler
    ) {
        // No timeout is set here, so this request uses whatever value the last timeout-setting
        // method left on the shared client, or the library default if none of those methods has
        // run yet.
        LogUtils.verbose("[AppHttpAPIClient], bankCardListPost, params:" + params.toString());
        client.post(AppConfig.getBankCardList(), params, responseHandler);
    }

    /**
     * 绑定银行卡申请
     *
     * @param params
     * @param responseHandler
     */
    public static void bankCardBindApply(
            RequestParams params, AsyncHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], bankCardBindApply, params:" + params.toString());
        // Sends only the bind application. Verification is a separate request through
        // bankCardBindVerify, and this class does not link or order the two, so any sequencing
        // between them is left to the caller's handlers.
        client.post(AppConfig.getBankCardBindApply(), params, responseHandler);
    }

    /**
     * 绑定银行卡验证
     *
     * @param params
     * @param responseHandler
     */
    public static void bankCardBindVerify(
            RequestParams params, AsyncHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], bankCardBindVerify, params:" + params.toString());
        // Like the other posts here, adds nothing to params, so every field the verify endpoint
        // needs must already have been put in by the caller.
        client.post(AppConfig.getBankCardBindVerify(), params, responseHandler);
    }

    /**
     * 解绑银行卡
     *
     * @param params
     * @param responseHandler
     */
    public static void bankCardUnbind(
            RequestParams params, AsyncHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], bankCardUnbind, params:" + params.toString());
        // Posts to the same AppConfig URL as bankCardUnbindPost further down. The two differ only
        // in the handler type they accept and in their log label.
        client.post(AppConfig.getBankCardUnbind(), params, responseHandler);
    }

    /**
     * 检查更新
     *
     * @param params
     * @param responseHandler
     */
    public static void checkUpdatePost(RequestParams params, AsyncHttpResponseHandler responseHandler) {
        LogUtils.verbose("[AppHttpAPIClient], checkUpdatePost, params:" + params.toString());
        // The params are forwarded unchanged and the log records them in full through
        // RequestParams.toString().
        client.post(AppConfig.getCheckUpdate(), params, responseHandler);
    }
    
    /**
     * Accepts the generic handler type, so the raw response body is handed over as received, and
     * any parsing is up to the caller's handler.
     */
    public static void feedbackPost(RequestParams params, AsyncHttpResponseHandler responseHandler) {
        LogUtils.verbose("[AppHttpAPIClient], feedbackPost, params:" + params.toString());
        client.post(AppConfig.getFeedback(), params, responseHandler);
    }
    
    /**
     * 获取一条产品明细
     *
     * @param params
     * @param responseHandler
     */
    public static void productDetailPost(
            RequestParams params, AsyncHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], productDetailPost, params:" + params.toString());
        // Uses the timeout currently on the shared client; the product detail request gets no
        // setting of its own.
        client.post(AppConfig.getProductDetail(), params, responseHandler);
    }

    /**
     * 获取首页产品列表
     *
     * @param params
     * @param responseHandler
     */
    public static void productHomePagePost(
            RequestParams params, AsyncHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], productHomePagePost, params:" + params.toString());
        // The home page product list goes through the same shared client as every other call, so
        // cancelAllRequest also stops it.
        client.post(AppConfig.getProductHomePage(), params, responseHandler);
    }

    /**
     * Posts to the getUserIsVip URL, which is a different AppConfig getter from the
     * getBuyCheckUserIsVIP URL used by buyCheckUserIsVIPPost.
     */
    public static void userIsVipPost(
            RequestParams params, AsyncHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], userIsVipPost, params:" + params.toString());
        client.post(AppConfig.getUserIsVip(), params, responseHandler);
    }


    /**
     * 无限制投资标的产品列表接口
     *
     * @param params
     * @param responseHandler
     */
    public static void ProductListLimitedPost(
            RequestParams params, AsyncHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], ProductListLimitedPost, params:" + params.toString());
        // Any paging fields the limited list needs must already be in params, because the method
        // adds none.
        client.post(AppConfig.getProductListLimited(), params, responseHandler);
    }
    
    /**
     * 各期的利息列表
     *
     * @param params
     * @param responseHandler
     */
    public static void productDeList(
            RequestParams params, AsyncHttpResponseHandler responseHandler
    ) {
        // Unlike most methods here, writes no log line before posting, so params is not read here
        // and these requests do not appear in the verbose log.
        client.post(AppConfig.getDEInterst(), params, responseHandler);
        
    }
    /**
     * 散标还款计划
     *
     * @param params
     * @param responseHandler
     */
    public static void repayPlayPost(
            RequestParams params, AsyncHttpResponseHandler responseHandler
    ) {
        // Also sends without logging, so nothing in the log marks when a repayment plan request
        // was made.
        client.post(AppConfig.getRepayPlan(), params, responseHandler);
    }
    
    /**
     * 散标 获取一条产品明细
     *
     * @param params
     * @param responseHandler
     */
    public static void deProductDetailPost(
            RequestParams params, AsyncHttpResponseHandler responseHandler
    ) {
        // Uses the getDEProDetail URL, which is separate from getProductDetail used by
        // productDetailPost, and does not log.
        client.post(AppConfig.getDEProDetail(), params, responseHandler);
        
    }
    
    /**
     *  获取已购产品列表
     *
     * @param params
     * @param responseHandler
     */
    public static void buyedAssetAllPost(
            RequestParams params, AsyncHttpResponseHandler responseHandler
    ) {
        // Sends without logging and leaves the shared timeout unchanged.
        client.post(AppConfig.getBuyedAsset(), params, responseHandler);

    }
    
    
    
    
    
    /**
     * 获取已购新浪产品列表
     *
     * @param params
     * @param responseHandler
     */
    public static void buyedSinaNewPURCHASE(
            RequestParams params, AsyncHttpResponseHandler responseHandler
    ) {
        // Reads its URL from AppConfig.GETNEW_PURCHASE(), an upper-case getter, and, like the four
        // methods above it, writes no log line.
        client.post(AppConfig.GETNEW_PURCHASE(), params, responseHandler);
    }

    /**
     * 消息列表有限制分页
     *
     * @param params
     * @param responseHandler
     */
    public static void MessageListLimitedPost(
            RequestParams params, AsyncHttpResponseHandler responseHandler
    ) {
        // The log label reads messageListPost rather than this method's name, so search the log
        // for that text when tracing these requests.
        LogUtils.verbose("[AppHttpAPIClient], messageListPost, params:" + params.toString());
        client.post(AppConfig.getMessageListLimited(), params, responseHandler);
    }

    /**
     * 获取可展示的l2银行列表的接口
     *
     * @param params
     * @param responseHandler
     */
    public static void L2BankQueryPost(
            RequestParams params, AsyncHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], L2BankQueryPost, params:" + params.toString());
        // The bank list query uses the shared timeout and logs its full params before sending.
        client.post(AppConfig.getL2BankQuery(), params, responseHandler);
    }

    /**
     * 特殊页面的抽奖动作
     *
     * @param params
     * @param responseHandler
     */
    public static void ActivityLotteryPost(
            RequestParams params, AsyncHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], ActivityLotteryPost, params:" + params.toString());
        // Each call sends a separate request; nothing here stops two lottery requests from being
        // in flight at the same time if the caller triggers it twice.
        client.post(AppConfig.getActivityLottery(), params, responseHandler);
    }

    /**
     * 产品系列列表
     *
     * @param params
     * @param responseHandler
     */
    public static void productseriesListPost(
            RequestParams params, AsyncHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], productseriesListPost, params:"
                + params.toString());
        // The log message is split over two lines only for width; the text logged is one string,
        // the label followed by params.
        client.post(AppConfig.getProductseriesList(), params, responseHandler);
    }

    /**
     * 获取banner列表的接口
     *
     * @param params
     * @param responseHandler
     */
    public static void bannerListPost(
            RequestParams params, AsyncHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], bannerListPost, params:" + params.toString());
        // Shares the log label pattern of the other list calls and sends params unchanged.
        client.post(AppConfig.getBannerList(), params, responseHandler);
    }

    /**
     * 购买前置紧留接口
     *
     * @param params
     * @param responseHandler
     */
    public static void purchasePrePost(
            RequestParams params, AsyncHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], purchasePrePost, params:" + params.toString());
        // Sets the shared timeout to 30 seconds, like ChannelRouterPost, before sending. The value
        // remains for every later request from any method.
        client.setTimeout(30 * 1000);
        client.post(AppConfig.getPurchasePre(), params, responseHandler);
    }
    
    /**
     * Uses the same log label and the same 30 second timeout as purchasePrePost but posts to the
     * getPEorder URL, so its log lines alone cannot be told apart from purchasePrePost's.
     */
    public static void PEorderPost(
            RequestParams params, AsyncHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], purchasePrePost, params:" + params.toString());
        client.setTimeout(30 * 1000);
        client.post(AppConfig.getPEorder(), params, responseHandler);
    }

    /**
     * 进行购买+余额支付
     *
     * @param params
     * @param responseHandler
     */
    public static void purchasePost(
            RequestParams params, AsyncHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], purchasePost, params:" + params.toString());
        // Raises the shared timeout to 60 seconds (60 * 1000 ms), the longest set in this class.
        // It stays at 60 seconds for all later calls until ChannelRouterPost, purchasePrePost or
        // PEorderPost set it back to 30.
        client.setTimeout(60 * 1000);
        client.post(AppConfig.getPurchase(), params, responseHandler);
    }

    /**
     * 购买短信
     *
     * @param params
     * @param responseHandler
     */
    public static void purchaseSmsPost(
            RequestParams params, AsyncHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], purchaseSmsPost, params:" + params.toString());
        // Leaves the timeout as the last setter left it, so an SMS request sent right after
        // purchasePost also waits up to 60 seconds.
        client.post(AppConfig.getPurchaseSms(), params, responseHandler);
    }

    /**
     * 获用户资产列表清单
     *
     * @param params
     * @param responseHandler
     */
    public static void userAssetListPost(
            RequestParams params, AsyncHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], userAssetListPost, params:" + params.toString());
        // The full params, including any account identifiers the caller put in, go into the
        // verbose log before the post.
        client.post(AppConfig.getUserAssetList(), params, responseHandler);
    }

    /**
     * 获用户资产清单详情
     *
     * @param params
     * @param responseHandler
     */
    public static void userAssetDetailPost(
            RequestParams params, AsyncHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], userAssetDetailPost, params:" + params.toString());
        client.post(AppConfig.getUserAssetDetail(), params, responseHandler);
    }
    /**
     * Logs with the userAssetDetailPost label but posts to the getUserAssetDetailDe URL, so its
     * log lines look the same as those of userAssetDetailPost.
     */
    public static void userAssetDetailDeost(
            RequestParams params, AsyncHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], userAssetDetailPost, params:" + params.toString());
        client.post(AppConfig.getUserAssetDetailDe(), params, responseHandler);
    }

    /**
     * 获用户还款计划列表
     *
     * @param params
     * @param responseHandler
     */
    public static void userAssetRepaymentListPost(
            RequestParams params, AsyncHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], userAssetRepaymentListPost, params:"
                + params.toString());
        // The repayment list uses the same generic handler type as the asset calls above it.
        client.post(AppConfig.getUserAssetRepaymentList(), params, responseHandler);
    }

    /**
     * 用户我的资产
     *
     * @param params
     * @param responseHandler
     */

    public static void userAssetPost(RequestParams params, AsyncHttpResponseHandler responseHandler) {
        LogUtils.verbose("[AppHttpAPIClient], userAssetPost, params:" + params.toString());
        // Posts the user asset request through the shared client with its current timeout.
        client.post(AppConfig.getUserAsset(), params, responseHandler);
    }

    /**
     * 用户登录
     *
     * @param params
     * @param responseHandler
     */

    public static void userLoginPost(RequestParams params, AsyncHttpResponseHandler responseHandler) {
        LogUtils.verbose("[AppHttpAPIClient], userLoginPost");
        // Logs only a fixed label and not params, so the login fields do not reach the verbose
        // log. The register, reset password and update password methods below follow the same
        // pattern.
        client.post(AppConfig.getUserLogin(), params, responseHandler);
    }

    /**
     * 手机注册
     *
     * @param params
     * @param responseHandler
     */
    public static void userPhoneRegisterPost(
            RequestParams params, AsyncHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], userPhoneRegisterPost");
        // As with login, params are not logged, and because toString is never called a null params
        // is not dereferenced in this method.
        client.post(AppConfig.getUserPhoneRegister(), params, responseHandler);
    }

    /**
     * 重置密码
     *
     * @param params
     * @param responseHandler
     */
    public static void userPhoneResetPwdPost(
            RequestParams params, AsyncHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], UserPhoneResetPwdSecure");
        // The logged label is UserPhoneResetPwdSecure, which differs from the method name, so use
        // that text when searching the log.
        client.post(AppConfig.getUserPhoneResetPwd(), params, responseHandler);
    }

    /**
     * 用户注册
     *
     * @param params
     * @param responseHandler
     */
    public static void userRegisterPost(
            RequestParams params, AsyncHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], userRegisterPost");
        // Logs the label only, keeping registration fields out of the verbose log.
        client.post(AppConfig.getUserRegister(), params, responseHandler);
    }

    /**
     * 重置密码
     *
     * @param params
     * @param responseHandler
     */
    public static void userResetPwdPost(
            RequestParams params, AsyncHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], userResetPwdSecure");
        // The label logged here is userResetPwdSecure, not the method name.
        client.post(AppConfig.getUserResetPwd(), params, responseHandler);
    }

    /**
     * 提交提现申请
     *
     * @param params
     * @param responseHandler
     */
    public static void withdrawalPost(
            RequestParams params, AsyncHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], withdrawalPost, params:" + params.toString());
        // Unlike the password methods, the withdrawal params are written to the log in full before
        // sending.
        client.post(AppConfig.getWithdrawal(), params, responseHandler);
    }

    /**
     * 更新用户交易密码
     *
     * @param params
     * @param responseHandler
     */
    public static void updateUserPwdPost(
            RequestParams params, AsyncHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], updateUserPwdPost");
        // Logs only the label, so the new transaction password in params is not written out.
        client.post(AppConfig.getUpdateUserPwd(), params, responseHandler);
    }

    /**
     * 主页公告栏信息获取
     *
     * @param params
     * @param responseHandler
     */
    public static void homeBulletinPost(
            RequestParams params, AsyncHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], homeBulletinPost, params:" + params.toString());
        // The bulletin request uses the generic handler, so the body arrives unparsed.
        client.post(AppConfig.getHomeBulletin(), params, responseHandler);
    }

    /**
     * 网投点击预约接口
     *
     * @param params
     * @param responseHandler
     */
    public static void pePnPost(
            RequestParams params, AsyncHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], pePnPost, params:" + params.toString());
        // This is the last method here that accepts the generic AsyncHttpResponseHandler; every
        // method after it requires JsonHttpResponseHandler.
        client.post(AppConfig.getPePn(), params, responseHandler);
    }

    /**
     * 网投 workflow电话认证详情接口
     *
     * @param params
     * @param responseHandler
     */
    public static void peCardVerifyPost(
            RequestParams params, JsonHttpResponseHandler responseHandler
    ) {
        // The log label reads peBnPost, which is not this method's name.
        LogUtils.verbose("[AppHttpAPIClient], peBnPost, params:" + params.toString());
        // JsonHttpResponseHandler is a subclass of the library's base handler, so it goes to the
        // same client.post overload. The library parses the body as JSON before calling the
        // handler's success callbacks, and a body that does not parse reaches its failure callback
        // instead.
        client.post(AppConfig.getPeCardVerify(), params, responseHandler);
    }

    /**
     * 网投 workflow查看订单状态接口
     *
     * @param params
     * @param responseHandler
     */
    public static void PECheckOrderPost(
            RequestParams params, JsonHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], PECheckOrderPost, params:" + params.toString());
        // The order status check is one request per call; any polling until a final state must be
        // driven by the caller.
        client.post(AppConfig.getPECheckOrder(), params, responseHandler);
    }

    /**
     * 判断是否是首次购买接口
     *
     * @param params
     * @param responseHandler
     */
    public static void UserPurchaseIsFirsterServletPost(
            RequestParams params, JsonHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], UserPurchaseIsFirsterServletPost, params:"
                + params.toString());
        // Whatever first-purchase result the server returns reaches the caller only through the
        // JSON handler.
        client.post(AppConfig.getUserPurchaseIsFirster(), params, responseHandler);
    }

    /**
     * 网投取消订单接口
     *
     * @param params
     * @param responseHandler
     */
    public static void PECancelOrderPost(
            RequestParams params, JsonHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], PECancelOrderPost, params:" + params.toString());
        // Posts to getPECancelOrder, which is a separate URL from getCancelOrder used by
        // CancelOrderPost below.
        client.post(AppConfig.getPECancelOrder(), params, responseHandler);
    }

    /**
     * 取消订单接口
     *
     * @param params
     * @param responseHandler
     */
    public static void CancelOrderPost(
            RequestParams params, JsonHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], CancelOrderPost, params:" + params.toString());
        // Posts to getCancelOrder; this is not the URL PECancelOrderPost uses.
        client.post(AppConfig.getCancelOrder(), params, responseHandler);
    }

    /**
     * 预下单信息接口
     *
     * @param params
     * @param responseHandler
     */
    public static void preOrderMessagePost(
            RequestParams params, JsonHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], preOrderMessagePost, params:" + params.toString());
        // The pre-order message request uses the shared timeout, so it inherits 30 or 60 seconds
        // if a purchase call came before it.
        client.post(AppConfig.getPreOrderMessage(), params, responseHandler);
    }

    /**
     * 活期宝详情的接口
     *
     * @param params
     * @param responseHandler
     */
    public static void productDetailCurrentPost(
            RequestParams params, JsonHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], productDetailCurrentPost, params:"
                + params.toString());
        // Logs params in full and posts to the current product detail URL.
        client.post(AppConfig.getProductDetailCurrent(), params, responseHandler);
    }

    /**
     * l2用户资产概览的接口
     *
     * @param params
     * @param responseHandler
     */
    public static void userCurrentBriefAssetPost(
            RequestParams params, JsonHttpResponseHandler responseHandler
    ) {
        // Logs with the productDetailCurrentPost label, so its lines match those of the method
        // above.
        LogUtils.verbose("[AppHttpAPIClient], productDetailCurrentPost, params:"
                + params.toString());
        client.post(AppConfig.getUserCurrentBriefAsset(), params, responseHandler);
    }

    /**
     * l2用户银行卡概览的接口
     *
     * @param params
     * @param responseHandler
     */
    public static void userCurrentCardAssetPost(
            RequestParams params, JsonHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], userCurrentCardAssetPost, params:"
                + params.toString());
        // Calls AppConfig.getuserCurrentCardAsset(), a getter whose name starts in lower case.
        client.post(AppConfig.getuserCurrentCardAsset(), params, responseHandler);
    }

    /**
     * l2用户提现
     *
     * @param params
     * @param responseHandler
     */
    public static void l2CurrentWithdrawPost(
            RequestParams params, JsonHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], l2CurrentWithdrawPost, params:"
                + params.toString());
        // The withdrawal params are written to the log in full.
        client.post(AppConfig.getL2CurrentWithdraw(), params, responseHandler);
    }

    /**
     * l2用户修改银行卡
     *
     * @param params
     * @param responseHandler
     */
    public static void BankCardInfoChangePost(
            RequestParams params, JsonHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], BankCardInfoChangePost, params:"
                + params.toString());
        // The bank card change request leaves the timeout untouched.
        client.post(AppConfig.getBankCardInfoChange(), params, responseHandler);
    }

    /**
     * 新浪开户的接口
     *
     * @param params
     * @param responseHandler
     */
    public static void sinaUserDepositAccountPost(
            RequestParams params, JsonHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], sinaUserDepositAccountPost, params:"
                + params.toString());
        // The account opening params, as given by the caller, are logged before the post.
        client.post(AppConfig.getSinaUserDepositAccount(), params, responseHandler);
    }

    /**
     * 用户资金账户提现
     *
     * @param params
     * @param responseHandler
     */
    public static void userFundAccountWithdrawPost(
            RequestParams params, JsonHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], userFundAccountWithdrawPost, params:"
                + params.toString());
        // Sends the fund account withdrawal with whatever timeout is currently set on the shared
        // client.
        client.post(AppConfig.getUserFundAccountWithdraw(), params, responseHandler);
    }

    /**
     * 修改或者重置新浪账户交易密码
     *
     * @param params
     * @param responseHandler
     */
    public static void userFundAccountPwdPost(
            RequestParams params, JsonHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], userFundAccountPwdPost");
        // Logs only a label, so the password fields in params are not written out.
        client.post(AppConfig.getUserFundAccountPwd(), params, responseHandler);
    }

    /**
     * 渠道路由
     *
     * @param params
     * @param responseHandler
     */
    public static void fundChannelRouterPost(
            RequestParams params, JsonHttpResponseHandler responseHandler
    ) {
        // Unlike ChannelRouterPost, this channel router call sets no timeout and uses the
        // getFundChannelRouter URL.
        LogUtils.verbose("[AppHttpAPIClient], fundChannelRouterPost, params:"
                + params.toString());
        client.post(AppConfig.getFundChannelRouter(), params, responseHandler);
    }

    /**
     * L2 充值
     *
     * @param params
     * @param responseHandler
     */
    public static void l2ChargePost(
            RequestParams params, JsonHttpResponseHandler responseHandler
    ) {
        // Reuses the fundChannelRouterPost log label although the post goes to the L2 charge URL.
        LogUtils.verbose("[AppHttpAPIClient], fundChannelRouterPost, params:"
                + params.toString());
        client.post(AppConfig.getL2Charge(), params, responseHandler);
    }

    /**
     * 用户资产概览
     *
     * @param params
     * @param responseHandler
     */
    public static void userCurrentDepositPost(
            RequestParams params, JsonHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], userCurrentDepositPost, params:"
                + params.toString());
        // The deposit overview result reaches the caller already parsed as JSON.
        client.post(AppConfig.getUserCurrentDeposit(), params, responseHandler);
    }

    /**
     * 获取l2提现的文案提示
     *
     * @param params
     * @param responseHandler
     */
    public static void L2CurrentWithdrawPromptPost(
            RequestParams params, JsonHttpResponseHandler responseHandler
    ) {
        // Logs under the userCurrentDepositPost label while posting to the withdraw prompt URL.
        LogUtils.verbose("[AppHttpAPIClient], userCurrentDepositPost, params:"
                + params.toString());
        client.post(AppConfig.getL2CurrentWithdrawPrompt(), params, responseHandler);
    }

    /**
     * 获取客服相关的提示信息
     *
     * @param params
     * @param responseHandler
     */
    public static void contactUsInfoPost(
            RequestParams params, JsonHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], contactUsInfoPost, params:"
                + params.toString());
        // The contact info request carries only what the caller put in params.
        client.post(AppConfig.getContactUsInfo(), params, responseHandler);
    }

    /**
     * 活期产品列表
     *
     * @param params
     * @param responseHandler
     */
    public static void productListLimitedCurrentPost(
            RequestParams params, JsonHttpResponseHandler responseHandler
    ) {
        // The log label starts with a capital P, unlike the method name.
        LogUtils.verbose("[AppHttpAPIClient], ProductListLimitedCurrentPost, params:"
                + params.toString());
        client.post(AppConfig.getProductListLimitedCurrent(), params, responseHandler);
    }

    /**
     * 获取该产品下的活期是否为有效的
     *
     * @param params
     * @param responseHandler
     */
    public static void productseriesListCurrPost(
            RequestParams params, JsonHttpResponseHandler responseHandler
    ) {
        // Uses the same ProductListLimitedCurrentPost log label as the method above but posts to
        // getProductseriesListCurr.
        LogUtils.verbose("[AppHttpAPIClient], ProductListLimitedCurrentPost, params:"
                + params.toString());
        client.post(AppConfig.getProductseriesListCurr(), params, responseHandler);
    }

    /**
     * 用户免密投资
     *
     * @param params
     * @param responseHandler
     */
    public static void sina2StoreUserPaymentPwdPost(
            RequestParams params, JsonHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], sina2StoreUserPaymentPwdPost");
        // Logs only the label, so the payment password fields are not written to the log.
        client.post(AppConfig.getSina2StoreUserPaymentPwd(), params, responseHandler);
    }

    /**
     * 获取无密投资流程
     *
     * @param params
     * @param responseHandler
     */
    public static void userProcessPost(
            RequestParams params, JsonHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], userProcessPost, params:"
                + params.toString());
        // Params are logged in full before the post.
        client.post(AppConfig.getUserProcess(), params, responseHandler);
    }

    /**
     * 新浪实名认证
     *
     * @param params
     * @param responseHandler
     */
    public static void sina1VerifyRealUserPost(
            RequestParams params, JsonHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], sina1VerifyRealUserPost, params:"
                + params.toString());
        // The real-name verification params, including whatever identity fields the caller added,
        // are logged in full.
        client.post(AppConfig.getSina1VerifyRealUser(), params, responseHandler);
    }

    /**
     * 获取新浪账户资产
     *
     * @param params
     * @param responseHandler
     */
    public static void sinaAccountAssetsPost(
            RequestParams params, JsonHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], sinaAccountAssetsPost, params:"
                + params.toString());
        // The account assets reply is parsed as JSON before the handler sees it.
        client.post(AppConfig.getSinaAccountAssets(), params, responseHandler);
    }

    /**
     * 发送新浪支付密码短信
     *
     * @param params
     * @param responseHandler
     */
    public static void sinaSendPaymentPwdSMSPost(
            RequestParams params, JsonHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], sinaSendPaymentPwdSMSPost, params:"
                + params.toString());
        // Each call sends one SMS request; repeated calls send repeated requests.
        client.post(AppConfig.getSinaSendPaymentPwdSMS(), params, responseHandler);
    }

    /**
     * 修改交易密码
     *
     * @param params
     * @param responseHandler
     */
    public static void sinaUpdatePaymentPwdPost(
            RequestParams params, JsonHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], sinaUpdatePaymentPwdPost");
        // Label-only log, like the other password methods.
        client.post(AppConfig.getSinaUpdatePaymentPwd(), params, responseHandler);
    }

    /**
     * 解绑银行卡的接口
     *
     * @param params
     * @param responseHandler
     */
    public static void bankCardUnbindPost(
            RequestParams params, JsonHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], bankCardUnbindPost, params:"
                + params.toString());
        // Posts to the same getBankCardUnbind URL as bankCardUnbind, but requires the JSON handler
        // type.
        client.post(AppConfig.getBankCardUnbind(), params, responseHandler);
    }

    /**
     * 查询银行卡余额
     *
     * @param params
     * @param responseHandler
     */
    public static void bankCardQueryBalancePost(
            RequestParams params, JsonHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], bankCardQueryBalancePost, params:"
                + params.toString());
        // The balance query waits as long as the shared timeout currently allows.
        client.post(AppConfig.getBankCardQueryBalance(), params, responseHandler);
    }

    /**
     * 新浪购买产品
     *
     * @param params
     * @param responseHandler
     */
    public static void sinaPurchasePost(
            RequestParams params, JsonHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], sinaPurchasePost, params:"
                + params.toString());
        // No timeout is set here, unlike purchasePost, so this purchase uses whatever value the
        // last timeout setter left.
        client.post(AppConfig.getSinaPurchase(), params, responseHandler);
    }

    /**
     * 用户安全卡
     *
     * @param params
     * @param responseHandler
     */
    public static void sinaUserSafeCardPost(
            RequestParams params, JsonHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], sinaUserSafeCardPost, params:"
                + params.toString());
        // The safe card request logs params in full.
        client.post(AppConfig.getSinaUserSafeCard(), params, responseHandler);
    }

    /**
     * 主动提现
     *
     * @param params
     * @param responseHandler
     */
    public static void sinaDepositWithdrawPost(
            RequestParams params, JsonHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], sinaDepositWithdrawPost, params:"
                + params.toString());
        // The withdrawal result arrives through the JSON handler callbacks.
        client.post(AppConfig.getSinaDepositWithdraw(), params, responseHandler);
    }

    /**
     * 充值卡列表
     *
     * @param params
     * @param responseHandler
     */
    public static void sinaHostSafeCardPost(
            RequestParams params, JsonHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], sinaHostSafeCardPost, params:"
                + params.toString());
        // Logs params and posts to the host safe card URL.
        client.post(AppConfig.getSinaHostSafeCard(), params, responseHandler);
    }

    /**
     * 主动充值决定接口
     *
     * @param params
     * @param responseHandler
     */
    public static void sinaHostDepositAdvancePost(
            RequestParams params, JsonHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], sinaHostDepositAdvancePost, params:"
                + params.toString());
        // This request and sinaHostDepositPost below are independent calls, and any order between
        // them is left to the caller.
        client.post(AppConfig.getSinaHostDepositAdvance(), params, responseHandler);
    }

    /**
     * 主动充值
     *
     * @param params
     * @param responseHandler
     */
    public static void sinaHostDepositPost(
            RequestParams params, JsonHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], sinaHostDepositPost, params:"
                + params.toString());
        // The deposit params are logged in full before sending.
        client.post(AppConfig.getSinaHostDeposit(), params, responseHandler);
    }

    /**
     * 主动充值银行卡决定接口
     *
     * @param params
     * @param responseHandler
     */
    public static void sinaHostSafeCardAdvancePost(
            RequestParams params, JsonHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], sinaHostSafeCardAdvancePost, params:"
                + params.toString());
        // Posts to the safe card advance URL with the shared timeout.
        client.post(AppConfig.getSinaHostSafeCardAdvance(), params, responseHandler);
    }

    /**
     * 新浪 查询请求状态接口checkorder
     *
     * @param params
     * @param responseHandler
     */
    public static void sinaCheckOrderPost(
            RequestParams params, JsonHttpResponseHandler responseHandler
    ) {
        // Reuses the sinaHostSafeCardAdvancePost log label, so these lines cannot be told apart
        // from that method's in the log.
        LogUtils.verbose("[AppHttpAPIClient], sinaHostSafeCardAdvancePost, params:"
                + params.toString());
        client.post(AppConfig.getSinaCheckOrder(), params, responseHandler);
    }

    /**
     * 获取产品详情
     *
     * @param params
     * @param responseHandler
     */
    public static void productDetailForCareerPost(
            RequestParams params, JsonHttpResponseHandler responseHandler
    ) {
        // Also logs under the sinaHostSafeCardAdvancePost label while posting to the career
        // product detail URL.
        LogUtils.verbose("[AppHttpAPIClient], sinaHostSafeCardAdvancePost, params:"
                + params.toString());
        client.post(AppConfig.getProductDetailForCareer(), params, responseHandler);
    }

    /**
     * 获取购买可用的优惠券列表
     *
     * @param params
     * @param responseHandler
     */
    public static void couponPurchaseListServletPost(
            RequestParams params, JsonHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], CouponPurchaseListServletPost, params:"
                + params.toString());
        // The coupon list reply reaches the caller parsed as JSON.
        client.post(AppConfig.getCouponPurchaseListServlet(), params, responseHandler);
    }

    /**
     * 当前用户还可获取多少张券
     *
     * @param params
     * @param responseHandler
     */
    public static void couponServletPost(
            RequestParams params, JsonHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], couponServletPost, params:" + params.toString());
        // Logs and posts in one step each, with no timeout change.
        client.post(AppConfig.getCouponServlet(), params, responseHandler);
    }

    /**
     * 注册优惠券
     *
     * @param params
     * @param responseHandler
     */
    public static void couponRegisterServletPost(
            RequestParams params, JsonHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], couponRegisterServletPost, params:"
                + params.toString());
        // The coupon registration params are logged in full.
        client.post(AppConfig.getCouponRegisterServlet(), params, responseHandler);
    }

    /**
     * l2支付投资校验余额以便接下来的充值
     *
     * @param params
     * @param responseHandler
     */
    public static void verifyBalancePost(
            RequestParams params, JsonHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], verifyBalancePost, params:" + params.toString());
        // Balance check params are logged in full and posted to the verify balance URL.
        client.post(AppConfig.getVerifyBalance(), params, responseHandler);
    }

    /**
     * 判断用户是否为开户用户 或者 投资vip以便接下来的充值
     *
     * @param params
     * @param responseHandler
     */
    public static void buyCheckUserIsVIPPost(
            RequestParams params, JsonHttpResponseHandler responseHandler
    ) {
        // Logs under the verifyBalancePost label although the post goes to the
        // getBuyCheckUserIsVIP URL.
        LogUtils.verbose("[AppHttpAPIClient], verifyBalancePost, params:" + params.toString());
        client.post(AppConfig.getBuyCheckUserIsVIP(), params, responseHandler);
    }

    /**
     * 体验金信息弹窗判断接口
     *
     * @param params
     * @param responseHandler
     */
    public static void tryMoneyDialogDataPost(
            RequestParams params, JsonHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], tryMoneyDialogData, params:" + params.toString());
        // The logged label is tryMoneyDialogData, without the Post suffix.
        client.post(AppConfig.getTryMoneyDialogData(), params, responseHandler);
    }

    /**
     * 新浪 安全卡解绑接口
     *
     * @param params
     * @param responseHandler
     */
    public static void sinaUnbindSafeCardPost(
            RequestParams params, JsonHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], sinaUnbindSafeCardPost, params:"
                + params.toString());
        // Calls AppConfig.getsinaUnbindSafeCard(), a getter with a lower-case s after get.
        client.post(AppConfig.getsinaUnbindSafeCard(), params, responseHandler);
    }

    /**
     * 获取用户所有资产入口新接口
     *
     * @param params
     * @param responseHandler
     */
    public static void userAssetNewPost(
            RequestParams params, JsonHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], userAssetNewPost, params:" + params.toString());
        // Calls the lower-case getter getuserAssetNew and logs params first.
        client.post(AppConfig.getuserAssetNew(), params, responseHandler);
    }

    /**
     * 获取当前券的适用产品列表
     *
     * @param params
     * @param responseHandler
     */
    public static void CouponProductServletPost(
            RequestParams params, JsonHttpResponseHandler responseHandler
    ) {
        LogUtils.verbose("[AppHttpAPIClient], CouponProductServletPost, params:"
                + params.toString());
        // Like every JSON method above it, sends one request with the shared client's current
        // timeout and hands the parsed reply to the caller's handler.
        client.post(AppConfig.getCouponProductServlet(), params, responseHandler);
    }


}
