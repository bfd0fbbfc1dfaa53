/*
 * Holds the shared IssueManager, created when this class is first initialized.
 */
package unnamed;

class DispatcherHolder {
    static final IssueManager dispatcher = new IssueManager();
}
