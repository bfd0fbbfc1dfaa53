package unnamed;

public class StringUtil {
    /** null, "" and whitespace-only text count as empty. */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }
}
