package unnamed;

import android.view.View;

public class HideAnimListener implements Listener {
    final com.bugtags.library.ui.report.ReportOptionView view;

    public HideAnimListener(com.bugtags.library.ui.report.ReportOptionView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(ListenerHolder holder) {
    }

    @Override
    public void onAnimationEnd(ListenerHolder holder) {
        // GONE is set at end so the view stays visible while it animates out.
        this.view.slaveView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(ListenerHolder holder) {
    }
}
