/*
 * Service that hands clients no binder: onBind calls a private helper, ignores its result and
 * returns null.
 */
package com.seldevia.key.keyboard.free;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class Pink extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		pink();
		return null;
	}
	private String pink() {
		return null;
	}

}
