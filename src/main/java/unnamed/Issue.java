package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringWriter;

/**
 * One report: device and report data, an optional tagged screenshot, and its file in the issue
 * storage. As a TaskHost it first uploads its screenshot, then creates the issue on the server;
 * the file is deleted once the server has the issue, and a failure keeps it with status 2 for a
 * later resend.
 */
public class Issue implements TaskHost {
    /**
     * Waiting to be sent.
     */
    public static final int STATUS_PENDING = 0;
    public static final int STATUS_SENDING = 1;
    public static final int STATUS_FAILED = 2;

    private String id;
    private int type;
    private int status = STATUS_PENDING;
    private String description = "";
    private String filePath;
    private DeviceInfo deviceInfo;
    private ReportData reportData;
    private ImageAttachment image;
    private IssueTask currentTask;

    public void setId(String id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public ReportData getReportData() {
        return reportData;
    }

    public void setReportData(ReportData reportData) {
        this.reportData = reportData;
    }

    public ImageAttachment getImage() {
        return image;
    }

    public void setImage(ImageAttachment image) {
        this.image = image;
    }

    /**
     * Writes the issue to its file, replacing what was there.
     */
    public void save() {
        IssueStorage.writeToFile(toJson(), filePath);
    }

    public void delete() {
        if (filePath != null) {
            new File(filePath).delete();
        }
    }

    /**
     * Keeps the issue on disk for the next resend.
     */
    public void markFailed() {
        status = STATUS_FAILED;
        save();
    }

    /**
     * Loads an issue that save wrote; the file becomes its storage file.
     */
    public void readFromFile(File file) throws IOException {
        FileInputStream in = new FileInputStream(file);
        byte[] bytes = new byte[(int) file.length()];
        try {
            int offset = 0;
            while (offset < bytes.length) {
                int read = in.read(bytes, offset, bytes.length - offset);
                if (read < 0) {
                    break;
                }
                offset += read;
            }
        } finally {
            in.close();
        }
        JsonWrapper json = JsonWrapper.parse(new String(bytes, "UTF-8"));
        if (!json.has("id")) {
            throw new IOException("not an issue: " + file);
        }
        filePath = file.getAbsolutePath();
        id = json.getString("id");
        type = json.getInt("type");
        status = json.getInt("status");
        description = json.getString("des");
        deviceInfo = new DeviceInfo();
        deviceInfo.readFrom(json.getObject("device"));
        reportData = new ReportData();
        reportData.readJson(json.getObject("data"));
        image = null;
        if (json.has("image")) {
            image = new ImageAttachment();
            image.readFrom(json.getObject("image"));
        }
    }

    /**
     * The issue as the "issue" parameter of the create request carries it, and as its file holds
     * it.
     */
    public String toJson() {
        StringWriter out = new StringWriter();
        JsonWriter writer = new JsonWriter(out);
        try {
            writer.beginObject();
            writer.name("id").value(id);
            writer.name("type").value(type);
            writer.name("status").value(status);
            writer.name("des").value(description);
            writer.name("device").value(deviceInfo);
            writer.name("data").value(reportData);
            if (image != null) {
                writer.name("image").value(image);
            }
            writer.endObject();
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toString();
    }

    /**
     * The screenshot goes first while it has a file and no key; then the issue itself.
     */
    @Override
    public IssueTask getCurrentTask() {
        if (image != null && TextUtils.isEmpty(image.getUploadedKey()) && !TextUtils.isEmpty(image.getPath())) {
            currentTask = new UploadImageTask(this, image);
        } else {
            currentTask = new CreateIssueTask(this);
        }
        return currentTask;
    }

    @Override
    public void onTaskStarted(IssueTask task) {
        status = STATUS_SENDING;
    }

    @Override
    public void onTaskSucceeded(IssueTask task) {
        if (task instanceof UploadImageTask) {
            image.setUploadedKey(((UploadImageTask) task).getUploadedKey());
            save();
        } else if (task instanceof CreateIssueTask) {
            delete();
        }
    }

    @Override
    public void onTaskFailed(IssueTask task) {
        markFailed();
    }

    @Override
    public String toString() {
        return super.toString() + " id: " + id + " type: " + type + " status: " + status;
    }
}
