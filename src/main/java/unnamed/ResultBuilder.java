/*
 * Collects key, prefix, suffix, status and payload, then turns them into a Result.
 */
package unnamed;

public class ResultBuilder {
    String key;
    /**
     * Defaults to GlobalConfig.userAgent as read when the builder is created.
     */
    String prefix = GlobalConfig.userAgent;
    String suffix = "";
    int status = 0;
    ConfigSnapshot payload = (new ConfigBuilder()).build();

    public Result build() {
        // Without an explicit key, prefix and suffix form the key
        if (this.key == null) {
            this.key = this.prefix + this.suffix;
        }

        return new Result(this);
    }

    public ResultBuilder setStatus(int status) {
        this.status = status;
        return this;
    }

    /**
     * Despite its name, this sets the suffix; the prefix keeps its default.
     */
    public ResultBuilder setPrefix(String suffix) {
        this.suffix = suffix;
        return this;
    }

    public ResultBuilder setKey(String key) {
        this.key = key;
        return this;
    }
}
