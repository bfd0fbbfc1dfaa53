/*
 * Builds image URLs by appending a size and format suffix to the given URL; getImageUrl passes one
 * size as both width and height.
 */
package unnamed;

public class ImageUrls {
    public static BugtagsEnvironment environment = BugtagsEnvironment.PRODUCTION;
    public static String getImageUrl(String url,int size){
    		return getImageUrlSized(url,size,size);	
    }
    public static String getImageUrlSized(String url,int width,int height){
    	return String.format( "%s@1e_%dw_%dh_1c_0i_1o_85Q_1x.jpg",url,width,height);
    }
}
