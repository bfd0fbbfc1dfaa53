package unnamed;

import com.bugtags.library.issue.Tag;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The screenshot of an issue: its local file, the key the server gave it once uploaded, and the
 * tags placed on it.
 */
public class ImageAttachment implements JsonSerializable {
    private String path;
    private String uploadedKey;
    private ArrayList tags = new ArrayList();

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUploadedKey() {
        return uploadedKey;
    }

    public void setUploadedKey(String uploadedKey) {
        this.uploadedKey = uploadedKey;
    }

    public ArrayList getTags() {
        return tags;
    }

    public void setTags(ArrayList tags) {
        this.tags = tags;
    }

    /**
     * Writes the key and the tags, which is what the server needs; the local path goes with it so
     * a stored issue can upload the file later.
     */
    @Override
    public void writeJson(JsonWriter writer) throws IOException {
        writer.beginObject();
        writer.name("path").value(path);
        writer.name("key").value(uploadedKey);
        writer.name("tags");
        writer.beginArray();
        if (tags != null) {
            for (Object tag : tags) {
                writer.value((Tag) tag);
            }
        }
        writer.endArray();
        writer.endObject();
    }

    public void readFrom(JsonWrapper json) {
        path = json.getJsonObject().isNull("path") ? null : json.getString("path");
        uploadedKey = json.getJsonObject().isNull("key") ? null : json.getString("key");
        tags = new ArrayList();
        JsonWrapper items = json.getObject("tags");
        for (int i = 0; i < items.length(); i++) {
            Tag tag = new Tag();
            tag.read(items.getItem(i));
            tags.add(tag);
        }
    }
}
