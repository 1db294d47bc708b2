/*
 * Result callback with one method for success and one for cancellation.
 */
package com.mellelia.Appraiser.inter;

public interface DialogForResult {
	void onSucess();
	void onCancel();

}
