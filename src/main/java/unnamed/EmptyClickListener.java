/*
 * Click handler that does nothing; an AlertDialog button already dismisses its dialog after the
 * click.
 */
package unnamed;

import android.content.DialogInterface;

class EmptyClickListener implements DialogInterface.OnClickListener {
    final UpdateInLoading owner ;
    EmptyClickListener(UpdateInLoading pm)
    {
        this.owner = pm ;
    }
	public void onClick(DialogInterface dialog, int which) {
	}
};
