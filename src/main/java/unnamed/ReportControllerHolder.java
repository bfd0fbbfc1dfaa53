/*
 * Holds the shared ReportController, created when getInstance first loads this class.
 */
package unnamed;

class ReportControllerHolder {
    static final ReportController instance = new ReportController();

}
