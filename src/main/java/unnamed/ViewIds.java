/*
 * Integer view id constants. Two get their values in their declarations, and the rest are assigned
 * in the static initializer.
 */
package unnamed;

public final class ViewIds {
    public static final int assigneeListView;
    public static final int assigneeView;
    /**
     * Set in its declaration from a constant, so it is a compile-time constant that javac inlines
     * into other classes and that can serve as a switch case label.
     */
    public static final int bottomView = 2131362243;
    public static final int cancelButton;
    public static final int captchaImage;
    public static final int captchaText;
    public static final int captchaView;
    public static final int capturedImage;
    public static final int checkedImage;
    public static final int closeTrigger;
    public static final int desText;
    public static final int fabButton;
    public static final int finishButton;
    public static final int iconImage;
    public static final int leftImage;
    public static final int middleText;
    public static final int nameText;
    public static final int okButton;
    public static final int passwordText;
    public static final int pickerLayout;
    public static final int pinImage;
    public static final int priorityPickView;
    public static final int priorityView;
    public static final int progressBar;
    public static final int progress_name;
    public static final int pushContainer;
    public static final int rightImage;
    public static final int tagCloudView;
    /**
     * Like bottomView, a compile-time constant inlined wherever it is used.
     */
    public static final int topView = 2131362239;
    public static final int typeView;
    public static final int usernameText;

    static {
        // Fields assigned here are not compile-time constants: they cannot be switch case labels,
        // and other classes read them at run time instead of inlining them. Each blank final field
        // must be assigned exactly once in this block, or the class will not compile.
        pushContainer = 2131362226;
        okButton = 2131362227;
        usernameText = 2131362228;
        passwordText = 2131362229;
        finishButton = 2131362230;
        captchaView = 2131362231;
        captchaImage = 2131362232;
        captchaText = 2131362233;
        cancelButton = 2131362234;
        closeTrigger = 2131362235;
        capturedImage = 2131362236;
        tagCloudView = 2131362237;
        pinImage = 2131362238;
        priorityView = 2131362241;
        typeView = 2131362240;
        assigneeView = 2131362242;
        priorityPickView = 2131362245;
        assigneeListView = 2131362246;
        desText = 2131362244;
        fabButton = 2131362247;
        progressBar = 2131362248;
        progress_name = 2131362249;
        iconImage = 2131362250;
        checkedImage = 2131362251;
        nameText = 2131362252;
        pickerLayout = 2131362253;
        middleText = 2131362254;
        leftImage = 2131362255;
        rightImage = 2131362256;
    }
}
