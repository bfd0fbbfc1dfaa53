/*
 * Runs several self-rescheduling loops on the fragment's countdown handler, chosen by msg.what.
 * Codes 0 and 3 each advance a progress bar by one step per message, using the fragment's
 * productType field as the shared counter, until it passes the raised percent. Code 1 is a
 * countdown that shows the remaining seconds as two-digit hours, minutes and seconds and reloads
 * home data when it reaches zero. Code 2 advances the banner pager and schedules the next
 * auto-scroll. Each loop continues only by queuing its next message before doing its work.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixvovan.market.fragments.HomeFragment;

/**
 * <Pre>
 *   处理首页的百分比进度跳转倒计时
 * </Pre>
 *
 */
public class HomeTimerHandler extends Handler {

    final HomeFragment homeFragment;

    public HomeTimerHandler(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // timerIndex only mirrors msg.what so the remove and send calls target the same message
        // code.
        int timerIndex = 0;
        switch (msg.what) {
            case 0:
                timerIndex = 0;
                // For example, with a raised percent of 40 the counter sets progress 0 to 40; at
                // 41 the check stops the loop, leaving the bar at 40.
                if (HomeFragment.getRaisedPercent(homeFragment) < homeFragment.productType) {
                    HomeFragment.getCountdownHandler(homeFragment).removeMessages(timerIndex);
                } else {
                    // The next step is queued first, with the delay given by getPageMultiplier.
                    HomeFragment.getCountdownHandler(homeFragment).sendEmptyMessageDelayed(timerIndex, HomeFragment.getPageMultiplier(homeFragment));
                    HomeFragment.getCurrentProgressBar(homeFragment).setProgress(homeFragment.productType);
                    homeFragment.productType++;
                }
                break;
            case 1:
                timerIndex = 1;
                // A negative count skips display and reload and just stops the loop.
                if (HomeFragment.getCountdownSeconds(homeFragment) >= 0) {
                    // The next tick is queued before the display update; when the count hits zero
                    // the branch below removes it again.
                    HomeFragment.getCountdownHandler(homeFragment).sendEmptyMessageDelayed(timerIndex, HomeFragment.getTickInterval(homeFragment));
                    // 小时
                    String amount = "" + HomeFragment.getCountdownSeconds(homeFragment) / 3600;
                    // Two-digit values split across both views, and shorter ones get a leading
                    // "0"; for 7384 seconds the hours are 2, shown as "0" and "2".
                    if (amount.length() == 2) {
                        HomeFragment.getAmountText(homeFragment).setText("" + amount.charAt(0));
                        HomeFragment.getBalanceText(homeFragment).setText("" + amount.charAt(1));
                    } else {
                        HomeFragment.getAmountText(homeFragment).setText("0");
                        HomeFragment.getBalanceText(homeFragment).setText("" + amount.charAt(0));
                    }
                    // 分钟
                    String income = "" + HomeFragment.getCountdownSeconds(homeFragment) % 3600 / 60;
                    // For 7384 seconds, 7384 % 3600 is 184, and 184 / 60 gives 3 minutes, shown as
                    // "0" and "3".
                    if (income.length() == 2) {
                        HomeFragment.getIncomeText(homeFragment).setText("" + income.charAt(0));
                        HomeFragment.getProfitText(homeFragment).setText("" + income.charAt(1));
                    } else {
                        HomeFragment.getIncomeText(homeFragment).setText("0");
                        HomeFragment.getProfitText(homeFragment).setText("" + income.charAt(0));
                    }
                    // 秒
                    String profit = "" + (HomeFragment.getCountdownSeconds(homeFragment) % 3600 % 60);
                    // For 7384 seconds the seconds are 184 % 60, which is 4, shown as "0" and "4".
                    if (profit.length() == 2) {
                        HomeFragment.getDateText(homeFragment).setText("" + profit.charAt(0));
                        HomeFragment.getRemainText(homeFragment).setText("" + profit.charAt(1));
                    } else {
                        HomeFragment.getDateText(homeFragment).setText("0");
                        HomeFragment.getRemainText(homeFragment).setText("" + profit.charAt(0));
                    }
                    // 递减
                    if (HomeFragment.getCountdownSeconds(homeFragment) <= 0) {
                        // 停止倒计时
                        HomeFragment.getCountdownHandler(homeFragment).removeMessages(timerIndex);
                        // 重新读取的数据
                        HomeFragment.getCountdownLayout(homeFragment).setVisibility(View.GONE);
                        // Runs once the zero display has been drawn and the countdown layout is
                        // hidden, so the reload follows the final 00:00:00 frame.
                        HomeFragment.loadHomeProduct(homeFragment);
                        HomeFragment.loadBulletins(homeFragment);
                        HomeFragment.checkUserVip(homeFragment);
                    } else {
                        // The count drops only while above zero, so a value of 1 shows one second
                        // and the next tick shows zero and triggers the reload.
                        HomeFragment.decrementCountdownSeconds(homeFragment);
                    }
                } else {
                    // Also reached if the count is already negative when a tick arrives.
                    HomeFragment.getCountdownHandler(homeFragment).removeMessages(timerIndex);
                }
                break;
            case 2:
                // 广播消息滚动
                timerIndex = 2;
                // With no pager the scroll step is skipped, but the loop below is still
                // rescheduled.
                if (HomeFragment.getBannerPager(homeFragment) != null) {
                    HomeFragment.nextScrollPosition(homeFragment);
                    // 将滚动的动作传到了banner中
                    HomeFragment.getBannerPager(homeFragment).setCurrentItem(
                            HomeFragment.getScrollPosition(homeFragment));
                }
                // Always rescheduled, so auto-scroll keeps running every 5000 ms regardless of the
                // pager.
                HomeFragment.scheduleAutoScroll(homeFragment, 5 * 1000L);
                break;
            case 3:
                timerIndex = 3;
                // Same stepping as case 0 but for the fixed progress bar; both cases advance the
                // same productType counter.
                if (HomeFragment.getRaisedPercent(homeFragment) < homeFragment.productType) {
                    HomeFragment.getCountdownHandler(homeFragment).removeMessages(timerIndex);
                } else {
                    HomeFragment.getCountdownHandler(homeFragment).sendEmptyMessageDelayed(3, HomeFragment.getPageMultiplier(homeFragment));
                    HomeFragment.getFixedProgressBar(homeFragment).setProgress(homeFragment.productType);
                    homeFragment.productType++;
                }
                break;
        }

    }
}
