/*
 * Rebuilds a Tag from a Parcel through the Tag constructor that takes this creator, and allocates
 * Tag arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.bugtags.library.issue.Tag;

public final class TagCreator implements Parcelable.Creator<Tag> {
  @Override
  public Tag createFromParcel(Parcel in) {
    return new Tag(in, this);
  }

  @Override
  public Tag[] newArray(int size) {
    return new Tag[size];
  }
}
