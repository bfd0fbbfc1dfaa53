package unnamed;

import java.util.HashMap;

/**
 * Fluent setters for a URL and a parameter map; build hands this builder to GlobalConfig's
 * constructor. The URL starts empty and params starts null.
 */
public class RequestBuilder {
    HashMap params;
    String url = "";

    public GlobalConfig build() {
        return new GlobalConfig(this);
    }

    public RequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder setParams(HashMap params) {
        this.params = params;
        return this;
    }
}
