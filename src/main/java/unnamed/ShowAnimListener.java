package unnamed;

import android.view.View;

public class ShowAnimListener implements Listener {
    final com.bugtags.library.ui.report.ReportOptionView view;

    public ShowAnimListener(com.bugtags.library.ui.report.ReportOptionView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(ListenerHolder holder) {
        // VISIBLE is set at start so the view shows while it animates in.
        this.view.slaveView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(ListenerHolder holder) {
    }

    @Override
    public void onAnimationRepeat(ListenerHolder holder) {
    }
}
