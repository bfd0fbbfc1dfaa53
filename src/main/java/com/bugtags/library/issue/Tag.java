/*
 * Holds one tag placed at a point on the screen, given both in pixels and as a fraction of the
 * screen size, with a direction, type, priority, description and assignee. Fluent setters build
 * it, and setting a pixel coordinate also recomputes the matching fraction. The same fields travel
 * two ways, as an Android Parcel and as a short-keyed JSON object. Each way reads fields back in
 * the order or under the keys it wrote them.
 */
package com.bugtags.library.issue;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import unnamed.JsonNumberWriter;
import unnamed.JsonWrapper;
import unnamed.JsonSerializable;
import unnamed.JsonWriter;
import unnamed.ScaleConstants;
import unnamed.TagCreator;

public class Tag implements Parcelable, JsonSerializable {

	private String description = "";
	/**
	 * Fraction of the screen width; it is derived only in setPixelX and has no setter of its own.
	 */
	private double posX = 0;
	private long pixelX = 0;
	private double posY = 0;
	private long pixelY = 0;
	private int direction;
	/**
	 * Defaults to 2 for tags built with the no-argument constructor; parcel and JSON reads
	 * overwrite it.
	 */
	private int type = 2;
	private int priority;
	private String assignee;

	public Tag() {
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; changing one sequence without
	 * the other shifts every later value.
	 */
	private Tag(Parcel parcel) {
		description = parcel.readString();
		posX = parcel.readDouble();
		pixelX = parcel.readLong();
		posY = parcel.readDouble();
		pixelY = parcel.readLong();
		direction = parcel.readInt();

		type = parcel.readInt();
		priority = parcel.readInt();
		assignee = parcel.readString();

	}

	/**
	 * The creator argument is unused and only gives this public constructor a signature distinct
	 * from the private one.
	 */
	public Tag(Parcel parcel, TagCreator creator) {
		this(parcel);
	}

	/**
	 * Android looks up this static field to rebuild Tag objects from a Parcel.
	 */
	public static final Parcelable.Creator CREATOR = new TagCreator();

	public Tag setDirection(int direction) {
		this.direction = direction;
		return this;
	}

	/**
	 * Example: pixelX 540 on a screen width of 1080 gives posX 0.5. The cast rounds pixelX to
	 * float and forces floating-point division, so a zero width yields infinity or NaN rather than
	 * an exception.
	 */
	public Tag setPixelX(long pixelX) {
		this.pixelX = pixelX;
		// relative position: pixel offset divided by the horizontal extent
		posX = (float) pixelX / ScaleConstants.screenWidth;
		return this;
	}

	public Tag setAssignee(String assignee) {
		this.assignee = assignee;
		return this;
	}

	public String getDescription() {
		return description;
	}

	@Override
	public void writeJson(JsonWriter writer) throws IOException {
		writer.beginObject();
		// Keys are abbreviated, and read expects exactly these names, so renaming one here breaks
		// the round trip.
		writer.name("des").value(description);
		((JsonNumberWriter) writer.name("x")).value(posX);
		((JsonNumberWriter) writer.name("px")).value(pixelX);
		((JsonNumberWriter) writer.name("y")).value(posY);
		((JsonNumberWriter) writer.name("py")).value(pixelY);
		((JsonNumberWriter) writer.name("dir")).value(direction);
		((JsonNumberWriter) writer.name("type")).value(type);
		((JsonNumberWriter) writer.name("priority")).value(priority);
		writer.name("assignee").value(assignee);
		writer.endObject();
	}

	/**
	 * Takes x and y straight from the JSON instead of recomputing them from px and py, so the
	 * stored fractions are kept as written.
	 */
	public void read(JsonWrapper jsonObject) {
		description = jsonObject.getString("des");
		posX = jsonObject.getDouble("x");
		pixelX = jsonObject.getLong("px");
		posY = jsonObject.getDouble("y");
		pixelY = jsonObject.getLong("py");
		direction = jsonObject.getInt("dir");
		type = jsonObject.getInt("type");
		priority = jsonObject.getInt("priority");
		assignee = jsonObject.getString("assignee");
	}

	public int getType() {
		return type;
	}

	public Tag setPriority(int priority) {
		this.priority = priority;
		return this;
	}

	/**
	 * Same scaling as setPixelX against the screen height, e.g. 960 of 1920 gives posY 0.5.
	 */
	public Tag setPixelY(long pixelY) {
		this.pixelY = pixelY;
		// relative position: pixel offset divided by the vertical extent
		this.posY = (float) pixelY / ScaleConstants.screenHeight;
		return this;
	}

	public Tag setDescription(String description) {
		this.description = description;
		return this;
	}

	public int getPriority() {
		return priority;
	}

	public Tag setType(int type) {
		this.type = type;
		return this;
	}

	public String getAssignee() {
		return assignee;
	}

	/**
	 * Returns 0 because the parcel holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Starts with Object's class-and-hash text; the pixel values are left out.
		builder.append(super.toString());
		builder.append(" des: ");
		builder.append(description);
		builder.append(" x: ");
		builder.append(posX);
		builder.append(" y: ");
		builder.append(posY);
		builder.append(" dir: ");
		builder.append(direction);
		builder.append(" type: ");
		builder.append(type);
		builder.append(" priority: ");
		builder.append(priority);
		builder.append("assignee: ");
		builder.append(assignee);
		return builder.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(description);
		dest.writeDouble(posX);
		dest.writeLong(pixelX);
		dest.writeDouble(posY);
		dest.writeLong(pixelY);
		dest.writeInt(direction);

		dest.writeInt(type);
		dest.writeInt(priority);
		dest.writeString(assignee);
	}

}
