package unnamed;

import com.ixvovan.market.utility.NinePointLineView;

/**
 * One of the nine points of the gesture pad. The default bitmap is drawn at (defaultX, defaultY)
 * and the larger selected bitmap at (seletedX, seletedY), which is also the top left of the square
 * that counts as a touch on this point. nextId links to the point drawn after this one; a point
 * whose nextId is its own id ends the line.
 */
public class PointInfo {

	private final NinePointLineView view;
	private final int id;
	private int nextId;
	private boolean selected;
	private final int defaultX;
	private final int defaultY;
	private final int seletedX;
	private final int seletedY;

	public PointInfo(NinePointLineView view, int id, int defaultX, int defaultY, int seletedX, int seletedY) {
		this.view = view;
		this.id = id;
		this.nextId = id;
		this.defaultX = defaultX;
		this.defaultY = defaultY;
		this.seletedX = seletedX;
		this.seletedY = seletedY;
	}

	public int getId() {
		return id;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public int getNextId() {
		return nextId;
	}

	public void setNextId(int nextId) {
		this.nextId = nextId;
	}

	public boolean hasNextId() {
		return nextId != id;
	}

	public int getDefaultX() {
		return defaultX;
	}

	public int getDefaultY() {
		return defaultY;
	}

	public int getSeletedX() {
		return seletedX;
	}

	public int getSeletedY() {
		return seletedY;
	}

	public int getCenterX() {
		return seletedX + view.selectedHalfWidth;
	}

	public int getCenterY() {
		return seletedY + view.selectedHalfWidth;
	}

	/**
	 * True when (x, y) lies in the square of the selected bitmap.
	 */
	public boolean isInMyPlace(int x, int y) {
		return x > seletedX && x < seletedX + view.selectedWidth
				&& y > seletedY && y < seletedY + view.selectedWidth;
	}
}
