package unnamed;

public class ShowAnimListener implements Listener {
    final com.bugtags.library.ui.report.ReportOptionView view;

    public ShowAnimListener(com.bugtags.library.ui.report.ReportOptionView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(ListenerHolder holder) {
        // 0 is View.VISIBLE. It is set at start so the view shows while it animates in.
        this.view.slaveView.setVisibility(0);
    }

    @Override
    public void onAnimationEnd(ListenerHolder holder) {
    }

    @Override
    public void onAnimationRepeat(ListenerHolder holder) {
    }
}
