/*
 * Multipart form upload that collects file and text parts into a builder, freezes them into a body
 * when attached to a queue, and parses the JSON reply like CacheableStringRequest. The body is
 * written in full to memory by getBody, and its Content-Type with boundary is reported through
 * getBodyContentType rather than the header map.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class MultipartRequest extends BaseRequest2 implements ValueListener {

    private MultipartBuilder builder = new MultipartBuilder().setType(MultipartType.FORM);
    private MultipartBody body;

    private ResponseListener listener;
    private HashMap headers;
    private Result spec;

    public MultipartRequest(Result spec, ResponseListener listener, ErrorListener errListener) {
        super(spec.getStatus(), spec.getKey(), errListener);
        this.headers = new HashMap();
        this.spec = spec;
        this.listener = listener;
    }

    private void buildBody() {
        this.body = builder.build();
    }

    /**
     * Parts must be added before the request is attached to a queue, since build throws
     * IllegalStateException when none were added; parts added later still appear because the list
     * is shared.
     */
    @Override
    public BaseRequest2 setRequestQueue(NetworkQueue queue) {
        buildBody();
        return super.setRequestQueue(queue);
    }

    @Override
    public String getUrl() {
        if (spec == null || spec.getDescription() == null) {
            return super.getUrl();
        }

        return spec.getDescription();
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        JsonWrapper data;
        Response parsed;
        try {
            String json = new String(
                    response.data,
                    HttpHeaderParser.parseCharset(response.headers, "utf-8"));

            data = JsonWrapper.parse(json);
            // As in CacheableStringRequest, ACTIVE mode builds the cache entry from the spec; a
            // spec without payload throws here.
            if (spec != null && spec.getPayload().getMode() == CacheMode.ACTIVE) {
                parsed = Response.success(data, CacheHelper.buildCacheEntry(spec, response));
            } else {
                CacheEntry entry = HttpHeaderParser.parseCacheHeaders(response);
                parsed = Response.success(data, entry);
            }

        } catch (UnsupportedEncodingException e) {
            parsed = Response.error(new NetworkError(e));
        }
        return parsed;
    }

    protected void deliverResponse(JsonWrapper response) {
        listener.onResponse(response);
    }

    @Override
    protected void deliverResponse(Object response) {
        deliverResponse((JsonWrapper) response);
    }

    public void addFile(String name, File file) {
        addFileWithType(name, file, null);
    }

    public void addFileWithType(String name, File file, String contentType) {
        // A null or empty type defaults to application/octet-stream, but the extension check below
        // overrides any given type: photo.png passed with text/plain is sent as image/png. The
        // check is case-sensitive, so PHOTO.PNG keeps the given type.
        if (contentType == null || contentType.equals("")) {
            contentType = "application/octet-stream";
        }

        if (file.getName().endsWith(".png")) {
            contentType = "image/png";
        } else if (file.getName().endsWith(".jpg") || file.getName().endsWith(".jpeg")) {
            contentType = "image/jpeg";
        }

        // For name avatar and file me.jpg the disposition reads form-data; name="avatar";
        // filename="me.jpg".
        MultipartPart part = new PartBuilder()
                .setContentDisposition(String.format("form-data; name=\"%s\"; filename=\"%s\"", name, file.getName()))
                .setContentType(contentType)
                .setBody(file)
                .build();

        this.builder.addPart(part);
    }

    public void addTextField(String name, String body) {
        // Text fields carry no filename and are sent as text/plain.
        MultipartPart part = new PartBuilder()
                .setContentDisposition("form-data; name=\"" + name + "\";")
                .setContentType("text/plain")
                .setBody(body)
                .build();

        this.builder.addPart(part);
    }

    @Override
    public Map getHeaders() {
        // Requires buildBody to have run. The body headers are merged then Content-Type removed,
        // so the returned map never carries it, even one set through setHeader; getBodyContentType
        // supplies it instead.
        this.headers.putAll(body.getHeaders());
        this.headers.remove("Content-Type");

        return this.headers;
    }

    @Override
    public void setHeader(String key, String header) {
        // A null value removes the header.
        if (header == null) {
            this.headers.remove(key);
        } else {
            this.headers.put(key, header);
        }
    }

    /**
     * The whole body is written into memory. On IOException an unchecked exception is thrown so the request fails.
     */
    @Override
    public byte[] getBody() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            body.writeBody(out);
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    @Override
    public String getBodyContentType() {
        // Gives the multipart subtype and boundary string built into the body's header.
        String contentType = (String) this.body.getHeaders().get("Content-Type");

        return contentType;
    }
}
