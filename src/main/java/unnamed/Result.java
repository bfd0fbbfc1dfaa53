/*
 * Read-only snapshot of a ResultBuilder's fields, taken when the Result is built.
 */
package unnamed;

public class Result {
    private String key;
    private String description;
    private ConfigSnapshot payload;
    private int status;

    public Result(ResultBuilder builder) {
        // The key is recomputed from prefix plus suffix, while the builder's own key becomes the
        // description. For example, prefix P and suffix "/stat/init" give key "P/stat/init".
        this.key = builder.prefix + builder.suffix;
        this.description = builder.key;
        this.payload = builder.payload;
        this.status = builder.status;
    }

    public String getKey() {
        return this.key;
    }

    public ConfigSnapshot getPayload() {
        return this.payload;
    }

    public String getDescription() {
        return this.description;
    }

    public int getStatus() {
        return this.status;
    }
}
