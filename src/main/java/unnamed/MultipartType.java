package unnamed;

/**
 * Subtype of a multipart body: "multipart/" + subtype is its Content-Type.
 */
public enum MultipartType {
    MIXED("mixed"),
    FORM("form-data");

    final String subtype;

    MultipartType(String subtype) {
        this.subtype = subtype;
    }
}
