package unnamed;

/**
 * Callback that receives a ReportOptionView through onReportView.
 */
public interface ReportViewCallback {
    void onReportView(com.bugtags.library.ui.report.ReportOptionView view);
}
