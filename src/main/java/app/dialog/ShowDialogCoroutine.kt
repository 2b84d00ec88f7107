package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import com.google.android.gms.internal.measurement.o3_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun showDialog(context: Context, dialog: Dialog) {
    o3_2.j();
    // Runs on the main thread; context must be an Activity, or the cast throws.
    withContext(Dispatchers.Main) {
        o3_2.n = 0;
        o3_2.l?.show(context as Activity);
        dialog.cancel();
    }
}
