/*
 * Runs queued TaskHosts one at a time, each by executing its current IssueTask with this queue as
 * callback. An UploadImageTask success keeps the same host and starts its next current task; a
 * CreateIssueTask success or any failure moves to the next host in the deque. busy marks a running
 * task so add only starts work when idle; public entry points are synchronized.
 */
package unnamed;

import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

public class RequestQueue implements TaskCallback {

    private BlockingDeque<TaskHost> queue;
    private TaskCallback listener;
    private QueueMonitor monitor;
    private boolean busy;

    public RequestQueue() {
        queue = new LinkedBlockingDeque<>();
    }

    public static RequestQueue getInstance() {
        return QueueHolder.instance;
    }

    private void processNext() {
        if (queue.size() > 0) {
            TaskHost host = queue.removeFirst();
            processItem(host);
        } else {
            busy = false;
        }
    }

    private void processItem(TaskHost host) {
        IssueTask job = host.getCurrentTask();
        // A host without a current task leaves busy false and the queue waits until the next add.
        busy = job != null;
        if (job != null) {
            host.onTaskStarted(job);
            if (monitor != null) {
                monitor.onJobStart(job);
            }
            job.execute(this);
        }
    }

    public void setListener(TaskCallback listener) {
        this.listener = listener;
    }

    public void setMonitor(QueueMonitor monitor) {
        this.monitor = monitor;
    }

    public synchronized void add(TaskHost task) {
        try {
            queue.putLast(task);

            if (!busy) {
                processNext();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void onTaskSucceeded(IssueTask job) {
        // Success of other job types neither notifies nor advances the queue.
        if (job instanceof UploadImageTask) {
            TaskHost host = job.getHost();
            host.onTaskSucceeded(job);

            if (listener != null) {
                listener.onTaskSucceeded(job);
            }

            processItem(host);
        } else if (job instanceof CreateIssueTask) {
            job.getHost().onTaskSucceeded(job);

            if (listener != null) {
                listener.onTaskSucceeded(job);
            }

            processNext();
        }
    }

    @Override
    public synchronized void onTaskFailed(IssueTask job) {
        // The listener hears every failure, but only the two known types reach their host.
        if (job instanceof UploadImageTask || job instanceof CreateIssueTask) {
            job.getHost().onTaskFailed(job);
        }

        if (listener != null) {
            listener.onTaskFailed(job);
        }

        processNext();
    }
}
