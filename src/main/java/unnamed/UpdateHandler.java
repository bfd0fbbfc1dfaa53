/*
 * Delivers update-check and download result codes to an UpdateCore on the thread whose Looper it
 * was built on. Each message's what value becomes the owner's updateState, selects one hook to
 * call, and is then passed with versionName to the listener if one is set. Unknown codes are
 * logged and still reach the listener. While the owner's state is UPDATE_CANCEL, progress messages
 * with code 10 are dropped with no hook or listener call.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {

	final UpdateCore owner;

	UpdateHandler(UpdateCore owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		// 10: 下载中
		if (UpdateInterface.UPDATE_CANCEL == this.owner.updateState
				&& 10 == msg.what) {
			UpdateLog.v(this,
					"handleMessage, user has canceled download, update_state:"
							+ this.owner.updateState + ", msg.what\ufffd\ufffd"
							+ msg.what);
		} else {
			// The state is stored before the hook runs, so hooks see the new code. A later
			// non-progress message replaces UPDATE_CANCEL, after which progress messages are
			// handled again.
			this.owner.updateState = msg.what;

			switch (this.owner.updateState) {

			case UpdateInterface.UPDATE_NO_NEED:
				UpdateLog.v(this, "on message UPDATE_NO_NEED");
				owner.onNoUpdate();
				break;

			case UpdateInterface.UPDATE_NEED:
				UpdateLog.v(this, "on message UPDATE_NEED");
				owner.onUpdateAvailable();
				break;

			case UpdateInterface.UPDATE_MUST:
				UpdateLog.v(this, "on message UPDATE_MUST");
				owner.onMustUpdate();
				break;

			case UpdateInterface.UPDATE_REC:
				UpdateLog.v(this, "on message UPDATE_REC");
				owner.onRecommendUpdate();
				break;

			case 10:

				// The progress value is read from the owner's field, not from the message.
				owner.onDownloadProgress(owner.downloadProgress);
				break;

			case UpdateInterface.DOWN_OVER:
				UpdateLog.v(this, "on message DOWN_OVER");

				owner.onDownloadComplete();
				break;

			case UpdateInterface.DOWN_FAIL:
				UpdateLog.v(this, "on message DOWN_FAIL");

				owner.onDownloadFailed();

				break;

			case UpdateInterface.UPDATE_CANCEL:
				UpdateLog.v(this, "on message UPDATE_CANCEL");

				owner.onUpdateCanceled();

				break;

			case UpdateInterface.CHECK_VERSION_FAIL:
				UpdateLog.v(this, "on message CHECK_VERSION_FAIL");

				owner.onCheckFailed();

				break;

			case UpdateInterface.UPDATE_FAIL_NOSDCARD:
				UpdateLog.v(this, "on message UPDATE_FAIL_NOSDCARD");

				this.owner.onNoStorage();

				break;

			default:
				UpdateLog.e(this, "on message default, update_state:"
						+ this.owner.updateState);
				break;
			}

			// The listener gets the raw code for every accepted message, including unknown ones.
			if (this.owner.listener != null) {
				this.owner.listener.onUpdateResult(msg.what, owner.versionName);
			}
		}
	}
}
