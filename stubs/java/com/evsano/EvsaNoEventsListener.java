// Stands in for the own-account SDK core's event callback (login code 1000, pay code 1001).
package com.evsano;

import android.content.Intent;

public interface EvsaNoEventsListener {
	void onEventDispatch(int code, Intent data);
}
