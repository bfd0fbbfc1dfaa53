/*
 * Downloads the update package on a background thread into owner.downloadDir + tempName. It
 * reports through empty messages to owner.handler: 10 for progress, 11 for completion and 12 for
 * failure. owner.activeDownloads goes up on entry and down in finally. When owner.downloadStarted
 * becomes true, the read loop stops after the current chunk, and an unfinished download that was
 * stopped this way sends no final message.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadRunnable implements Runnable {
    final UpdateCore owner ;
    FileOutputStream fileOutput;
    /**
     * Set only when the stream ends or the byte total reaches the content length. The finally
     * block renames the file and reports success only when this is true.
     */
    boolean finished;
    InputStream input;
    File apkFile;

    protected DownloadRunnable(UpdateCore owner) {
    	this.owner = owner ;
        this.finished = false;
    }

    public void run() {
        HttpURLConnection connection = null;
        String fullApkUrl = "";
        try {
            owner.activeDownloads++;
            fullApkUrl = owner.downloadUrl;
            // 从已下载的位置继续下载
            if (this.owner.fileState == 1)
            {
            	// The resume offset is sent as a query parameter. The output file below opens in
            	// append mode, so the new bytes follow the ones already on disk.
            	fullApkUrl += "&RANGE=bytes=" + this.owner.downloadBytes + "-";
            }
            UpdateLog.v(this, "fullApkUrl:" + fullApkUrl);
            URL downLoadUrl = new URL(fullApkUrl);
            connection = (HttpURLConnection) downLoadUrl.openConnection();
            this.input = connection.getInputStream();
            int count = connection.getContentLength();
            UpdateLog.v(this, "apk size:" + count);
            File sdDir = new File(owner.storageDir);
            if (!sdDir.exists()) {
                sdDir.mkdir();
            }
            sdDir = new File(owner.downloadDir);
            if (!sdDir.exists()) {
                sdDir.mkdir();
            }
            // An empty response returns here, but the finally block still runs. Because finished
            // is false, it posts the failure message unless the download was cancelled.
            if(count==0){
            	return ;
            }
            String tmpFile = owner.downloadDir + owner.tempName;
            this.apkFile = new File(tmpFile);
            this.fileOutput = new FileOutputStream(this.apkFile, true);
            if (this.fileOutput != null) {
	            byte data[] = new byte[2048];
	            // Counting starts at the resumed offset. For example, downloadBytes 250 plus a
	            // 250-byte read with count 1000 gives (500/1000)*100 = 50.
	            long currentCount = owner.downloadBytes;
	            do {
	                int numread = this.input.read(data);
	                currentCount += numread;
	                if (owner.updateType != owner.stateReady)
	                {
		                // getContentLength returns -1 when the server sends no length, so progress
		                // is not computed in that case.
		                if (count > 0)
		                    owner.downloadProgress = (int) (((float) currentCount / count) * 100);
		                // 通知下载进度
		                owner.handler.sendEmptyMessage(10);
	                }
	                if (numread > 0)
	                    this.fileOutput.write(data, 0, numread);
	                // read returns -1 at end of stream, which ends the loop. Reaching exactly
	                // count also ends it, without waiting for that extra read.
	                if (numread <= 0 || currentCount == count) {
	                    this.finished = true;
	                    UpdateLog.v(this, "download finish, count=" + currentCount);
	                    break;
	                }
	            } while (!owner.downloadStarted);
            }
        } catch (MalformedURLException e) {
            UpdateLog.w(this, "MyDownLoadRunnable, MalformedURLException, e:" + e);
            e.printStackTrace();
        } catch (IOException e) {
            UpdateLog.w(this, "MyDownLoadRunnable, IOException, e:" + e);
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            owner.activeDownloads--;
            try {
                if (this.fileOutput != null) {
                    this.fileOutput.close();
                }
                if (this.input != null) {
                    this.input.close();
                }
                if (this.finished) {
                    this.apkFile.renameTo(new File(owner.downloadDir + owner.apkName));
                     UpdateLog.v(this, "rename apk from: " + owner.tempName + " to: " + owner.apkName);
                     // 通知下载完成
                     owner.handler.sendEmptyMessage(11);
                }
                else if (!owner.downloadStarted)
                {
                	// 通知下载失败
                	owner.handler.sendEmptyMessage(12);
	                 UpdateLog.v(this,  "download apk error");
                }
            } catch (IOException e) {
                UpdateLog.w(this, "MyDownLoadRunnable, IOException2, e:" + e);
                e.printStackTrace();
            }
        }
    }
}
